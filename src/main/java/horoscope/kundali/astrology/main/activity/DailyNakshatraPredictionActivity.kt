/*
 * Shows a daily nakshatra prediction built from the birth details of the user stored in shared
 * preferences. onCreate first reads the screen title and user data, binds the header and result
 * views, then looks for a cached API response under a key chosen by language_code. With a cache it
 * parses that text straight away; with none it posts the birth details to the API, and the
 * response listener stores the body under the same key before parsing it. responseData fills the
 * string fields and displayData copies them into the text views, so initView must run before any
 * response is parsed.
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

/**
 * Implements View.OnClickListener so the header back arrow can send its clicks to onClick.
 */
class DailyNakshatraPredictionActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_header: AppCompatTextView
    private var bundle_data: Bundle? = null
    private var strHeader = ""
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    /**
     * Birth details copied from UserData in getPrefValue and sent unchanged as POST form values by
     * executeAPI; they are strings and are not checked here.
     */
    var day = ""
    var month = ""
    var year = ""
    var hour = ""
    var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    private lateinit var user_data: UserData
    private lateinit var gson: Gson

    /**
     * Values parsed from the API response by responseData and shown by displayData.
     */
    private var birth_moon_sign = ""
    private var birth_moon_nakshatra = ""
    private var health = ""
    private var emotions = ""
    private var profession = ""
    private var luck = ""
    private var personal_life = ""
    private var travel = ""
    private var prediction_date = ""

    /**
     * Nullable view references set in initView; displayData dereferences them with !!, so it
     * throws if it runs before initView.
     */
    private var txt_prediction_date: AppCompatTextView? = null
    private var txt_birth_moon_sign: AppCompatTextView? = null
    private var txt_birth_moon_nakshatra: AppCompatTextView? = null
    private var txt_health: AppCompatTextView? = null
    private var txt_emotions: AppCompatTextView? = null
    private var txt_profession: AppCompatTextView? = null
    private var txt_personal_life: AppCompatTextView? = null
    private var txt_travel: AppCompatTextView? = null
    private var txt_luck: AppCompatTextView? = null
    /**
     * Raw JSON read from the cache for the current language; null or "" means there is nothing
     * cached.
     */
    private var apiSavedData: String? = ""
    /**
     * Only the exact value "hi" picks the Hindi cache key; any other code, including the English
     * default, uses the English key, and the code itself is sent as the Accept-language header.
     */
    var language_code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_prediction)
        AppAdmob.checkInterstitialAdTimer(this, this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Nakshatra Prediction")
        mySharedPreferences = MySharedPreferences.getInstance(this)!!
        gson = Gson()
        // Must run before init_view_header, because set_header reads strHeader, and before the
        // cache lookup below, which depends on language_code; it sits outside the try block, so
        // its exceptions are not caught.
        getPrefValue()
        init_view_header()
        // Must come before the cache branch, because responseData can call displayData right away.
        initView()
        set_On_Click()
        val bannerContainer = findViewById<View>(R.id.ad_view_container) as LinearLayout
        AppAdmob.loadBannerAds(this, bannerContainer)

        try {
            // A cached response for the current language is shown without calling the API again
            if (language_code.equals("hi")) {
                apiSavedData =
                    mySharedPreferences.getString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_HI)
            } else {
                apiSavedData =
                    mySharedPreferences.getString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_EN)
            }
            // TextUtils.isEmpty is true for both null and "", so a cache that responseData cleared
            // to "" after a parse failure leads to a new request here.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    // With no cache and no network, only a dialog is shown, and the result views
                    // keep whatever text the layout gives them.
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ",""+e)
        }
    }

    /**
     * Reads the title extra, the stored user JSON and the selected language into fields. If extras
     * exist but have no title, the !! throws; if there are no extras, strHeader stays "". If Gson
     * returns null for the stored user JSON, the !! after fromJson throws.
     */
    fun getPrefValue() {
        val extras = intent.extras
        bundle_data = extras
        extras?.let {
            strHeader = it.getString(AppConstants.Argument_Title)!!
        }

        val userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        user_data = gson.fromJson(userData, UserData::class.java)!!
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
        // Joins first and last name with one space, so "A" and "B" give "A B".
        name = user_data.first_name + " " + user_data.last_name
        // Falls back to AppConstants.ENGLISH_LANG when no language has been stored.
        language_code = mySharedPreferences.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)!!
        img_back_arrow = findViewById(R.id.img_back_arrow)!!
        img_info = findViewById(R.id.img_info)!!
        img_back_arrow.visibility = View.VISIBLE
        // Only the back arrow is shown and wired to this activity's onClick; the info icon stays
        // hidden.
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.setText(strHeader)
    }

    fun initView() {
        txt_prediction_date = findViewById<View>(R.id.txt_prediction_date) as AppCompatTextView
        txt_birth_moon_sign = findViewById<View>(R.id.txt_birth_moon_sign) as AppCompatTextView
        txt_birth_moon_nakshatra =
            findViewById<View>(R.id.txt_birth_moon_nakshatra) as AppCompatTextView
        txt_health = findViewById<View>(R.id.txt_health) as AppCompatTextView
        txt_emotions = findViewById<View>(R.id.txt_emotions) as AppCompatTextView
        txt_profession = findViewById<View>(R.id.txt_profession) as AppCompatTextView
        txt_personal_life = findViewById<View>(R.id.txt_personal_life) as AppCompatTextView
        txt_travel = findViewById<View>(R.id.txt_travel) as AppCompatTextView
        txt_luck = findViewById<View>(R.id.txt_luck) as AppCompatTextView
    }

    /**
     * Handles only the back arrow: it hides the soft keyboard, then goes back.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this, this)
                onBackPressed();
            }

        }
    }

    /**
     * Sends a POST request with the birth details as form parameters. A non-empty body is written
     * to the language-specific cache before parsing, and an empty body is ignored without any
     * message.
     */
    fun executeAPI() {
        val url: String = AppConstants.API_END_POINT + AppConstants.DAILY_NAKSHATRA_API

        val stringRequest: StringRequest = object :
            StringRequest(Method.POST, url,
                Response.Listener { response ->
                    if (!TextUtils.isEmpty(response)) {
                        if (language_code.equals("hi")) {
                            mySharedPreferences.putString(
                                MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_HI,
                                response as String?
                            )
                        } else {
                            mySharedPreferences.putString(
                                MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_EN,
                                response as String?
                            )
                        }
                        // If parsing fails, responseData clears the cache entry that was just
                        // written.
                        responseData(response)
                    }
                },
                Response.ErrorListener { error ->
                    Log.e("Response_error", "" + error)

                    // Throwable.toString() is the bare class name only when there is no message.
                    // So only a message-less ClientError opens the work-in-progress screen; all
                    // other errors except auth failures show a toast.
                    if ("com.android.volley.ClientError".equals("" + error)) {

                        AppConstants.call_work_in_progress_activity(this@DailyNakshatraPredictionActivity)
                    } else if (error !is AuthFailureError) {
                        // An AuthFailureError gets only the log line above, with no toast.
                        AppToast.lBottom(this@DailyNakshatraPredictionActivity, getString(R.string.something_went_wrong_please_try_again_later))
                    }
                }) {
            // Volley calls this when it builds the request body, so the fields hold their values
            // from that moment, after getPrefValue has filled them.
            override fun getParams(): Map<String, String>? {
                val params: MutableMap<String, String> = HashMap()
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

            // Adds both the Authorization and Accept-language headers only when AppConstants.basic
            // returns a non-null value; otherwise the map goes out empty.
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                var auth = ""
                val basic: String? =
                    AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (basic != null) {
                    auth = basic
                    params["Authorization"] = auth
                    params["Accept-language"] = language_code
                }

                return params
            }
        }
        // Turns off Volley's HTTP cache for this request; reuse of responses is handled through
        // the shared-preferences cache instead.
        stringRequest.setShouldCache(false)

        // Queues the request on the app-wide queue; Volley delivers the listeners above on the
        // main thread by default, so they may touch views directly.
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * Expects top-level birth_moon_sign, birth_moon_nakshatra and prediction_date, plus a
     * prediction object holding health, emotions, profession, luck, personal_life and travel. A
     * missing key makes get throw a JSONException, so the catch runs and displayData is skipped,
     * while fields parsed before the failure keep their new values. A JSON null value becomes the
     * text "null" through toString.
     */
    private fun responseData(response: String) {
        try {
            Log.e("DAILY_NAKSHATRA_API response", "" + response)
            var jsonObject = JSONObject(response)
            birth_moon_sign = jsonObject.get("birth_moon_sign").toString()
            birth_moon_nakshatra = jsonObject.get("birth_moon_nakshatra").toString()
            prediction_date = jsonObject.get("prediction_date").toString()
            var predictionObj = jsonObject.getJSONObject("prediction")!!
            health = predictionObj.get("health").toString()
            emotions = predictionObj.get("emotions").toString()
            profession = predictionObj.get("profession").toString()
            luck = predictionObj.get("luck").toString()
            personal_life = predictionObj.get("personal_life").toString()
            travel = predictionObj.get("travel").toString()
            displayData()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
            // A body that cannot be parsed is not kept, so the next open requests it again.
            if (language_code.equals("hi")) mySharedPreferences.putString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_HI, "") else mySharedPreferences.putString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_EN, "")
        }
    }

    /**
     * Writes all nine parsed fields to their views, so it needs initView to have run first.
     */
    private fun displayData() {
        txt_birth_moon_nakshatra!!.setText(birth_moon_nakshatra)
        txt_birth_moon_sign!!.setText(birth_moon_sign)
        txt_prediction_date!!.setText(prediction_date)
        txt_health!!.setText(health)
        txt_emotions!!.setText(emotions)
        txt_profession!!.setText(profession)
        txt_personal_life!!.setText(personal_life)
        txt_luck!!.setText(luck)
        txt_travel!!.setText(travel)
    }

    fun set_On_Click() {


    }


}
