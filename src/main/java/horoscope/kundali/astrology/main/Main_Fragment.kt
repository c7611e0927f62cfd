/*
 * Shows the home screen's grid of feature cards and sends each tap to the matching detail
 * activity, putting a title string on the launch Intent. The Fragment lifecycle sets the order of
 * work. onAttach captures the hosting MainActivity, and onCreate gets the preferences instance and
 * keeps the activity as globalContext. onCreateView then inflates the layout, binds the card views
 * and makes this fragment their single click listener. After that it either loads a native ad into
 * the ad views or hides them when there is no network. Every tap goes through onClick, which picks
 * a destination by view id and then calls the interstitial ad timer.
 */
package horoscope.kundali.astrology.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.Vdasha.VDashaActivity
import horoscope.kundali.astrology.main.chardasha.BasicCharDashaActivity
import horoscope.kundali.astrology.main.dailypredection.DailyNakshatraPredictionActivity
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.gem.BasicGemSuggestionActivity
import horoscope.kundali.astrology.main.kalsarpa.KaalSarpaActivity
import horoscope.kundali.astrology.main.kundali.KundaliDetails
import horoscope.kundali.astrology.main.manglik.ManglikActivity
import horoscope.kundali.astrology.main.matchmaking.PartnerDetailsActivity
import horoscope.kundali.astrology.main.muhurat.MuhuratsDetailsActivity
import horoscope.kundali.astrology.main.numero.NumeroDetailsActivity
import horoscope.kundali.astrology.main.panchang.AdvancePanchangActivity
import horoscope.kundali.astrology.main.pitradosha.PitraDoshaReportActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.rudraksha.RudrakshaSuggestionActivity
import horoscope.kundali.astrology.main.sadhesati.SadhesatiActivity
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.yoginidasha.YoginiDashaActivity

/**
 * Acting as its own click listener lets one onClick serve all sixteen cards by switching on the id
 * of the tapped view.
 */
class Main_Fragment : Fragment(), View.OnClickListener {

    /**
     * Nullable because onCreate builds it only when lifecycleActivity is non-null, so any reader
     * has to handle null.
     */
    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var gson: Gson
    private lateinit var userData: UserData
    /**
     * The card fields are lateinit and are assigned only in init_view. Reading one before
     * onCreateView has called init_view throws UninitializedPropertyAccessException.
     */
    private lateinit var card_kundli: CardView
    private lateinit var card_daily_panchang: CardView
    private lateinit var card_numerology: CardView
    private lateinit var card_nakshatra: CardView
    private lateinit var card_hora: CardView
    private lateinit var card_chogadia: CardView
    private lateinit var card_dasha: CardView
    private lateinit var card_manglik: CardView
    private lateinit var card_kal_sarpa: CardView
    private lateinit var card_sadhesati: CardView
    private lateinit var card_rudraksha: CardView
    private lateinit var card_pitri_dosha: CardView
    private lateinit var card_gemstone: CardView
    private lateinit var card_char_dasha: CardView
    private lateinit var card_yogini_dasha: CardView
    private lateinit var card_make_matching: CardView
    /**
     * This view goes to the native ad loader along with llNativeAds and llAdDivider, but only
     * those two are hidden when offline.
     */
    private lateinit var medium_rectangle_view: LinearLayout
    /**
     * Set in onCreate from lifecycleActivity, so it stays null if that was null. The network check
     * in onCreateView receives it exactly as stored.
     */
    private var globalContext: Context? = null
    private lateinit var llNativeAds: CardView
    private lateinit var llAdDivider: LinearLayout
    /**
     * Assigned in onAttach, which the framework calls before onCreate and onCreateView. It stays
     * null when the host activity is not a MainActivity.
     */
    private var mainActivity: MainActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The let skips the preferences lookup when lifecycleActivity is null, leaving the field
        // null instead of failing.
        mySharedPreferences = lifecycleActivity?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        globalContext = lifecycleActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_main_new, container, false)
        getPrefValue()
        // init_view must run before set_On_Click and the ad call below, since both read lateinit
        // view fields that only init_view assigns.
        init_view(view)
        addData()
        set_On_Click()
        checkPremisstion()
        // Ads are requested only when a network is available. The mainActivity!! below throws if
        // the host was not a MainActivity, but only on this online path.
        if (NetworkUtils.isNetworkAvailable(globalContext)) {
            AppConstants.Native_Ads_without_Image_Load(
                mainActivity!!.applicationContext,
                mainActivity as Activity?, medium_rectangle_view, llNativeAds,
                llAdDivider
            )
        } else {
            // When offline, the ad card and its divider are set to GONE so they take no layout
            // space and the cards close up.
            llNativeAds.visibility = View.GONE
            llAdDivider.visibility = View.GONE
        }

        return view
    }

    fun getPrefValue() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null rather than a ClassCastException when any other activity hosts
        // the fragment.
        mainActivity = context as? MainActivity
    }

    /**
     * Looks up each view by id in the layout just inflated and stores it in the matching lateinit
     * field, so afterwards every card can be given a listener.
     */
    fun init_view(view: View) {
        card_kundli = view.findViewById(R.id.card_kundli)
        card_dasha = view.findViewById(R.id.card_dasha)
        card_char_dasha = view.findViewById(R.id.card_char_dasha)
        card_yogini_dasha = view.findViewById(R.id.card_yogini_dasha)
        card_nakshatra = view.findViewById(R.id.card_nakshatra)
        card_rudraksha = view.findViewById(R.id.card_rudraksha)
        card_gemstone = view.findViewById(R.id.card_gemstone)
        card_manglik = view.findViewById(R.id.card_manglik)
        card_numerology = view.findViewById(R.id.card_numerology)
        card_sadhesati = view.findViewById(R.id.card_sadhesati)
        card_pitri_dosha = view.findViewById(R.id.card_pitri_dosha)
        card_kal_sarpa = view.findViewById(R.id.card_kal_sarpa)
        card_hora = view.findViewById(R.id.card_hora)
        card_chogadia = view.findViewById(R.id.card_chogadia)
        card_daily_panchang = view.findViewById(R.id.card_daily_panchang)
        card_make_matching = view.findViewById(R.id.card_make_matching)
        medium_rectangle_view = view.findViewById(R.id.medium_rectangle_view_home)
        llNativeAds = view.findViewById(R.id.llNativeAds)
        llAdDivider = view.findViewById(R.id.llAdDivider)
    }

    fun checkPremisstion() {

    }

    /**
     * Registers this fragment on the same sixteen cards that onClick tests. A new card also needs
     * a lookup in init_view, a line here and a branch in onClick before a tap does anything.
     */
    fun set_On_Click() {
        card_kundli.setOnClickListener(this)
        card_dasha.setOnClickListener(this)
        card_char_dasha.setOnClickListener(this)
        card_yogini_dasha.setOnClickListener(this)
        card_nakshatra.setOnClickListener(this)
        card_rudraksha.setOnClickListener(this)
        card_gemstone.setOnClickListener(this)
        card_manglik.setOnClickListener(this)
        card_numerology.setOnClickListener(this)
        card_sadhesati.setOnClickListener(this)
        card_pitri_dosha.setOnClickListener(this)
        card_kal_sarpa.setOnClickListener(this)
        card_hora.setOnClickListener(this)
        card_chogadia.setOnClickListener(this)
        card_daily_panchang.setOnClickListener(this)
        card_make_matching.setOnClickListener(this)
    }

    /**
     * Fills one Intent with the target activity class and the title extra for the tapped card,
     * then starts it from the fragment's context. view!! throws when called with null, and each
     * context!! requires the fragment to still be attached.
     */
    override fun onClick(view: View?) {
        val loading = Intent()
        // Each branch tests a distinct id, so at most one activity is started per tap, and an id
        // with no branch starts nothing.
        if (view!!.id == R.id.card_kundli) {
            loading.setClass(context!!, KundaliDetails::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.kundli))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_manglik) {
            loading.setClass(context!!, ManglikActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.manglik))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_daily_panchang) {
            loading.setClass(context!!, AdvancePanchangActivity::class.java)
            loading.putExtra(
                AppConstants.argument_Title,
                context!!.getString(R.string.daily_panchang)
            )
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_numerology) {
            loading.setClass(context!!, NumeroDetailsActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.numerology))
            // Numerology is the only card that also sends argument_API, and it carries the same
            // numerology string as the title.
            loading.putExtra(AppConstants.argument_API, context!!.getString(R.string.numerology))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_nakshatra) {
            loading.setClass(context!!, DailyNakshatraPredictionActivity::class.java)
            loading.putExtra(
                AppConstants.argument_Title,
                context!!.getString(R.string.daily_nakshatra)
            )
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_hora) {
            // Hora and chogadia both open MuhuratsDetailsActivity, and the title extra is all that
            // tells them apart. A hora tap sends getString(R.string.hora) under argument_Title,
            // while a chogadia tap sends getString(R.string.chogadia) under the same key.
            loading.setClass(context!!, MuhuratsDetailsActivity::class.java)
            // The fragment's own getString also needs the fragment to be attached, just like the
            // context!! calls in the other branches.
            loading.putExtra(AppConstants.argument_Title, getString(R.string.hora))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_chogadia) {
            loading.setClass(context!!, MuhuratsDetailsActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, getString(R.string.chogadia))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_dasha) {
            loading.setClass(context!!, VDashaActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.dasha))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_kal_sarpa) {
            loading.setClass(context!!, KaalSarpaActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.kal_sarpa))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_sadhesati) {
            loading.setClass(context!!, SadhesatiActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.sadhesati))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_rudraksha) {
            loading.setClass(context!!, RudrakshaSuggestionActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.rudraksha))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_pitri_dosha) {
            loading.setClass(context!!, PitraDoshaReportActivity::class.java)
            loading.putExtra(
                AppConstants.argument_Title,
                context!!.getString(R.string.pitru_dosha_report)
            )
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_gemstone) {
            loading.setClass(context!!, BasicGemSuggestionActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.gemstone))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_char_dasha) {
            loading.setClass(context!!, BasicCharDashaActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.char_dasha))
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_yogini_dasha) {
            loading.setClass(context!!, YoginiDashaActivity::class.java)
            loading.putExtra(
                AppConstants.argument_Title,
                context!!.getString(R.string.yogini_dasha)
            )
            context!!.startActivity(loading)
        } else if (view.id == R.id.card_make_matching) {
            // Matchmaking starts at PartnerDetailsActivity and carries the matching title like the
            // other cards.
            loading.setClass(context!!, PartnerDetailsActivity::class.java)
            loading.putExtra(AppConstants.argument_Title, context!!.getString(R.string.matching))
            context!!.startActivity(loading)
        }

        // Sits outside the if-else chain, so it runs after every tap, even one whose id matched no
        // branch. lifecycleActivity!! throws if that value is null at click time.
        AppConstants.google_interstitialAd_timer(context!!, lifecycleActivity!!)
    }

    fun addData() {}
}
