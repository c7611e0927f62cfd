/*
 * Shows seven planet rows; tapping a row opens PlanetRemediesActivity with that planet's name as
 * the title extra. onCreate gets the view model, preferences and host activity. onCreateView then
 * inflates the layout, reads the language, finds the rows and attaches this fragment as their
 * click listener. initView must run before setOnClicks, because the row fields are lateinit and
 * would throw if read unset. onClick matches the tapped view's id to a planet_* string resource,
 * so the title follows the app's current locale.
 */
package horoscope.kundali.astrology.main.lalkitab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants

class LalKitabRemediesFragment : Fragment(), View.OnClickListener {
    /**
     * This is the PageViewModel class from the kundali package, not the class with the same name
     * in this package.
     */
    private lateinit var pageViewModel: horoscope.kundali.astrology.main.kundali.PageViewModel
    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var gson: Gson
    private var globalContext: Context? = null
    private var language_code: String = ""

    private lateinit var ll_sun: LinearLayout
    private lateinit var ll_moon: LinearLayout
    private lateinit var ll_mars: LinearLayout
    private lateinit var ll_mercury: LinearLayout
    private lateinit var ll_jupiter: LinearLayout
    private lateinit var ll_venus: LinearLayout
    private lateinit var ll_saturn: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it lasts across configuration changes
        // while the fragment stays.
        pageViewModel = ViewModelProvider(this).get(horoscope.kundali.astrology.main.kundali.PageViewModel::class.java)
        // This is null if the fragment has no context, and getPrefValue dereferences it with !!.
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        // Holds the host activity, which is available once onCreate runs.
        globalContext = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_lalkitab_remedies, container, false)
        pageViewModel.text.observe(
                this) { s: String? -> }
        // Runs on each view creation, so a language change is picked up when the view is rebuilt.
        getPrefValue()
        initView(root)
        setOnClicks()
        return root
    }

    /**
     * Uses English as the default when no language has been stored.
     */
    fun getPrefValue() {
        language_code = mySharedPreferences!!.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!

    }

    /**
     * Each id must exist in fragment_lalkitab_remedies, or the lateinit field gets a null view and
     * fails at assignment.
     */
    fun initView(view: View){
        ll_sun = view.findViewById(R.id.ll_sun)
        ll_moon = view.findViewById(R.id.ll_moon)
        ll_mars = view.findViewById(R.id.ll_mars)
        ll_mercury = view.findViewById(R.id.ll_mercury)
        ll_jupiter = view.findViewById(R.id.ll_jupiter)
        ll_venus = view.findViewById(R.id.ll_venus)
        ll_saturn = view.findViewById(R.id.ll_saturn)
    }

    fun setOnClicks(){
        ll_sun.setOnClickListener(this)
        ll_moon.setOnClickListener(this)
        ll_mars.setOnClickListener(this)
        ll_mercury.setOnClickListener(this)
        ll_jupiter.setOnClickListener(this)
        ll_venus.setOnClickListener(this)
        ll_saturn.setOnClickListener(this)
    }

    /**
     * Only the seven rows route here, and any other id falls through without action. Each branch
     * builds an explicit intent and launches it from the fragment's context, which is set while
     * the fragment's view is showing. For example, tapping ll_mars sends
     * getString(R.string.planet_mars) under AppConstants.argument_Title.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.ll_sun) {
            val KundaliSunIntent = Intent(context!!, PlanetRemediesActivity::class.java)
            KundaliSunIntent.putExtra(AppConstants.argument_Title, getContext()!!.getString(R.string.planet_sun))
            getContext()!!.startActivity(KundaliSunIntent)
        } else if (v.id == R.id.ll_moon) {
            val KundaliMoonIntent = Intent(context!!, PlanetRemediesActivity::class.java)
            KundaliMoonIntent.putExtra(AppConstants.argument_Title, getContext()!!.getString(R.string.planet_moon))
            getContext()!!.startActivity(KundaliMoonIntent)
        } else if (v.id == R.id.ll_mars) {
            val KundaliMarsIntent = Intent(context!!, PlanetRemediesActivity::class.java)
            KundaliMarsIntent.putExtra(AppConstants.argument_Title, getContext()!!.getString(R.string.planet_mars))
            getContext()!!.startActivity(KundaliMarsIntent)
        } else if (v.id == R.id.ll_mercury) {
            val KundaliMercuryIntent = Intent(context!!, PlanetRemediesActivity::class.java)
            KundaliMercuryIntent.putExtra(AppConstants.argument_Title, getContext()!!.getString(R.string.planet_mercury))
            getContext()!!.startActivity(KundaliMercuryIntent)
        } else if (v.id == R.id.ll_jupiter) {
            val KundaliJupiterIntent = Intent(context!!, PlanetRemediesActivity::class.java)
            KundaliJupiterIntent.putExtra(AppConstants.argument_Title, getContext()!!.getString(R.string.planet_jupiter))
            getContext()!!.startActivity(KundaliJupiterIntent)
        } else if (v.id == R.id.ll_venus) {
            val KundaliVenusIntent = Intent(context!!, PlanetRemediesActivity::class.java)
            KundaliVenusIntent.putExtra(AppConstants.argument_Title, getContext()!!.getString(R.string.planet_venus))
            getContext()!!.startActivity(KundaliVenusIntent)
        } else if (v.id == R.id.ll_saturn) {
            val KundaliSaturnIntent = Intent(context!!, PlanetRemediesActivity::class.java)
            KundaliSaturnIntent.putExtra(AppConstants.argument_Title, getContext()!!.getString(R.string.planet_saturn))
            getContext()!!.startActivity(KundaliSaturnIntent)
        }

    }

}
