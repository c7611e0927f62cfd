/*
 * Shows a Pitra Dosha report for the user saved in preferences. onCreate reads the birth details
 * and chosen language, binds the header and two text views, then either renders the cached
 * response for that language or fetches a new one. executeAPI posts the birth fields as form
 * parameters, with Basic authorization and the language as Accept-language. It caches any
 * non-empty reply under the language's key and passes it to responseData, which parses two JSON
 * strings that displayData writes into the views. getPrefValue must run before executeAPI, and
 * initView before responseData.
 */
package horoscope.kundali.astrology.main.pitradosha

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MyApplication
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

class PitraDoshaReportActivity : AppCompatActivity(), View.OnClickListener {
    var mySharedPreferences: MySharedPreferences? = null
    var gson : Gson? = null

    lateinit var img_back_arrow: AppCompatImageView
    lateinit var img_info: AppCompatImageView

    /**
     * Holds the launching intent's extras; when these are null, every birth field below keeps its
     * initial empty string.
     */
    var bundle_data: Bundle? = null
    var user_data: UserData? = null

    lateinit var txt_header: AppCompatTextView
    var strHeader  : String = ""

    var name: String? = ""
    var first_name: String? = ""
    var last_name: String? = ""
    var day: String? = ""
    var month: String? = ""
    var year: String? = ""
    var hour: String? = ""
    var minute: String? = ""
    var latitude: String? = ""
    var longitude: String? = ""
    var timezone: String? = ""

    /**
     * "hi" selects the Hindi cache key; any other value, including the empty default, selects the
     * English key.
     */
    var language_code: String = ""
    lateinit var txt_meaning_of_pitri_dosha : AppCompatTextView
    lateinit var txt_conclusion : AppCompatTextView

    var meaning_of_pitri_dosha :String? = ""
    var conclusion :String? = ""

    /**
     * Raw JSON read from preferences for the current language; an empty or null value means no
     * cached report.
     */
    private var apiSavedData: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pitra_dosha)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Pitra Dosha")
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

        // getPrefValue sets language_code and strHeader, which the header and the cache lookup
        // below read, so it has to run first.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        val ad_view_container = findViewById<View>(R.id.ad_view_container) as LinearLayout
        AppConstants.banner_admob(this, this, ad_view_container)

        try {
            // The cache is chosen only after getPrefValue, so a Hindi report is never shown for an
            // English selection or the reverse.
            if (language_code== "hi"){
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_PITRI_DOSHA_API_HI)
            }else{
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_PITRI_DOSHA_API_EN)
            }

            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    // Offline with no cache, only the dialog appears and both report views stay
                    // blank.
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData.toString())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + ex.toString())
        }
    }

    /**
     * Runs only when extras exist; the title extra and the stored user JSON are then required,
     * because each !! throws when its value is absent.
     */
    fun getPrefValue() {
        bundle_data = getIntent().getExtras()
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!

            val userData  = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
            user_data = gson!!.fromJson(userData, UserData::class.java)
            Log.e("userData", "" + userData)

            first_name = user_data!!.first_name
            last_name = user_data!!.last_name
            latitude = user_data!!.birth_latitude
            longitude = user_data!!.birth_longitude
            day = user_data!!.birth_day
            month = user_data!!.birth_month
            year = user_data!!.birth_year
            minute = user_data!!.birth_minute
            hour = user_data!!.birth_hour_24
            timezone = user_data!!.birth_timezone
            // For first name "Asha" and last name "Rao" this gives "Asha Rao".
            name = user_data!!.first_name + " " + user_data!!.last_name

            // Falls back to AppConstants.ENGLISH_LANG when no language was saved.
            language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE,AppConstants.ENGLISH_LANG)!!

        }
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        img_back_arrow.visibility = View.VISIBLE
        // The info icon stays hidden on this screen, so the back arrow is the only header control
        // with a listener.
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.setText(strHeader)
    }

    fun initView() {
        txt_conclusion     = findViewById<View>(R.id.txt_conclusion) as AppCompatTextView
        txt_meaning_of_pitri_dosha     = findViewById<View>(R.id.txt_meaning_of_pitri_dosha) as AppCompatTextView
    }

    fun set_On_Click() {
    }

    override fun onClick(view: View?) {
        // Only the back arrow registers this listener, so other ids fall through the when without
        // action.
        when (view!!.id) {
            R.id.img_back_arrow -> {
                // The keyboard is hidden before navigating back.
                KeyboardUtils.hideSoftInput(this, this)
                onBackPressed()
            }
        }
    }
    /**
     * Posts the birth details to the Pitra Dosha API and caches the response per language.
     */
    fun executeAPI() {
        val url = "https://api.vedicrishiastro.com/v1/" + AppConstants.PITRI_DOSHA_API
        // An anonymous StringRequest subclass supplies the POST body and headers from this
        // activity's fields when the queue sends it.
        val jsonObjReq: StringRequest = object : StringRequest(com.android.volley.Request.Method.POST, url,
            Response.Listener { response ->
                if(!TextUtils.isEmpty(response)) {
                    if(language_code == "hi"){
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_PITRI_DOSHA_API_HI, response)
                    }else{
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_PITRI_DOSHA_API_EN, response)
                    }
                    responseData(response)
                }
            }, Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // The check compares the error's full toString text with the class name. It
                // matches only when that text is exactly the class name with nothing appended; in
                // that case it opens the work-in-progress screen and shows no retry dialog.
                if ("com.android.volley.ClientError"==""+error.toString()){
                    AppConstants.call_work_in_progress_activity(this)
                } else if (!isFinishing) {
                    AlertDialog.Builder(this@PitraDoshaReportActivity)
                        .setMessage("Unable to load the report. Please try again.")
                        .setPositiveButton("Retry") { _, _ -> executeAPI() }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }) {
            // Each nullable field goes through toString, so a null value is sent as the text
            // "null" and an unset value as "".
            override fun getParams(): Map<String, String>? {
                val params: MutableMap<String, String> =
                    HashMap()
                params[AppConstants.PARAM_DAY] = day.toString()
                params[AppConstants.PARAM_MONTH] = month.toString()
                params[AppConstants.PARAM_YEAR] = year.toString()
                params[AppConstants.PARAM_HOUR] = hour.toString()
                params[AppConstants.PARAM_MIN] = minute.toString()
                params[AppConstants.PARAM_LATITUDE] = latitude.toString()
                params[AppConstants.PARAM_LONGITUDE] = longitude.toString()
                params[AppConstants.PARAM_TIME_ZONE] = timezone.toString()
                Log.e("params", "" + params)
                return params
            }

            // Both headers are added only when basic returns a credential; otherwise the request
            // goes out with no headers.
            override fun getHeaders(): MutableMap<String, String>? {
                val headers: MutableMap<String, String> = HashMap()
                val auth = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (auth != null) {
                    headers["Authorization"] = auth
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        // With Volley's own cache off, the per-language preference entry is the only cached copy.
        jsonObjReq.setShouldCache(false)
        MyApplication.getInstance()!!.addToRequestQueue(jsonObjReq)
    }

    /**
     * Parses a cached or fresh response and fills both views; it runs on the main thread, both
     * from onCreate and from the Volley listener.
     */
    fun responseData(response: String) {
        try {
            Log.e("PITRI_DOSHA_API executeAPI response", "" + response)

            val jsonObject = JSONObject(response)
            // The inner try lets displayData run even when a key is missing. If "conclusion" is
            // absent, meaning_of_pitri_dosha is set, conclusion keeps its previous value
            // (initially ""), and both are still shown.
            try {
                meaning_of_pitri_dosha = jsonObject.get("what_is_pitri_dosha").toString()
                conclusion = jsonObject.get("conclusion").toString()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("PITRI_DOSHA_API Exception", "" + e.toString())
            }

            displayData()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PITRI_DOSHA_API Exception", "" + e.toString())
        }
    }

    /**
     * setText with a null field shows empty text.
     */
    fun displayData(){
        txt_meaning_of_pitri_dosha.setText(meaning_of_pitri_dosha)
        txt_conclusion.setText(conclusion)

    }


}
