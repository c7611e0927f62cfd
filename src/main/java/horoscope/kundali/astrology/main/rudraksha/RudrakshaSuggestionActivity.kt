/*
 * Shows a rudraksha recommendation for the stored user's birth details, taken either from a cached
 * response or from a remote astrology service. onCreate reads the intent title and the saved user
 * profile into string fields, binds the views, then looks up a cached response under a
 * language-specific preference key. When that cache is empty and a network is available,
 * executeAPI posts the birth fields with Volley and stores any non-empty reply before parsing it;
 * otherwise the cached JSON is parsed directly. Parsing fills three text fields that displayData
 * copies into the views, so initView must run before any response is handled.
 */
package horoscope.kundali.astrology.main.rudraksha

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.Request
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

/**
 * The activity is its own click listener, which is how the back arrow registered in
 * init_view_header reaches onClick.
 */
class RudrakshaSuggestionActivity : AppCompatActivity(), View.OnClickListener {

    private var strHeader = ""
    private var bundle_data: Bundle? = null

    private var gson: Gson? = null
    private var mySharedPreferences: MySharedPreferences? = null

    private var user_data: UserData? = null

    /**
     * These birth fields stay empty strings unless the launching intent has extras, because
     * getPrefValue fills them only in that case; the request then sends empty values.
     */
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    private var day = ""
    private var month = ""
    private var year = ""
    private var hour = ""
    private var minute = ""
    private var latitude = ""
    private var longitude = ""
    private var timezone = ""
    /**
     * Stays empty without extras, which onCreate and the request treat like any non-"hi" code, so
     * the English cache key is used.
     */
    private var language_code = ""

    private var rudraksha_name = ""
    private var recommended_rudraksha = ""
    private var rudraksha_details = ""

    /**
     * Holds the cached JSON response for the current language, or empty when none has been stored
     * yet.
     */
    private var apiSavedData = ""

    // Header
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView

    private lateinit var txt_rudraksha_name: AppCompatTextView
    private lateinit var txt_recommended_rudraksha: AppCompatTextView
    private lateinit var txt_rudraksha_details: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rudraksha_suggestion)

        ViewUtils.set_FirebaseAnalytics_Events(this, "Rudraksha Suggestion")

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

        // Must run before init_view_header, because set_header reads strHeader, which this call
        // fills.
        getPrefValue()

        // Initialize header text
        init_view_header()

        initView()
        set_On_Click()

        /*
        * Banner Ad
        * */
        val adContainerView = findViewById<View>(R.id.ad_view_container) as LinearLayout
        AppConstants.banner_admob(this, this, adContainerView)

        try {
            // Only the exact code "hi" selects the Hindi key, and every other value uses the
            // English key. Each language therefore keeps and fetches its own copy.
            if (language_code == "hi") {
                apiSavedData = mySharedPreferences!!.getString(
                    MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_HI
                )
            } else {
                apiSavedData = mySharedPreferences!!.getString(
                    MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_EN
                )
            }


            // An empty cache is the only case that reaches the network; with no connection a
            // dialog is shown and the text views keep their layout content.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this@RudrakshaSuggestionActivity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@RudrakshaSuggestionActivity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // A cached reply is used without any request, so once stored, this screen never
                // refreshes it.
                responseData(apiSavedData)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e.toString())
        }
    }

    fun getPrefValue() {
        bundle_data = this.intent.extras
        if (bundle_data != null) {
            // Requires the title argument whenever extras are present, since the value is forced
            // non-null.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!

            var userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)

            // The profile is stored as JSON and mapped with Gson; every field below is read with
            // !!, so a saved profile must exist when extras are present.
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

            name = user_data!!.first_name + " " + user_data!!.last_name
            // Falls back to the English constant when no language has been saved.
            language_code = mySharedPreferences!!.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE,
                AppConstants.ENGLISH_LANG
            )!!
        }
    }

    fun init_view_header() {
        // Header
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        // The back arrow is shown and the info icon hidden on this screen.
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this@RudrakshaSuggestionActivity)

        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    fun initView() {
        txt_rudraksha_name = findViewById(R.id.txt_rudraksha_name)
        txt_recommended_rudraksha = findViewById(R.id.txt_recommended_rudraksha)
        txt_rudraksha_details = findViewById(R.id.txt_rudraksha_details)
    }

    override fun onClick(view: View?) {
        // Only the back arrow is handled; clicks from any other view do nothing.
        val id = view!!.id
        if (id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this@RudrakshaSuggestionActivity, this)
            onBackPressed()
        }
    }

    fun set_On_Click() {

    }

    fun executeAPI() {

        val url = "https://api.vedicrishiastro.com/v1/" + AppConstants.RUDRAKSHA_API

        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            url,
            Response.Listener<String> { response ->
                when {
                    // An empty body is ignored: it is neither cached nor displayed.
                    !TextUtils.isEmpty(response) -> {
                        // The reply is written under the same language key that onCreate checked,
                        // so the next launch in that language reads it instead of calling the
                        // service.
                        if (language_code == "hi") {
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_HI,
                                response
                            )
                        } else {
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_EN,
                                response
                            )
                        }
                        responseData(response)
                    }
                }
            },
            Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())

                // Only an error whose string form is exactly the bare class name opens the
                // work-in-progress screen; every other failure is only logged.
                when {
                    "com.android.volley.ClientError" == "" + error.toString() -> {
                        AppConstants.call_work_in_progress_activity(this@RudrakshaSuggestionActivity)
                    }
                }
            }) {

            // For a POST, Volley sends this map as the form-encoded request body.
            override fun getParams(): MutableMap<String, String> {

                val params1 = HashMap<String, String>()

                params1[AppConstants.PARAM_DAY] = day
                params1[AppConstants.PARAM_MONTH] = month
                params1[AppConstants.PARAM_YEAR] = year
                params1[AppConstants.PARAM_HOUR] = hour
                params1[AppConstants.PARAM_MIN] = minute
                params1[AppConstants.PARAM_LATITUDE] = latitude
                params1[AppConstants.PARAM_LONGITUDE] = longitude
                params1[AppConstants.PARAM_TIME_ZONE] = timezone

                Log.e("params", "" + params1)
                return params1
            }

            override fun getHeaders(): MutableMap<String, String> {

                val headers1 = HashMap<String, String>()

                var usernamePassword = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)

                // The language header is added only together with the credential, so when basic
                // returns null both headers are left out.
                if (usernamePassword != null) {
                    headers1["Authorization"] = usernamePassword
                    headers1["Accept-language"] = language_code
                }
                return headers1
            }
        }

        // Volley's HTTP cache is turned off; responses are kept in shared preferences instead.
        request.setShouldCache(false)
        MyApplication.getInstance()!!.addToRequestQueue(request)
    }

    private fun responseData(response: String) {
        try {

            Log.e("RUDRAKSHA_API executeAPI response", "" + response)
            // A body that is not a JSON object throws here, and the outer catch then skips
            // displayData.
            var obj = JSONObject(response)

            // Keys are read in order and JSONObject.get throws on a missing key, so fields set
            // before the failure keep their new values. For example, a reply with name and detail
            // but no recommend still shows both, with the recommendation blank, because
            // displayData runs after this catch.
            try {
                rudraksha_name = "" + obj.get("name").toString()
                rudraksha_details = "" + obj.get("detail").toString()
                recommended_rudraksha = "" + obj.get("recommend").toString()

            } catch (e: java.lang.Exception) {
                e.printStackTrace()

                Log.e("RUDRAKSHA_API Exception", "" + e.toString())
            }
            displayData()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()

            Log.e("RUDRAKSHA_API Exception", "" + e.toString())
        }
    }

    fun displayData() {
        // Overwrites the views with whatever the last parse left in the fields, including empty
        // strings.
        txt_rudraksha_name.text = rudraksha_name
        txt_recommended_rudraksha.text = recommended_rudraksha
        txt_rudraksha_details.text = rudraksha_details
    }

}
