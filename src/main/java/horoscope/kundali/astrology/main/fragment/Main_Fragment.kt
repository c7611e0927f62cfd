/*
 * Shows the home grid of astrology feature cards, an optional native ad and "new" badges, and
 * opens the matching activity when a card is tapped. Android calls onAttach, then onCreate, then
 * onCreateView, so the host MainActivity, the preferences singleton and the context are all set
 * before the view is built. onCreateView inflates the layout, binds every view into lateinit
 * fields, registers this fragment as the listener for each card, then shows or hides the ad area
 * based on connectivity and the badges based on a constant. onClick then sends each tap to one
 * explicit Intent by comparing the clicked view's id, always passing a localized title extra.
 */
package horoscope.kundali.astrology.main.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.activity.AdvancePanchangActivity
import horoscope.kundali.astrology.main.activity.BasicGemSuggestionActivity
import horoscope.kundali.astrology.main.activity.DailyNakshatraPredictionActivity
import horoscope.kundali.astrology.main.activity.HouseReportActivity
import horoscope.kundali.astrology.main.activity.JaiminiDetailsActivity
import horoscope.kundali.astrology.main.activity.KaalSarpaActivity
import horoscope.kundali.astrology.main.activity.ManglikActivity
import horoscope.kundali.astrology.main.activity.MuhuratsDetailsActivity
import horoscope.kundali.astrology.main.activity.PitraDoshaReportActivity
import horoscope.kundali.astrology.main.activity.PujaSuggestionActivity
import horoscope.kundali.astrology.main.activity.RudrakshaSuggestionActivity
import horoscope.kundali.astrology.main.dasha.BasicCharDashaActivity
import horoscope.kundali.astrology.main.dasha.VDashaActivity
import horoscope.kundali.astrology.main.dasha.YoginiDashaActivity
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.kundali.KundaliDetails
import horoscope.kundali.astrology.main.lalkitab.LalKitabActivity
import horoscope.kundali.astrology.main.matchmaking.PartnerDetailsActivity
import horoscope.kundali.astrology.main.numero.NumeroDetailsActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.sadhesati.SadheSatiDetailsActivity
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.NetworkUtils

/**
 * Implements View.OnClickListener itself, so one onClick method handles every card instead of a
 * separate lambda per card; the clicked view's id is the only thing that tells the cards apart.
 */
class Main_Fragment : Fragment(), View.OnClickListener {
    /**
     * Set from the host activity in onCreate and read only by the network check in onCreateView;
     * it is null if onCreate ran with no host activity.
     */
    private var globalContext: Context? = null
    /**
     * Filled in onAttach with a safe cast, so a host that is not a MainActivity leaves this null
     * instead of throwing ClassCastException; the value, null or not, is handed to the ad loader.
     */
    private var mainActivity: MainActivity? = null
    /**
     * Taken once from MySharedPreferences.getInstance in onCreate, and only when a host activity
     * is present; otherwise it stays null.
     */
    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    private var userData: UserData? = null
    /**
     * The three ad views are bound in init_view; as lateinit fields, reading any of them before
     * init_view has run throws UninitializedPropertyAccessException.
     */
    private lateinit var medium_rectangle_view: LinearLayout
    private lateinit var llNativeAds: CardView
    private lateinit var llAdDivider: LinearLayout

    /**
     * Each card field matches the view id of the same name in fragment_main_new; init_view binds
     * it and set_On_Click attaches this fragment as its listener, so both steps must run before
     * the card can react to taps.
     */
    private lateinit var card_kundli: CardView
    private lateinit var card_dasha: CardView
    private lateinit var card_char_dasha: CardView
    private lateinit var card_yogini_dasha: CardView
    private lateinit var card_nakshatra: CardView
    private lateinit var card_rudraksha: CardView
    private lateinit var card_gemstone: CardView
    private lateinit var card_manglik: CardView
    private lateinit var card_numerology: CardView
    private lateinit var card_sadhesati: CardView
    private lateinit var card_pitri_dosha: CardView
    private lateinit var card_kal_sarpa: CardView
    private lateinit var card_hora: CardView
    private lateinit var card_chogadia: CardView
    private lateinit var card_daily_panchang: CardView
    private lateinit var card_make_matching: CardView
    private lateinit var card_puja_suggestion: CardView
    private lateinit var card_jaimini_details: CardView
    private lateinit var card_lalkitab: CardView
    private lateinit var card_house_report: CardView
    private lateinit var card_rashi_report: CardView
    /**
     * Badge images whose visibility onCreateView sets from AppConstants.NEW_MODULE_ADDED; no other
     * code here changes them.
     */
    private lateinit var image_new_puja: AppCompatImageView
    private lateinit var image_new_jaimini: AppCompatImageView

    /**
     * Runs after onAttach and before onCreateView, so the fields set here are ready by the time
     * the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            mySharedPreferences = MySharedPreferences.getInstance(it)
        }

        gson = Gson()
        globalContext = activity
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the root's layout params be resolved
        // against it.
        val view = inflater.inflate(R.layout.fragment_main_new, container, false)
        getPrefValue()
        // init_view must run before set_On_Click and before the visibility writes below, because
        // each of those reads lateinit view fields that only init_view assigns.
        init_view(view)
        addData()
        set_On_Click()
        checkPremisstion()
        // Only when the check reports a connection does AppAdmob fill the ad container, using the
        // unified native layout without an image; Fragment.context and mainActivity are passed as
        // they are and may be null.
        if (NetworkUtils.isNetworkAvailable(globalContext)) {
            AppAdmob.populateNativeAdRowView(
                context,
                mainActivity,
                medium_rectangle_view,
                llNativeAds,
                R.layout.native_ad_unified_without_image
            )
        } else {
            // With no connection, the ad card and its divider are both set to GONE rather than
            // INVISIBLE, so they take up no space and leave no gap in the grid.
            llNativeAds.visibility = View.GONE
            llAdDivider.visibility = View.GONE
        }
        // The badges are hidden only when the constant is exactly "0"; any other value shows both.
        // A worked case: "1" makes image_new_puja and image_new_jaimini VISIBLE.
        if (AppConstants.NEW_MODULE_ADDED == "0") {
            image_new_puja.visibility = View.GONE
            image_new_jaimini.visibility = View.GONE
        } else {
            image_new_puja.visibility = View.VISIBLE
            image_new_jaimini.visibility = View.VISIBLE
        }
        return view
    }

    /**
     * Runs before onCreate, so mainActivity is already set, or left null, when onCreateView hands
     * it to the ad loader.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as? MainActivity
    }

    /**
     * Binds every view that the rest of the fragment uses. Each findViewById call takes its
     * generic type from the field it is assigned to, so a card id that is missing from the layout
     * fails here, when the view is bound, rather than later when it is clicked.
     */
    fun init_view(view: View) {
        image_new_puja = view.findViewById(R.id.image_new_puja)
        image_new_jaimini = view.findViewById(R.id.image_new_jaimini)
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
        card_puja_suggestion = view.findViewById(R.id.card_puja_suggestion)
        card_jaimini_details = view.findViewById(R.id.card_jaimini_details)
        card_lalkitab = view.findViewById(R.id.card_lalkitab)
        card_house_report = view.findViewById(R.id.card_house_report)
        card_rashi_report = view.findViewById(R.id.card_rashi_report)
        medium_rectangle_view = view.findViewById(R.id.medium_rectangle_view_home)
        llNativeAds = view.findViewById(R.id.llNativeAds)
        llAdDivider = view.findViewById(R.id.llAdDivider)
    }

    /**
     * Registers this fragment as the click listener of each card; a card that is bound in
     * init_view but left out here would not react to taps, even if onClick had a branch for it.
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
        card_pitri_dosha.setOnClickListener(this)
        card_kal_sarpa.setOnClickListener(this)
        card_hora.setOnClickListener(this)
        card_chogadia.setOnClickListener(this)
        card_daily_panchang.setOnClickListener(this)
        card_make_matching.setOnClickListener(this)
        card_puja_suggestion.setOnClickListener(this)
        card_jaimini_details.setOnClickListener(this)
        card_lalkitab.setOnClickListener(this)
        card_house_report.setOnClickListener(this)
        card_rashi_report.setOnClickListener(this)
    }

    /**
     * Compares view.id against each card id in turn, and the first match wins; an id with no
     * branch does nothing. Each branch builds an explicit Intent, stores a localized title under
     * AppConstants.Argument_Title and starts it through requireContext(), which throws
     * IllegalStateException if the fragment is no longer attached when the tap arrives.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.card_kundli) {
            val intent1 = Intent(requireContext(), KundaliDetails::class.java)
            // The title comes from string resources, so it follows the device locale at the moment
            // of the tap.
            intent1.putExtra(AppConstants.Argument_Title, requireContext().getString(R.string.kundli))
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_manglik) {
            val intent1 = Intent(requireContext(), ManglikActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.manglik)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_daily_panchang) {
            val intent1 = Intent(requireContext(), AdvancePanchangActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title,
                requireContext().getString(R.string.daily_panchang)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_numerology) {
            val intent1 = Intent(requireContext(), NumeroDetailsActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.numerology)
            )
            // Numerology is the only branch that also sends AppConstants.Argument_API, and its
            // value is the same localized numerology string that is used as the title.
            intent1.putExtra(
                AppConstants.Argument_API, requireContext().getString(R.string.numerology)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_nakshatra) {
            val intent1 = Intent(requireContext(), DailyNakshatraPredictionActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.daily_nakshatra)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_hora) {
            // Hora and chogadia both open MuhuratsDetailsActivity; the only difference between the
            // two Intents is the title extra, R.string.hora here and R.string.chogadia in the next
            // branch.
            val intent1 = Intent(requireContext(), MuhuratsDetailsActivity::class.java)
            // Fragment.getString resolves the string through the fragment's own resources, which
            // gives the same result as requireContext().getString used in the other branches.
            intent1.putExtra(AppConstants.Argument_Title, getString(R.string.hora))
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_chogadia) {
            val intent1 = Intent(requireContext(), MuhuratsDetailsActivity::class.java)
            intent1.putExtra(AppConstants.Argument_Title, getString(R.string.chogadia))
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_dasha) {
            // The card_dasha card opens VDashaActivity, while the char and yogini dasha cards
            // further down each open their own activity from the dasha package.
            val intent1 = Intent(requireContext(), VDashaActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.dasha)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_kal_sarpa) {
            val intent1 = Intent(requireContext(), KaalSarpaActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.kal_sarpa)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_sadhesati) {
            val intent1 = Intent(requireContext(), SadheSatiDetailsActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.sadhesati)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_rudraksha) {
            val intent1 = Intent(requireContext(), RudrakshaSuggestionActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.rudraksha)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_pitri_dosha) {
            val intent1 = Intent(requireContext(), PitraDoshaReportActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title,
                requireContext().getString(R.string.pitru_dosha_report)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_lalkitab) {
            val intent1 = Intent(requireContext(), LalKitabActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.lal_kitab)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_house_report) {
            val intent1 = Intent(requireContext(), HouseReportActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title,
                requireContext().getString(R.string.general_house_report)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_rashi_report) {
            // Opens LalKitabActivity, the same activity as the card_lalkitab branch; only the
            // title extra differs, R.string.rashi_report here against R.string.lal_kitab there.
            val intent1 = Intent(requireContext(), LalKitabActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.rashi_report)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_puja_suggestion) {
            val intent1 = Intent(requireContext(), PujaSuggestionActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title,
                requireContext().getString(R.string.puja_suggestion_report)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_jaimini_details) {
            val intent1 = Intent(requireContext(), JaiminiDetailsActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title,
                requireContext().getString(R.string.jaimini_details)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_gemstone) {
            val intent1 = Intent(requireContext(), BasicGemSuggestionActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title,
                requireContext().getString(R.string.gemstone)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_char_dasha) {
            val intent1 = Intent(requireContext(), BasicCharDashaActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.char_dasha)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_yogini_dasha) {
            val intent1 = Intent(requireContext(), YoginiDashaActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title,
                requireContext().getString(R.string.yogini_dasha)
            )
            requireContext().startActivity(intent1)
        } else if (view.id == R.id.card_make_matching) {
            // The matching card opens PartnerDetailsActivity and sends only the title, like the
            // other branches; no user data is put into this Intent.
            val intent1 = Intent(requireContext(), PartnerDetailsActivity::class.java)
            intent1.putExtra(
                AppConstants.Argument_Title, requireContext().getString(R.string.matching)
            )
            requireContext().startActivity(intent1)
        }
    }

    fun addData() {}
    fun checkPremisstion() {}
    fun getPrefValue() {}
}
