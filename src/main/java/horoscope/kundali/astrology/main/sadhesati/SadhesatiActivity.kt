/*
 * Shows a Sadhe Sati report for the stored user, built from their birth details and chosen
 * language. The report comes either from a cached JSON reply for that language or from a POST of
 * the birth details to a remote API. onCreate fixes the call order so the title, language code and
 * views are ready before any data arrives. Each non-empty API reply is stored under a Hindi or
 * English preference key, then goes through responseData. responseData copies five JSON fields
 * into String fields, and displayData writes them to the text views.
 */
package horoscope.kundali.astrology.main.sadhesati

import android.os.Bundle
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

/**
 * Holds the birth fields as strings because they are sent unchanged as form parameters in
 * executeAPI.
 */
class SadhesatiActivity : AppCompatActivity(), View.OnClickListener {

    private var mySharedPreferences: MySharedPreferences? = null
    private var bundle_data: Bundle? = null
    private var user_data: UserData? = null
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_header: AppCompatTextView
    private var gson: Gson? = null

    private var strHeader = ""
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    var day = ""
    var month = ""
    var year = ""
    var hour = ""
    var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    var language_code = ""

    private var date:String = ""
    private var moon_sign:String = ""
    private var saturn_sign:String = ""
    private var sadhesati:String = ""
    private var meaning_of_sadhesati:String = ""
    private var apiSavedData:String? = ""

    private lateinit var txt_consideration_date: AppCompatTextView
    private lateinit var txt_moon_sign: AppCompatTextView
    private lateinit var txt_saturn_sign: AppCompatTextView
    private lateinit var txt_sadhesati: AppCompatTextView
    private lateinit var txt_meaning_of_sadhesati: AppCompatTextView

    /**
     * getPrefValue must run before init_view_header, because set_header reads strHeader. It must
     * also run before the cache lookup, which picks its key from language_code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sadhesati)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Sadhe Sati")

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        val ad_view_container = findViewById<View>(R.id.ad_view_container) as LinearLayout
        AppConstants.banner_admob(this, this, ad_view_container)

        try {
            // A cached response for the selected language is shown without calling the API
            if(language_code == "hi")
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_SADHESATI_API_HI)
            else
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_SADHESATI_API_EN)

            // A null or empty cached string counts as no cache. With no network, only the alert is
            // shown and the report fields stay blank.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData.toString())
            }
        }catch (ex:Exception){
            ex.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + ex.toString())
        }
    }

    /**
     * Fills the fields only when the intent has extras. The title extra must be present, or the !!
     * throws. Without extras every field stays "", so language_code is not "hi" and the English
     * cache key is used. The birth fields come from the UserData JSON stored under KEY_USER_DATA,
     * not from the intent.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if(bundle_data!=null){
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!

            val userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
            user_data = gson!!.fromJson(userData, UserData::class.java)
            Log.e("userData", ""+userData)

            first_name = user_data!!.first_name
            last_name = user_data!!.last_name
            day = user_data!!.birth_day
            month = user_data!!.birth_month
            year = user_data!!.birth_year
            hour = user_data!!.birth_hour_24
            minute = user_data!!.birth_minute
            latitude = user_data!!.birth_latitude
            longitude = user_data!!.birth_longitude
            timezone = user_data!!.birth_timezone
            // Joins the two names with one space, so first "Ravi" and last "Kumar" give "Ravi
            // Kumar".
            name = user_data!!.first_name+" "+user_data!!.last_name

            // Falls back to AppConstants.ENGLISH_LANG when no language has been saved.
            language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
        }
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header(){
        txt_header.text = strHeader
    }

    fun initView() {
        txt_consideration_date = findViewById(R.id.txt_consideration_date)
        txt_moon_sign = findViewById(R.id.txt_moon_sign)
        txt_saturn_sign = findViewById(R.id.txt_saturn_sign)
        txt_sadhesati = findViewById(R.id.txt_sadhesati)
        txt_meaning_of_sadhesati = findViewById(R.id.txt_meaning_of_sadhesati)
    }

    fun set_On_Click() {

    }

    /**
     * Only the back arrow is handled. It hides the keyboard first, then leaves the screen, and
     * other ids do nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this,this)
                onBackPressed()
            }
        }
    }

    fun executeAPI() {
        val BASE_URL = "https://api.vedicrishiastro.com/v1/"+AppConstants.SADHESATI_API
        // Volley calls the listeners on the main thread, so responseData can update the views
        // directly.
        var stringRequest: StringRequest =
            object : StringRequest(Method.POST, BASE_URL, Response.Listener<String> { response ->
                if (!TextUtils.isEmpty(response)) {
                    // The reply is saved before parsing, so later visits in the same language
                    // reuse it without a request. An empty reply is neither saved nor shown.
                    if(language_code == "hi")
                        mySharedPreferences!!.putString(
                            MySharedPreferences.KEY_SADHESATI_API_HI, response)
                    else
                        mySharedPreferences!!.putString(
                            MySharedPreferences.KEY_SADHESATI_API_EN, response)

                    responseData(response)
                }
            }, Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // Throwable.toString returns just the class name when there is no message. So this
                // branch runs only for a ClientError without a message, and other errors are only
                // logged.
                if ("com.android.volley.ClientError" == "" + error.toString())
                    AppConstants.call_work_in_progress_activity(this)
            }) {
                // Sent as form fields taken from the strings read in getPrefValue, so the values
                // reach the server as stored.
                override fun getParams(): MutableMap<String, String> {
                    val params: MutableMap<String, String> = HashMap<String, String>()
                    params[AppConstants.PARAM_DAY] = day
                    params[AppConstants.PARAM_MONTH] = month
                    params[AppConstants.PARAM_YEAR] = year
                    params[AppConstants.PARAM_HOUR] = hour
                    params[AppConstants.PARAM_MIN] = minute
                    params[AppConstants.PARAM_LATITUDE] = latitude
                    params[AppConstants.PARAM_LONGITUDE] = longitude
                    params[AppConstants.PARAM_TIME_ZONE] = timezone
                    Log.e("params", "" + params)
                    return params
                }

                override fun getHeaders(): MutableMap<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    val credentials = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                    // The Accept-language header is added only with the credentials. A null result
                    // from basic sends the request with no headers at all.
                    if (credentials != null) {
                        headers["Authorization"] = credentials
                        headers["Accept-language"] = language_code
                    }
                    return headers
                }
            }
        // Turns off Volley's HTTP cache, so the shared preference entry is the only copy kept.
        stringRequest.setShouldCache(false)
        MyApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * A reply that is not valid JSON is caught by the outer try, and displayData is skipped.
     */
    fun responseData(response: String) {
        try {
            Log.e("SADHESATI_API executeAPI response", ""+response)
            val jsonObj = JSONObject(response)
            // JSONObject's get throws on a missing key, which stops the remaining assignments. If
            // moon_sign is missing, date is updated while the other three keep their earlier
            // values, often "". displayData still runs with that mix.
            try {
                date = jsonObj["consideration_date"].toString()
                moon_sign = jsonObj["moon_sign"].toString()
                saturn_sign = jsonObj["saturn_sign"].toString()
                // toString turns a JSON boolean into the text "true" or "false", which is shown as
                // it is.
                sadhesati = jsonObj["is_undergoing_sadhesati"].toString()
                meaning_of_sadhesati = jsonObj["what_is_sadhesati"].toString()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("SADHESATI_API Exception", ""+e.toString())
            }

            displayData()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SADHESATI_API Exception", ""+e.toString())
        }
    }

    /**
     * Relies on initView having bound the lateinit views. onCreate calls initView before any
     * cached or network reply can reach this method.
     */
    fun displayData() {
        txt_consideration_date.text = date
        txt_moon_sign.text = moon_sign
        txt_saturn_sign.text = saturn_sign
        txt_sadhesati.text = sadhesati
        txt_meaning_of_sadhesati.text = meaning_of_sadhesati
    }
}
