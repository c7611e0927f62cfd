/*
 * Shows a Pitra Dosha report built from the user's stored birth details. onCreate reads the user
 * and the language from preferences and binds the views. It then shows the report stored for that
 * language, or fetches it when none is stored and the network is up. Fetched responses with both
 * report keys are saved under the Hindi or English key, and any non-empty response is parsed into
 * two text views. getPrefValue must run before executeAPI because getParams and getHeaders read
 * the fields it fills, and initView must run before responseData because displayData writes to
 * lateinit views.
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

class PitraDoshaReportActivity : AppCompatActivity(), View.OnClickListener {

    var mySharedPreferences: MySharedPreferences? = null
    var strHeader = ""

    var name: String? =""
    var first_name: String? =""
    var last_name: String? =""

    var day: String? =""
    var month: String? =""
    var year: String? =""
    var hour: String? =""
    var minute: String? =""
    var latitude: String? =""
    var longitude: String? =""
    var timezone: String? =""
    /**
     * Stays empty when the intent has no extras; any value other than "hi", including empty,
     * selects the English storage key.
     */
    var language_code: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pitra_dosha)
        AppAdmob.checkInterstitialAdTimer(this@PitraDoshaReportActivity, this@PitraDoshaReportActivity)
        ViewUtils.set_FirebaseAnalytics_Events(this@PitraDoshaReportActivity, "Pitra Dosha")
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

        // getPrefValue runs before init_view_header because set_header reads strHeader, which
        // getPrefValue assigns.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        AppAdmob.loadBannerAds(this, findViewById<View>(R.id.ad_view_container) as LinearLayout)

        try {
            // Use the stored report for the selected language; fetch it only when none is stored
            if (language_code.equals("hi")){
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_PITRI_DOSHA_API_HI)
            }else{
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_PITRI_DOSHA_API_EN)

            }

            // isEmpty is true for both null and "", so either one starts a request; without a
            // network only the dialog appears and both text views stay unfilled.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else
                    ViewUtils.showAlertDialog_InterNet(this)
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // The !! holds here because isEmpty returned false, which rules out null.
                responseData(apiSavedData!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + "" + e)
        }
    }

    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            // The extras must carry the title; without it the !! throws, and since getPrefValue is
            // called outside onCreate's try, the exception is not caught.
            strHeader = bundle_data?.getString(AppConstants.argument_Title)!!

            val userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)

            // The stored user JSON must be present, because Gson returns null for null input and
            // the user_data!! reads below would then throw.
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

            // String templates and concatenation print null as "null", so a missing last name
            // gives "FirstName null".
            name = user_data!!.first_name + " " + user_data!!.last_name

            // Falls back to the English constant when no language has been chosen.
            language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!

        }
    }

    lateinit var txt_header: AppCompatTextView
    lateinit var img_back_arrow: AppCompatImageView
    lateinit var img_info: AppCompatImageView

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        img_back_arrow.visibility =View.VISIBLE
        // Only the back arrow gets this activity as its click listener, so onClick handles just
        // that id.
        img_info.visibility =View.GONE

        img_back_arrow.setOnClickListener(this@PitraDoshaReportActivity)
        set_header()
    }

    fun set_header() {
        txt_header.setText(strHeader)
    }

    lateinit var txt_meaning_of_pitri_dosha: AppCompatTextView
    lateinit var txt_conclusion: AppCompatTextView

    fun initView() {
        txt_conclusion = findViewById(R.id.txt_conclusion)
        txt_meaning_of_pitri_dosha = findViewById(R.id.txt_meaning_of_pitri_dosha)
    }

    fun set_On_Click() {

    }

    override fun onClick(v: View?) {
        // v!! assumes the framework passes the clicked view, which it does for registered
        // listeners.
        when (v!!.id) {
            R.id.img_back_arrow -> {

                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideSoftInput(this@PitraDoshaReportActivity, this@PitraDoshaReportActivity)
                onBackPressed()
            }
        }
    }

    var meaning_of_pitri_dosha: String?=""
    var conclusion : String?=""
    private var apiSavedData: String? =""



    fun executeAPI() {

        val urlPath = AppConstants.API_END_POINT + AppConstants.PITRI_DOSHA_API

        val request: StringRequest = object : StringRequest(
            Method.POST, urlPath, Response.Listener { response ->
                if (!TextUtils.isEmpty(response)) {
                    // An incomplete response is still shown below but is not stored, so the next
                    // launch requests it again.
                    if (!isCompleteReport(response)) {
                        Log.e("PITRI_DOSHA_API response not stored", "" + response)
                    } else if (language_code.equals("hi")){
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_PITRI_DOSHA_API_HI, response)
                    }else{
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_PITRI_DOSHA_API_EN, response)

                    }
                    responseData(response)
                }
            }, Response.ErrorListener { error ->
                Log.e("Response_error", "" + error)
                // Matches only when the error's text is exactly the class name, which is a
                // ClientError with no message. Every other failure except auth shows a toast.
                if ("com.android.volley.ClientError" == "" + error) {
                    AppConstants.call_work_in_progress_activity(this@PitraDoshaReportActivity)
                } else if (error !is AuthFailureError) {
                    AppToast.lBottom(this@PitraDoshaReportActivity, getString(R.string.something_went_wrong_please_try_again_later))
                }
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()

                // toString on a null field sends the text "null", so for example a missing hour is
                // posted as hour=null.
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
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()

                // Both headers are added only when basic returns a value; Accept-language uses the
                // same code that picks the storage key, so the language of the saved report
                // matches that key.
                val userAgent = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (userAgent != null) {
                    params["Authorization"] = userAgent
                    params["Accept-language"] = language_code
                }
                return params
            }
        }

        // Volley's own response cache is turned off; reuse of reports comes only from the
        // preference entries written above.
        request.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(request)
    }

    /**
     * Returns true only for valid JSON that has both keys responseData reads; text that is not
     * JSON counts as incomplete instead of throwing.
     */
    private fun isCompleteReport(response: String): Boolean {
        return try {
            val res = JSONObject(response)
            res.has("what_is_pitri_dosha") && res.has("conclusion")
        } catch (e: Exception) {
            false
        }
    }

    var gson: Gson? = null
    var user_data: UserData? = null
    var bundle_data: Bundle? = null

    fun responseData(response : String) {
        try {
            Log.e("PITRI_DOSHA_API executeAPI response", "" + response)

            // Text that is not valid JSON throws here, and the outer catch skips displayData, so
            // the views keep their previous text.
            val res = JSONObject(response)
            // JSONObject.get throws for a missing key, so if only "conclusion" is missing, the new
            // meaning is kept, conclusion keeps its earlier value and displayData still runs.
            try {
                meaning_of_pitri_dosha = res.get("what_is_pitri_dosha").toString()
                conclusion = res.get("conclusion").toString()

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("PITRI_DOSHA_API Exception", "" + e)
            }
            displayData()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PITRI_DOSHA_API Exception", "" + e)
        }
    }

    fun displayData() {
        // Both fields start as "", so views shown before any successful parse are blank.
        txt_meaning_of_pitri_dosha.setText(meaning_of_pitri_dosha)
        txt_conclusion.setText(conclusion)
    }

}
