/*
 * Shows a rudraksha recommendation for the user's saved birth details. onCreate reads the title,
 * birth fields and language, binds the views, then looks for a response cached under a language
 * key (Hindi or English). A cached body goes straight to responseData. Otherwise executeAPI posts
 * the birth fields through Volley and caches any non-empty reply before parsing it. responseData
 * reads name, detail and recommend from the JSON and displayData writes them to the three text
 * views, so the views must be bound before any response is parsed; the order of calls in onCreate
 * ensures this.
 */
package horoscope.kundali.astrology.main.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

class RudrakshaSuggestionActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var gson: Gson
    /**
     * Filled from the JSON stored under KEY_USER_DATA, and only assigned when the activity was
     * started with extras.
     */
    private lateinit var user_data: UserData

    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_rudraksha_name: AppCompatTextView
    private lateinit var txt_recommended_rudraksha: AppCompatTextView
    private lateinit var txt_rudraksha_details: AppCompatTextView

    private var bundle_data: Bundle? = null

    /**
     * Title from the intent extras, shown in the header bar by set_header.
     */
    private var strHeader: String = ""
    private var name: String = ""
    private var first_name: String = ""
    private var last_name: String = ""
    /**
     * Birth fields copied from UserData; they are nullable, so a null one reaches getParams as the
     * text "null".
     */
    private var day: String? = ""
    private var month: String? = ""
    private var year: String? = ""
    private var hour: String? = ""
    private var minute: String? = ""
    private var latitude: String? = ""
    private var longitude: String? = ""
    private var timezone: String? = ""
    /**
     * Stays empty when no extras arrive; every "hi" check then falls to the English cache key.
     */
    private var language_code = ""

    private var rudraksha_name: String = ""
    private var recommended_rudraksha: String = ""
    private var rudraksha_details: String = ""

    /**
     * Cached response body for the current language; empty means the API has to be called.
     */
    private var apiSavedData: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rudraksha_suggestion)

        AppAdmob.checkInterstitialAdTimer(this, this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Rudraksha Suggestion")

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        val linear_layout_ads: LinearLayout = findViewById(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this, linear_layout_ads)

        // Cache first: a stored body skips the network. With no stored body, executeAPI runs only
        // when a connection is available; otherwise an offline dialog appears and the views stay
        // empty.
        try {
            if (language_code.equals("hi")) {
                apiSavedData = mySharedPreferences.getString(
                    MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_HI
                )
            } else {
                apiSavedData = mySharedPreferences.getString(
                    MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_EN
                )
            }
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this@RudrakshaSuggestionActivity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@RudrakshaSuggestionActivity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // The !! holds because isEmpty returned false, so the value is non-null here.
                responseData(apiSavedData!!)

            }

        } catch (e: Exception) { // catches ANY exception
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }


    }

    /**
     * Must run before init_view_header, since set_header reads strHeader, and before executeAPI,
     * which sends these fields. When extras exist, the title extra must be present or the !!
     * throws.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {

            //get bundle data
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!

            var userData = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
            user_data = gson.fromJson(
                userData,
                UserData::class.java
            )

            Log.e("userData", "" + userData)
            first_name = user_data.first_name
            last_name = user_data.last_name
            latitude = user_data.birth_latitude
            longitude = user_data.birth_longitude
            day = user_data.birth_day
            month = user_data.birth_month
            year = user_data.birth_year
            minute = user_data.birth_minute
            hour = user_data.birth_hour_24
            timezone = user_data.birth_timezone
            name = user_data.first_name + " " + user_data.last_name

            // Falls back to AppConstants.ENGLISH_LANG when no language has been saved.
            language_code =
                mySharedPreferences.getString(
                    MySharedPreferences.KEY_SELECTED_LANGUAGE,
                    AppConstants.ENGLISH_LANG
                )!!
        }
    }

    /**
     * Only the back arrow is shown and its clicks are routed to onClick; the info icon is hidden.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)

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

    fun set_On_Click() {

    }

    /**
     * The back arrow hides the keyboard before leaving the screen.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this@RudrakshaSuggestionActivity, this)
                onBackPressed()
            }
        }

    }

    /**
     * Posts form parameters to API_END_POINT plus RUDRAKSHA_API. On success the body is cached
     * under the current language key before parsing, so later opens in the same language skip the
     * network. An empty body is neither cached nor shown.
     */
    fun executeAPI() {

        var apiEndPoint = AppConstants.RUDRAKSHA_API
        val BASE_URL = AppConstants.API_END_POINT

        var postURL: String = BASE_URL + apiEndPoint

        var request: StringRequest = object : StringRequest(
            Method.POST, postURL,
            Response.Listener { response ->
                if (!TextUtils.isEmpty(response)) {
                    if (language_code.equals("hi")) {
                        mySharedPreferences.putString(MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_HI, response)
                    }else{
                        mySharedPreferences.putString(MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_EN, response)
                    }

                    responseData(response)
                }
            },
            Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // Matches only a ClientError whose message is null, since Throwable.toString then
                // returns the bare class name. Volley raises ClientError for 4xx responses. Every
                // other error but an auth failure is shown to the user as a short message.
                if ("com.android.volley.ClientError" == "" + error.toString()) {
                    AppConstants.call_work_in_progress_activity(this@RudrakshaSuggestionActivity)
                } else if (error !is AuthFailureError) {
                    AppToast.lBottom(this@RudrakshaSuggestionActivity, getString(R.string.something_went_wrong_please_try_again_later))
                }
            }) {

            // Volley form-encodes this map as the POST body. Each value is its field's toString,
            // so a null field is sent as the text "null".
            @Throws(AuthFailureError::class)
            protected override fun getParams(): Map<String, String>? {
                val params = HashMap<String, String>()
                params.put(AppConstants.PARAM_DAY, day.toString())
                params.put(AppConstants.PARAM_MONTH, month.toString())
                params.put(AppConstants.PARAM_YEAR, year.toString())
                params.put(AppConstants.PARAM_HOUR, hour.toString())
                params.put(AppConstants.PARAM_MIN, minute.toString())
                params.put(AppConstants.PARAM_LATITUDE, latitude.toString())
                params.put(AppConstants.PARAM_LONGITUDE, longitude.toString())
                params.put(AppConstants.PARAM_TIME_ZONE, timezone.toString())

                Log.e("params", "" + params)
                return params
            }

            // Accept-language is added only together with Authorization, so a null credential
            // sends no headers at all.
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                val credentials = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (credentials != null) {
                    headers.put("Authorization", credentials)
                    headers.put("Accept-language", language_code)
                }
                return headers
            }

        }
        // Volley's own response cache is off; results are kept through the preference keys
        // instead.
        request.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(request)

    }

    /**
     * Called with both a cached and a fresh body. For example,
     * {"name":"A","detail":"B","recommend":"C"} sets the three strings and shows them. A body that
     * is not JSON throws in the constructor, so displayData is skipped and the views keep their
     * previous text.
     */
    private fun responseData(response: String) {
        try {
            Log.e("RUDRAKSHA_API executeAPI response", "" + response)


            var json = JSONObject(response)

            try {

                // get throws for a missing key, so the assignments stop at the first absent one
                // while earlier ones keep their new values. A JSON null becomes the text "null".
                rudraksha_name = "" + json.get("name").toString()
                rudraksha_details = "" + json.get("detail").toString()
                recommended_rudraksha = "" + json.get("recommend").toString()
            } catch (e: Exception) { // catches ANY exception
                e.printStackTrace()
                Log.e("RUDRAKSHA_API Exception", "" + e)
                // A body that cannot be shown is not kept, so the next open requests it again.
                mySharedPreferences.putString(if (language_code == "hi") MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_HI else MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_EN, "")
            }

            // Runs even after a missing field, so the views show whatever was parsed, with fields
            // not reached keeping their earlier value, which is empty on first load.
            displayData()

        } catch (e: Exception) { // catches ANY exception
            e.printStackTrace()
            Log.e("RUDRAKSHA_API Exception", "" + e)
            mySharedPreferences.putString(if (language_code == "hi") MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_HI else MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_EN, "")
        }

    }

    /**
     * initView has to have run first, since the text views are lateinit.
     */
    fun displayData() {

        txt_rudraksha_name.text = rudraksha_name
        txt_recommended_rudraksha.text = recommended_rudraksha
        txt_rudraksha_details.text = rudraksha_details

    }
}
