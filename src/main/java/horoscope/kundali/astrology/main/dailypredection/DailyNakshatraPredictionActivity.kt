/*
 * Shows a daily nakshatra prediction built from the stored user's birth details, using a
 * per-language response saved in shared preferences when one exists and otherwise fetching it with
 * a Volley POST. onCreate first loads the birth data and language from preferences, then binds the
 * views, then chooses the cached or network path. Both paths end in responseData, which parses the
 * JSON into string fields and hands them to displayData. The cache key depends on language_code,
 * so that value must be loaded before the lookup and before any request is built.
 */
package horoscope.kundali.astrology.main.dailypredection

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.Response
import com.android.volley.VolleyError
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
 * The activity is its own click listener, but only the back arrow is registered with it.
 */
class DailyNakshatraPredictionActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var txt_header: AppCompatTextView
    private lateinit var txt_prediction_date: AppCompatTextView
    private lateinit var txt_birth_moon_sign: AppCompatTextView
    private lateinit var txt_birth_moon_nakshatra: AppCompatTextView
    private lateinit var txt_health: AppCompatTextView
    private lateinit var txt_emotions: AppCompatTextView
    private lateinit var txt_profession: AppCompatTextView
    private lateinit var txt_personal_life: AppCompatTextView
    private lateinit var txt_travel: AppCompatTextView

    private lateinit var txt_luck: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var gson: Gson
    /**
     * Extras of the launching intent; when present they must carry the header title.
     */
    private var bundle_data: Bundle? = null

    private lateinit var user_data: UserData
    private var strHeader = ""
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    /**
     * Birth details are kept as the raw strings from UserData and sent unchanged as request
     * parameters.
     */
    var day = ""
    var month = ""
    var year = ""
    var hour = ""
    var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    /**
     * Values parsed from the response, held until displayData copies them into the views.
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
     * Only "hi" selects the Hindi cache key; any other value, including the English default, uses
     * the English key.
     */
    var language_code = ""
    private var apiSavedData = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_prediction)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Nakshatra Prediction")
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        // getPrefValue must run first: set_header reads strHeader and the cache lookup below reads
        // language_code. initView must also run before responseData, whose displayData writes into
        // those views.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        val ad_view_container = findViewById<LinearLayout>(R.id.ad_view_container)
        AppConstants.banner_admob(this, this, ad_view_container)
        try {
            // For example, with language_code "hi" the Hindi entry is read; if it holds a
            // response, no request is made for that language.
            apiSavedData = if (language_code == "hi") {
                mySharedPreferences.getString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_HI)
            } else {
                mySharedPreferences.getString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_EN)
            }
            // An empty saved value means nothing is cached yet. The code then fetches only when a
            // network is available, and otherwise just shows the alert, leaving the fields blank.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } else {
                Log.e("apiSavedData = ", "$apiSavedData")
                responseData(apiSavedData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e.toString())
        }
    }

    /**
     * Reads the title from the intent and the user's birth data and language from preferences.
     * KEY_USER_DATA must hold JSON that Gson can map to UserData.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            // The double-bang throws if extras exist but lack argument_Title.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }
        val userData = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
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
        name = user_data.first_name + " " + user_data.last_name
        // Falls back to AppConstants.ENGLISH_LANG when no language has been chosen.
        language_code =
            mySharedPreferences.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        img_back_arrow.visibility = View.VISIBLE
        // The info icon is hidden, so only the back arrow is clickable in the header.
        img_info.visibility = View.GONE
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    fun initView() {
        txt_prediction_date = findViewById(R.id.txt_prediction_date)
        txt_birth_moon_sign = findViewById(R.id.txt_birth_moon_sign)
        txt_birth_moon_nakshatra = findViewById(R.id.txt_birth_moon_nakshatra)
        txt_health = findViewById(R.id.txt_health)
        txt_emotions = findViewById(R.id.txt_emotions)
        txt_profession = findViewById(R.id.txt_profession)
        txt_personal_life = findViewById(R.id.txt_personal_life)
        txt_travel = findViewById(R.id.txt_travel)
        txt_luck = findViewById(R.id.txt_luck)
    }

    fun set_On_Click() {}
    override fun onClick(v: View?) {
        // The view is assumed non-null. The keyboard is hidden before leaving the screen.
        if (v!!.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()
        }
    }

    /**
     * Builds the POST request with the birth details as form parameters, then queues it on the
     * application-wide queue.
     */
    fun executeAPI() {
        val url = "https://api.vedicrishiastro.com/v1/" + AppConstants.DAILY_NAKSHATRA_API
        val stringRequest: StringRequest = object : StringRequest(Method.POST, url,
            Response.Listener { s ->
                if (!TextUtils.isEmpty(s)) {
                    // The raw response is saved under the key for the current language before
                    // parsing. It is stored even if parsing later fails.
                    if (language_code == "hi") {
                        mySharedPreferences.putString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_HI, s)
                    } else {
                        mySharedPreferences.putString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_EN, s)
                    }
                    responseData(s)
                }
            }, Response.ErrorListener { e: VolleyError ->
                Log.e("Response_error", "" + e.toString())
                // VolleyError.toString is the class name, followed by ": message" when there is a
                // message. So this branch only matches a ClientError with no message; every other
                // error is only logged.
                if ("com.android.volley.ClientError" == "" + e.toString()) {
                    AppConstants.call_work_in_progress_activity(this@DailyNakshatraPredictionActivity)
                }
            }) {
            // Volley calls this to build the POST body from the fields filled by getPrefValue.
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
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
                val params: MutableMap<String, String> = HashMap()
                // Both headers are added only when AppConstants.basic returns non-null. Otherwise
                // the request goes out with no Authorization or Accept-language header.
                AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)?.let {
                    params["Authorization"] = it
                    params["Accept-language"] = language_code
                }
                return params
            }
        }
        // Volley's own response cache is turned off, because responses are kept in preferences
        // instead.
        stringRequest.setShouldCache(false)
        MyApplication.instance!!.addToRequestQueue(stringRequest)
    }

    /**
     * A missing key or malformed JSON throws, is caught and logged, and displayData is skipped.
     * Fields assigned before the failure keep their new values.
     */
    private fun responseData(response: String) {
        try {
            Log.e("DAILY_NAKSHATRA_API response", "" + response)
            val jObject1 = JSONObject(response)
            // get().toString() turns any JSON value into text. A number 5 becomes "5", and a JSON
            // null becomes "null".
            birth_moon_sign = jObject1.get("birth_moon_sign").toString()
            birth_moon_nakshatra = jObject1.get("birth_moon_nakshatra").toString()
            prediction_date = jObject1.get("prediction_date").toString()
            // The six topic texts sit in a nested "prediction" object rather than at the top
            // level.
            val jObject2 = jObject1.getJSONObject("prediction")
            health = jObject2.get("health").toString()
            emotions = jObject2.get("emotions").toString()
            profession = jObject2.get("profession").toString()
            luck = jObject2.get("luck").toString()
            personal_life = jObject2.get("personal_life").toString()
            travel = jObject2.get("travel").toString()
            displayData()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e.toString())
        }
    }

    /**
     * Must run on the main thread. Both callers run there: onCreate, and the Volley listener,
     * which is delivered on the main thread by default.
     */
    private fun displayData() {
        txt_birth_moon_nakshatra.text = birth_moon_nakshatra
        txt_birth_moon_sign.text = birth_moon_sign
        txt_prediction_date.text = prediction_date
        txt_health.text = health
        txt_emotions.text = emotions
        txt_profession.text = profession
        txt_personal_life.text = personal_life
        txt_luck.text = luck
        txt_travel.text = travel
    }
}
