/*
 * Shows whether the stored user's birth chart has Kaal Sarpa, using a report fetched from a remote
 * astrology API or a copy cached in shared preferences for each language. onCreate reads the
 * header title from the intent extras and the birth details from the stored user JSON, binds the
 * views, then either parses the cached response or posts a form request when the network is up.
 * Each non-empty response is cached under the Hindi or English key and goes through responseData,
 * which fills the one-line verdict and, when present is true, the HTML report; displayData then
 * writes both to the text views.
 */
package horoscope.kundali.astrology.main.kalsarpa

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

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

import java.util.HashMap

class KaalSarpaActivity : AppCompatActivity(), View.OnClickListener {
    private var strHeader = ""
    private lateinit var txt_header: AppCompatTextView
    private var bundle_data: Bundle? = null
    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var user_data: UserData
    private lateinit var gson: Gson
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    /**
     * Null until a response is parsed; it decides whether the description view is shown.
     */
    private var present: Boolean? = null

    private lateinit var txt_desc: AppCompatTextView
    private lateinit var txt_title: AppCompatTextView

    /**
     * Birth details sent as form fields; they stay empty strings when the activity starts without
     * extras.
     */
    var day = ""
    var month = ""
    var year =  ""
    var hour =  ""
    var minute = ""
    var latitude =  ""
    var longitude =  ""
    var timezone = ""
    var language_code = ""

    private var one_line = ""
    private var report = ""

    /**
     * Raw JSON read from the language-specific cache key; an empty value means nothing is cached
     * yet.
     */
    private var apiSavedData = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kal_sharp)
        ViewUtils.set_FirebaseAnalytics_Events(
            this@KaalSarpaActivity,
            "Kaal Sarpa"
        )
        // Preferences and Gson must exist before getPrefValue, which uses both.
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

        // Must run before init_view_header, because set_header copies strHeader, which is filled
        // here.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        val ad_view_container  = findViewById<View>(R.id.ad_view_container) as LinearLayout
        AppConstants.banner_admob(this@KaalSarpaActivity, this@KaalSarpaActivity, ad_view_container)

        try {
            // Any code other than "hi", including an empty one when there were no extras, uses the
            // English cache key.
            if(language_code.equals("hi")){
                apiSavedData = mySharedPreferences.getString(MySharedPreferences.KEY_KAL_SARPA_API_HI)
            }
            else{
                apiSavedData = mySharedPreferences.getString(MySharedPreferences.KEY_KAL_SARPA_API_EN)
            }

            // Use the cached report when available, otherwise fetch it
            if(TextUtils.isEmpty(apiSavedData)){
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@KaalSarpaActivity)
                }
            }else{
                Log.e("apiSavedData = ", "${apiSavedData}")
                responseData(apiSavedData)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "$e")
        }
    }

    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            // Throws if extras exist but carry no title, because of the non-null assertion.
            strHeader = bundle_data!!.getString(AppConstants.Argument_Title)!!

            val userData = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
            // user_data is assigned only in this branch and read only inside it, so the lateinit
            // field is never read unassigned.
            user_data = gson.fromJson(userData, UserData::class.java)
            Log.e("userData", "$userData")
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

            name = "${user_data.first_name} ${user_data.last_name}"
            // Falls back to the English constant when no language has been selected; this value
            // picks the cache key and is sent as the Accept-language header.
            language_code = mySharedPreferences.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
        }
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        img_back_arrow.visibility = View.VISIBLE
        // Only the back arrow gets a click listener, so onClick handles just that id.
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)

        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    fun initView() {

        txt_title = findViewById<View>(R.id.txt_title) as AppCompatTextView
        txt_desc = findViewById<View>(R.id.txt_desc) as AppCompatTextView

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(
                    this@KaalSarpaActivity,
                    this@KaalSarpaActivity
                )
                onBackPressed()
            }
        }
    }

    fun executeAPI() {

            val api = AppConstants.KAL_SARPA_API

            val urls = "https://api.vedicrishiastro.com/v1/" + api

            // The anonymous subclass supplies the form body and headers that Volley reads when it
            // sends the request.
            val postRequest: StringRequest =  object : StringRequest(Method.POST, urls,
                Response.Listener { response ->

                    if (!TextUtils.isEmpty(response)) {
                        // Caches the raw body under the same language key onCreate reads, so later
                        // launches in that language skip the network.
                        if(language_code.equals("hi")){
                            mySharedPreferences.putString(MySharedPreferences.KEY_KAL_SARPA_API_HI, response!!)
                        }
                        else{
                            mySharedPreferences.putString(MySharedPreferences.KEY_KAL_SARPA_API_EN, response!!)
                        }

                        responseData(response)
                    }

                },
                Response.ErrorListener { error ->
                    Log.e("Response_error", "$error")
                    // A Throwable's string equals its bare class name only when it has no message,
                    // so only a ClientError without a message opens the work-in-progress screen;
                    // other errors are just logged.
                    if ("com.android.volley.ClientError".equals("" + error)) {
                        AppConstants.call_work_in_progress_activity(this@KaalSarpaActivity)
                    }
                }) {

                override fun getParams(): MutableMap<String, String> {
                    val params: MutableMap<String, String> = HashMap()

                    // Eight form fields, all taken unchanged from the stored user data.
                    params[AppConstants.PARAM_DAY] = day
                    params[AppConstants.PARAM_MONTH] = month
                    params[AppConstants.PARAM_YEAR] = year
                    params[AppConstants.PARAM_HOUR] = hour
                    params[AppConstants.PARAM_MIN] = minute
                    params[AppConstants.PARAM_LATITUDE] = latitude
                    params[AppConstants.PARAM_LONGITUDE] = longitude
                    params[AppConstants.PARAM_TIME_ZONE] = timezone

                    Log.e("params", "$params")
                    return params
                }

                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    val auth_string = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)

                    // When no auth string is produced, neither header is added and the map is sent
                    // empty.
                    if (auth_string != null) {
                        headers["Authorization"] = auth_string
                        headers["Accept-language"] = language_code
                    }
                    return headers
                }
            }
            // Volley's own cache is turned off; the response is kept only in the preferences
            // written by the listener.
            postRequest.setShouldCache(false)
            MyApplication.getInstance()!!.addToRequestQueue(postRequest)
    }

    fun responseData(response: String) {

        try {
            Log.e("KAL_SARPA_API executeAPI response", "" + response)
            // Invalid JSON throws here, and the outer catch skips displayData, so the views keep
            // their previous text.
            val jsonObject2 = JSONObject(response)
            try {
                // If "present" is missing or not a boolean, the inner catch logs it and
                // displayData still runs with whatever one_line and report already hold.
                present = jsonObject2.get("present") as Boolean?
                one_line = jsonObject2.get("one_line").toString()

                if(present == true){
                    txt_desc.visibility = View.VISIBLE
                    // Only a positive result has a nested "report" object, whose "report" string
                    // holds the HTML description.
                    val jasonObject_report: JSONObject = jsonObject2.getJSONObject("report")
                    Log.e("jasonObject_report", "" + jasonObject_report)
                    report = jasonObject_report.getString("report")
                }else{
                    // With a false result the report is not read, so report stays as before (empty
                    // on first parse) and its view is hidden.
                    txt_desc.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("KAL_SARPA_API Exception", "" + e.toString())
            }
            displayData()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("KAL_SARPA_API Exception", "" + e.toString())
        }

    }

    fun set_On_Click() {

    }



    fun displayData() {

        txt_title.text = one_line
        // API 24 and newer take explicit flags: compact mode plus a line break after blockquotes;
        // older versions use the legacy one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_desc.text = Html.fromHtml(report, Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
        } else {
            txt_desc.text = Html.fromHtml(report)
        }


    }




}
