/*
 * Shows today's panchang for the user's place. It reads the stored profile and any saved current
 * location, then either reuses a cached JSON reply for the selected language or posts today's
 * date, time and coordinates to the panchang endpoint. Every reply, cached or fresh, goes through
 * responseData, which copies the JSON into string fields and then calls displayData to format the
 * times and fill the text views. onCreate has to run getPrefValue before the header is set and
 * initView before any reply is parsed, because displayData writes to lateinit views.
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
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

/**
 * Implements View.OnClickListener so the header's back arrow can register the activity itself as
 * its listener.
 */
class AdvancePanchangActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Obtained in onCreate before getPrefValue runs; every later !! on it depends on that order.
     */
    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView

    private lateinit var img_info: AppCompatImageView

    /**
     * Header title taken from the launching intent; stays empty when the intent has no extras.
     */
    private var strHeader: String = ""
    /**
     * Created in onCreate before getPrefValue uses it to parse the stored profile.
     */
    private var gson: Gson? = null
    private var user_data: UserData? = null
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    private var day = ""
    private var month = ""
    private var year = ""
    private var hour = ""
    private var minute = ""
    /**
     * Start as the birth place from the stored profile and are replaced in getPrefValue by the
     * saved current location when it differs from the defaults; getParams sends these strings as
     * they are.
     */
    var latitude = ""
    var longitude = ""
    var timezone = ""
    /**
     * Selected language from preferences; the value "hi" selects the Hindi cache key, and the same
     * value is also sent as the Accept-language header.
     */
    var language_code = ""
    /**
     * Read from preferences with defaults, then compared against those same defaults to decide
     * whether the current location replaces the birth place.
     */
    private var current_latitude: Double? = null
    private var current_longitude: Double? = null
    private var current_timezone: Double? = null

    /**
     * The string fields from here on hold text parsed from the latest reply by responseData, and
     * displayData reads them to fill the views.
     */
    private var panchang_day: String = ""
    private var tithi_special_name: String = ""
    private var tithi_end_time: String = ""
    private var nakshatra_name: String = ""
    private var nakshatra_end_time: String = ""
    private var karan_name: String = ""
    private var karan_end_time: String = ""
    private var yog_name: String = ""
    private var yog_end_time: String = ""

    private var paksha: String = ""
    private var sunrise: String = ""
    private var sunset: String = ""
    private var moonset: String = ""
    private var moonrise: String = ""
    private var moonsigh: String = ""
    private var ritu: String = ""

    private var vikram_samvat: String = ""
    private var shaka_samvat: String = ""
    private var month_amanta: String = ""
    private var month_purnimanta: String = ""

    private var abhijit_start_time: String = ""
    private var abhijit_end_time: String = ""

    private var rahu_kaal_start_time: String = ""
    private var rahu_kaal_end_time: String = ""

    private var guli_kaal_start_time: String = ""
    private var guli_kaal_end_time: String = ""

    private var yamghant_kaal_start_time: String = ""
    private var yamghant_kaal_end_time: String = ""

    private var disha_shool: String = ""

    /**
     * Bound in initView; displayData writes to each of them, so initView must have run first.
     */
    private lateinit var txt_panchang_date: AppCompatTextView
    private lateinit var txt_tithi_name: AppCompatTextView
    private lateinit var txt_tithi_end_time: AppCompatTextView
    private lateinit var txt_nakshatra_name: AppCompatTextView
    private lateinit var txt_nak_end_time: AppCompatTextView
    private lateinit var txt_karan_name: AppCompatTextView
    private lateinit var txt_karan_end_time: AppCompatTextView
    private lateinit var txt_yog_name: AppCompatTextView
    private lateinit var txt_yog_end_time: AppCompatTextView
    private lateinit var txt_paksha_name: AppCompatTextView
    private lateinit var txt_son_rise: AppCompatTextView
    private lateinit var txt_moon_rise: AppCompatTextView
    private lateinit var txt_moon_set: AppCompatTextView
    private lateinit var txt_son_set: AppCompatTextView
    private lateinit var txt_moon_sign: AppCompatTextView
    private lateinit var txt_ritu: AppCompatTextView
    private lateinit var txt_vikram_samvat: AppCompatTextView
    private lateinit var txt_shaka_samvat: AppCompatTextView
    private lateinit var txt_month_amanta: AppCompatTextView
    private lateinit var txt_month_purnimanta: AppCompatTextView

    private lateinit var txt_abhijit_time: AppCompatTextView
    private lateinit var txt_rahu_kaal_time: AppCompatTextView
    private lateinit var txt_yamaghata_time: AppCompatTextView
    private lateinit var txt_gulika_kaal_time: AppCompatTextView
    private lateinit var txt_disha_shool: AppCompatTextView


    /**
     * Extras of the launching intent, read only to get the title.
     */
    private var bundle_data: Bundle? = null

    /**
     * Tithi, nakshatra, karan and yog end times as read from the reply, kept as numbers before
     * being turned into display strings.
     */
    private var tithi_end_hour: Int? = null
    private var tithi_end_mins: Int? = null

    private var nakshatra_end_hour: Int? = null
    private var nakshatra_end_mins: Int? = null

    private var karan_end_hour: Int? = null
    private var karan_end_mins: Int? = null

    private var yog_end_hour: Int? = null
    private var yog_end_mins: Int? = null

    /**
     * Raw JSON reply read from the language's cache key; an empty value means no reply is stored.
     */
    private var apiSavedData: String? = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_panchang)

        AppAdmob.checkInterstitialAdTimer(this, this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Advance Panchang")

        mySharedPreferences = MySharedPreferences.getInstance(this@AdvancePanchangActivity)
        //access the json data by using gson
        gson = Gson()
        // getPrefValue fills strHeader and the coordinates, so it has to come before
        // init_view_header sets the title and before any request reads latitude and longitude.
        getPrefValue()
        init_view_header()
        // Views must be bound here before responseData runs below, since displayData writes to
        // these lateinit fields and would throw if they were unset.
        initView()
        set_On_Click()

        val ad_view_container: LinearLayout = findViewById(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this@AdvancePanchangActivity, ad_view_container)

        try {
            // The cache key depends only on the language, so a stored reply is shown without a new
            // request; within this class the entry is cleared only when parsing or display fails.
            if (language_code == "hi") {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_HI)
            } else {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN)
            }
            if (TextUtils.isEmpty(apiSavedData)) {
                // With no cached reply and no network, only the alert is shown and the views keep
                // their layout defaults.
                if (NetworkUtils.isNetworkAvailable(this@AdvancePanchangActivity)) {
                    executeAPI()
                } else ViewUtils.showAlertDialog_InterNet(this@AdvancePanchangActivity)
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData!!)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }


    /**
     * Loads the title from the intent and the user profile from preferences, then decides which
     * coordinates and timezone the request will use.
     */
    fun getPrefValue() {

        val extras = intent.extras
        bundle_data = extras
        if (bundle_data != null) {
            // When extras exist they must carry the title; a missing title throws on the !!.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }

        val userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        // Gson returns null when the stored string is null, and the !! reads below then throw, so
        // a profile must have been saved before this screen opens.
        user_data = gson!!.fromJson(userData, UserData::class.java!!)
        Log.e("userData", "" + userData)

        // Name and birth date and time are copied here, but getParams sends today's date and time,
        // so only latitude, longitude and timezone from this method reach the request.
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
        language_code = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!

        current_latitude = mySharedPreferences!!.getDouble_to_Long(
            MySharedPreferences.KEY_Current_Latitude,
            AppConstants.DEFAULT_LATITUDE
        )
        current_longitude = mySharedPreferences!!.getDouble_to_Long(
            MySharedPreferences.KEY_Current_Longitude,
            AppConstants.DEFAULT_LONGITUDE
        )
        current_timezone = mySharedPreferences!!.getDouble_to_Long(
            MySharedPreferences.KEY_Current_Timezone,
            AppConstants.DEFAULT_TIMEZONE
        )

        // Any one of the three differing from its default switches all three; for example, a
        // stored latitude off its default also replaces the birth longitude and timezone, even
        // when those two stored values still equal their defaults.
        if (current_latitude != AppConstants.DEFAULT_LATITUDE ||
            current_longitude != AppConstants.DEFAULT_LONGITUDE || current_timezone != AppConstants.DEFAULT_TIMEZONE
        ) {
            // The Double values become strings through toString, so 28.5 becomes "28.5", which is
            // the text getParams later sends.
            latitude = current_latitude.toString()
            longitude = current_longitude.toString()
            timezone = current_timezone.toString()
        }
    }

    /**
     * Binds the header views, shows the back arrow with this activity as its listener, hides the
     * info icon and writes the title.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        img_back_arrow.setVisibility(View.VISIBLE)
        img_info.setVisibility(View.GONE)
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.setText(strHeader)
    }

    fun initView() {
        txt_panchang_date = findViewById(R.id.txt_panchang_date)
        txt_tithi_name = findViewById(R.id.txt_tithi_name)
        txt_tithi_end_time = findViewById(R.id.txt_tithi_end_time)
        txt_nakshatra_name = findViewById(R.id.txt_nakshatra_name)
        txt_nak_end_time = findViewById(R.id.txt_nak_end_time)
        txt_karan_name = findViewById(R.id.txt_karan_name)
        txt_karan_end_time = findViewById(R.id.txt_karan_end_time)
        txt_yog_name = findViewById(R.id.txt_yog_name)
        txt_yog_end_time = findViewById(R.id.txt_yog_end_time)
        txt_paksha_name = findViewById(R.id.txt_paksha_name)
        txt_son_rise = findViewById(R.id.txt_son_rise)
        txt_moon_rise = findViewById(R.id.txt_moon_rise)
        txt_moon_set = findViewById(R.id.txt_moon_set)
        txt_son_set = findViewById(R.id.txt_son_set)
        txt_moon_sign = findViewById(R.id.txt_moon_sign)
        txt_ritu = findViewById(R.id.txt_ritu)
        txt_vikram_samvat = findViewById(R.id.txt_vikram_samvat)
        txt_shaka_samvat = findViewById(R.id.txt_shaka_samvat)
        txt_month_amanta = findViewById(R.id.txt_month_amanta)
        txt_month_purnimanta = findViewById(R.id.txt_month_purnimanta)
        txt_abhijit_time = findViewById(R.id.txt_abhijit_time)
        txt_rahu_kaal_time = findViewById(R.id.txt_rahu_kaal_time)
        txt_yamaghata_time = findViewById(R.id.txt_yamaghata_time)
        txt_gulika_kaal_time = findViewById(R.id.txt_gulika_kaal_time)
        txt_disha_shool = findViewById(R.id.txt_disha_shool)
    }

    fun set_On_Click() {
    }

    /**
     * In this class only the back arrow registers this listener; the keyboard is hidden before the
     * screen is left.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this, this)
                onBackPressed()
            }
        }
    }

    /**
     * Posts today's date and time plus the chosen coordinates as form parameters, with an
     * Authorization header and the language header. A non-empty reply is cached under the
     * language's key and then parsed.
     */
    fun executeAPI() {

        val url = AppConstants.API_END_POINT + AppConstants.ADVANCED_PANCHANG_API
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener<String> { response ->
                if (!TextUtils.isEmpty(response)) {

                    // An empty reply is neither cached nor shown. Storing before parsing lets the
                    // next onCreate reuse this reply, and responseData clears it again if it
                    // cannot be shown.
                    if (language_code.equals("hi")) {
                        mySharedPreferences!!.putString(
                            MySharedPreferences.KEY_ADVANCED_PANCHANG_API_HI,
                            response
                        )
                    } else {
                        mySharedPreferences!!.putString(
                            MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN,
                            response
                        )
                    }
                    responseData(response)
                }
            },
            Response.ErrorListener { error ->
                Log.e("Response_error", "" + error)
                // Compares the error's string form with the bare class name. Throwable.toString
                // gives only the class name when the message is null, so a ClientError with a
                // message, or any other error but an auth failure, shows a short message.
                if ("com.android.volley.ClientError" == "" + error) {
                    AppConstants.call_work_in_progress_activity(this@AdvancePanchangActivity)
                } else if (error !is AuthFailureError) {
                    // An AuthFailureError falls through both branches, so it only produces the log
                    // line.
                    AppToast.lBottom(this@AdvancePanchangActivity, getString(R.string.something_went_wrong_please_try_again_later))
                }
            }) {
            // Volley calls this when it builds the request body, so the date and time are read at
            // that moment rather than when executeAPI was called.
            override  fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                val today_date = Calendar.getInstance()
                // Calendar.MONTH counts from zero, so adding one gives the usual number: March
                // reads as 2 and is sent as "3".
                val month = today_date[Calendar.MONTH] + 1
                params[AppConstants.PARAM_DAY] = "" + today_date[Calendar.DAY_OF_MONTH]
                params[AppConstants.PARAM_MONTH] = "" + month
                params[AppConstants.PARAM_YEAR] = "" + today_date[Calendar.YEAR]
                // HOUR_OF_DAY uses a 24-hour clock, so 3 pm is sent as "15"; minutes have no zero
                // padding, so 7 minutes is sent as "7".
                params[AppConstants.PARAM_HOUR] = "" + today_date[Calendar.HOUR_OF_DAY]
                params[AppConstants.PARAM_MIN] = "" + today_date[Calendar.MINUTE]
                params[AppConstants.PARAM_LATITUDE] = "" + latitude
                params[AppConstants.PARAM_LONGITUDE] = "" + longitude
                params[AppConstants.PARAM_TIME_ZONE] = "" + timezone
                Log.e("params", "" + params)
                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params2 = HashMap<String, String>()
                // Both headers are added only when the credential string is non-null; otherwise
                // the request goes out with neither the authorization nor the language header.
                val credentials = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (credentials != null) {
                    params2["Authorization"] = credentials
                    params2["Accept-language"] = language_code
                }
                return params2
            }
        }
        // Volley's own response cache is turned off because replies are kept in preferences
        // instead, keyed by language.
        stringRequest.setShouldCache(false)
        // Queued on the application's shared request queue; the listeners above run later, after
        // this method has returned.
        AppApplication.Companion.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * Any missing key, or any value of another type, throws here. The exception is caught below
     * and displayData never runs, so fields assigned before the failure are kept but not shown. A
     * reply that fails this way is removed from the cache, so the next open requests it again.
     */
    fun responseData(response: String) {
        try {
            Log.e("ADVANCED_PANCHANG_API response", "" + response)
            val objJson = JSONObject(response)

            // Indexing with [] calls get, so a missing key throws, and toString turns any JSON
            // type into text.
            panchang_day = objJson["day"].toString()

            val objJsonTithi: JSONObject = objJson.getJSONObject("tithi")
            val objJsonTihiDetails: JSONObject = objJsonTithi.getJSONObject("details")
            val objJsonTithiEndTime: JSONObject = objJsonTithi.getJSONObject("end_time")
            tithi_special_name = objJsonTihiDetails["tithi_name"].toString()

            // The cast succeeds only when org.json parsed the value as an Int, meaning a whole
            // number in Int range; 14 passes, while 14.5 arrives as a Double and throws
            // ClassCastException.
            tithi_end_hour = objJsonTithiEndTime["hour"] as Int
            tithi_end_mins  = objJsonTithiEndTime["minute"] as Int
            // Hour and minute reach setAM_PM as decimal strings, for example 14 and 5 as "14" and
            // "5".
            tithi_end_time = DateTimeUtils.setAM_PM(tithi_end_hour.toString(), tithi_end_mins.toString()).toString()

            val objJsonNakshtra: JSONObject = objJson.getJSONObject("nakshatra")
            val objJsonNakDetails: JSONObject = objJsonNakshtra.getJSONObject("details")
            val objJsonNakEndTime: JSONObject = objJsonNakshtra.getJSONObject("end_time")
            nakshatra_name = objJsonNakDetails["nak_name"].toString()

            nakshatra_end_hour = objJsonNakEndTime["hour"] as Int
            nakshatra_end_mins  = objJsonNakEndTime["minute"] as Int
            nakshatra_end_time = DateTimeUtils.setAM_PM(nakshatra_end_hour.toString(), nakshatra_end_mins.toString()).toString()

            val objJsonKaran: JSONObject = objJson.getJSONObject("karan")
            val objJsonKaranDetails: JSONObject = objJsonKaran.getJSONObject("details")
            val objJsonKaranEndTime: JSONObject = objJsonKaran.getJSONObject("end_time")
            karan_name = objJsonKaranDetails["karan_name"].toString()

            karan_end_hour = objJsonKaranEndTime["hour"] as Int
            karan_end_mins  = objJsonKaranEndTime["minute"] as Int
            karan_end_time = DateTimeUtils.setAM_PM(karan_end_hour.toString(), karan_end_mins.toString()).toString()

            val objJsonYog: JSONObject = objJson.getJSONObject("yog")
            val objJsonYogDetails: JSONObject = objJsonYog.getJSONObject("details")
            val objJsonYogEndTime: JSONObject = objJsonYog.getJSONObject("end_time")
            yog_name = objJsonYogDetails["yog_name"].toString()

            yog_end_hour = objJsonYogEndTime["hour"] as Int
            yog_end_mins  = objJsonYogEndTime["minute"] as Int
            yog_end_time = DateTimeUtils.setAM_PM(yog_end_hour.toString(), yog_end_mins.toString()).toString()

            paksha = objJson["paksha"].toString()

            sunrise = objJson["sunrise"].toString()
            sunset = objJson["sunset"].toString()
            moonrise = objJson["moonrise"].toString()
            moonset = objJson["moonset"].toString()

            moonsigh = objJson["moon_sign"].toString()
            ritu = objJson["ritu"].toString()

            // Amanta and purnimanta month names come from the nested hindu_maah object.
            val objJsonhindu_maah: JSONObject = objJson.getJSONObject("hindu_maah")
            month_amanta = objJsonhindu_maah["amanta"].toString()
            month_purnimanta = objJsonhindu_maah["purnimanta"].toString()


            // The year numbers must also be whole JSON numbers, or the Int casts throw.
            val objJsonshaka_samvat: Int = objJson["shaka_samvat"] as Int
            val objJsonShakanam: String = objJson["shaka_samvat_name"].toString()

            val objJsonvikram_samvat: Int = objJson["vikram_samvat"] as Int
            // The name key is read exactly as vkram_samvat_name, and the reply must use that
            // spelling.
            val objJsonVikramnam: String = objJson["vkram_samvat_name"].toString()

            // Name and number are joined with a spaced dash, so a name N with the number 12 shows
            // as "N - 12".
            shaka_samvat = "$objJsonShakanam - $objJsonshaka_samvat"
            vikram_samvat = "$objJsonVikramnam - $objJsonvikram_samvat"

            // Each period below is read as start and end strings; their format is only checked
            // later, when displayData splits them.
            val objJsonabhijit_muhurta: JSONObject = objJson.getJSONObject("abhijit_muhurta")
            abhijit_start_time = objJsonabhijit_muhurta["start"].toString()
            abhijit_end_time = objJsonabhijit_muhurta["end"].toString()

            val objJsonrahukaal: JSONObject = objJson.getJSONObject("rahukaal")
            rahu_kaal_start_time = objJsonrahukaal["start"].toString()
            rahu_kaal_end_time = objJsonrahukaal["end"].toString()

            val objJsonguliKaal: JSONObject = objJson.getJSONObject("guliKaal")
            guli_kaal_start_time = objJsonguliKaal["start"].toString()
            guli_kaal_end_time = objJsonguliKaal["end"].toString()

            val objJsonyamghant_kaal: JSONObject = objJson.getJSONObject("yamghant_kaal")
            yamghant_kaal_start_time = objJsonyamghant_kaal["start"].toString()
            yamghant_kaal_end_time = objJsonyamghant_kaal["end"].toString()

            disha_shool = objJson["disha_shool"].toString()

            // displayData runs inside this try, so a time string it cannot split also lands in the
            // catch and clears the cached reply.
            displayData()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
            // The key is chosen by the same language test as in onCreate, so the entry cleared is
            // the one just read or just stored.
            mySharedPreferences!!.putString(if (language_code == "hi") MySharedPreferences.KEY_ADVANCED_PANCHANG_API_HI else MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN, "")
            AppToast.lBottom(this@AdvancePanchangActivity, getString(R.string.something_went_wrong_please_try_again_later))
        }
    }

    /**
     * Writes the parsed fields to the views, passing each colon-separated time through
     * DateTimeUtils before showing it.
     */
    fun displayData() {
        // The formatted current date is only printed to standard output and is never shown on
        // screen.
        val now = Date()
        val formattedDatec: String = DateTimeUtils.DATE_TIME_FORMAT_dd_MM_yyyy.format(now)
        println(" C DATE is  " + formattedDatec)

        txt_panchang_date.setText(panchang_day)
        txt_tithi_name.setText(tithi_special_name)
        txt_tithi_end_time.setText(tithi_end_time)

        txt_nakshatra_name.setText(nakshatra_name)
        txt_nak_end_time.setText(nakshatra_end_time)

        txt_karan_name.setText(karan_name)
        txt_karan_end_time.setText(karan_end_time)

        txt_yog_name.setText(yog_name)
        txt_yog_end_time.setText(yog_end_time)

        txt_paksha_name.setText(paksha)

        // Each of these times needs at least three colon-separated parts: "18:45:10" splits into
        // "18", "45" and "10", while "18:45" has no third part and throws
        // IndexOutOfBoundsException.
        var sunsetData = sunset.split(":")[0]
        var sunsetDataMin = sunset.split(":")[1]
        var sunsetDataSec = sunset.split(":")[2]
        val sunsetTime = DateTimeUtils.setAM_PM_Sec(sunsetData, sunsetDataMin!!, sunsetDataSec!!).toString()

        var sunriseData = sunrise.split(":")[0]
        var sunriseDataMin = sunrise.split(":")[1]
        var sunriseDataSec = sunrise.split(":")[2]
        val sunriseTime = DateTimeUtils.setAM_PM_Sec(sunriseData, sunriseDataMin!!, sunriseDataSec!!).toString()

        var moonriseData = moonrise.split(":")[0]
        var moonriseDataMin = moonrise.split(":")[1]
        var moonriseDataSec = moonrise.split(":")[2]
        val moonriseTime = DateTimeUtils.setAM_PM_Sec(moonriseData, moonriseDataMin!!, moonriseDataSec!!).toString()

        var moonsetData = moonset.split(":")[0]
        var moonsetDataMin = moonset.split(":")[1]
        var moonsetDataSec = moonset.split(":")[2]
        val moonsetTime = DateTimeUtils.setAM_PM_Sec(moonsetData, moonsetDataMin!!, moonsetDataSec!!).toString()

        // The sun and moon views are filled only after all four times convert, so a failure above
        // leaves all four unchanged while the tithi to paksha views are already set.
        txt_son_set.setText(sunsetTime)
        txt_son_rise.setText(sunriseTime)

        txt_moon_set.setText(moonsetTime)
        txt_moon_rise.setText(moonriseTime)

        txt_moon_sign.setText(moonsigh)
        txt_ritu.setText(ritu)

        txt_month_amanta.setText(month_amanta)
        txt_month_purnimanta.setText(month_purnimanta)

        txt_vikram_samvat.setText(vikram_samvat)
        txt_shaka_samvat.setText(shaka_samvat)

        // Abhijit times use only hours and minutes, so "11:58:30" gives "11" and "58" and the
        // seconds are dropped; a value without a colon throws.
        var sTimeAb = abhijit_start_time.split(":")[0]
        var sTimeAbMint = abhijit_start_time.split(":")[1]
        sTimeAb = DateTimeUtils.setAM_PM(sTimeAb,sTimeAbMint!!).toString()

        var eTimeAb = abhijit_end_time.split(":")[0]
        var eTimeAbMint = abhijit_end_time.split(":")[1]
        eTimeAb = DateTimeUtils.setAM_PM(eTimeAb,eTimeAbMint!!).toString()
        txt_abhijit_time.setText(sTimeAb + " - " + eTimeAb)

        // Rahu, gulika and yamaghanta periods need three parts, like the sunrise times, and each
        // is shown as start, a spaced dash, then end.
        var sTimeRahuKal = rahu_kaal_start_time.split(":")[0]
        var sTimeRahuKalMint = rahu_kaal_start_time.split(":")[1]
        var sTimeRahuKalSec = rahu_kaal_start_time.split(":")[2]
        sTimeRahuKal = DateTimeUtils.setAM_PM_Sec(sTimeRahuKal,sTimeRahuKalMint!!, sTimeRahuKalSec!!).toString()

        var eTimeRahuKal = rahu_kaal_end_time.split(":")[0]
        var eTimeRahuKalMint = rahu_kaal_end_time.split(":")[1]
        var eTimeRahuKalSec = rahu_kaal_end_time.split(":")[2]
        eTimeRahuKal = DateTimeUtils.setAM_PM_Sec(eTimeRahuKal,eTimeRahuKalMint!!,eTimeRahuKalSec!!).toString()
        txt_rahu_kaal_time.setText(sTimeRahuKal + " - " + eTimeRahuKal)


        var sTimeGuliKal = guli_kaal_start_time.split(":")[0]
        var sTimeGuliKalMint = guli_kaal_start_time.split(":")[1]
        var sTimeGuliKalSec = guli_kaal_start_time.split(":")[2]
        sTimeGuliKal = DateTimeUtils.setAM_PM_Sec(sTimeGuliKal,sTimeGuliKalMint!!, sTimeGuliKalSec!!).toString()

        var eTimeGuliKal = guli_kaal_end_time.split(":")[0]
        var eTimeGuliKalMint = guli_kaal_end_time.split(":")[1]
        var eTimeGuliKalSec = guli_kaal_end_time.split(":")[2]
        eTimeGuliKal = DateTimeUtils.setAM_PM_Sec(eTimeGuliKal,eTimeGuliKalMint!!,eTimeGuliKalSec!!).toString()
        txt_gulika_kaal_time.setText(sTimeGuliKal + " - " + eTimeGuliKal)


        var sTimeYamaKal = yamghant_kaal_start_time.split(":")[0]
        var sTimeYamaKalMint = yamghant_kaal_start_time.split(":")[1]
        var sTimeYamaKalSec = yamghant_kaal_start_time.split(":")[2]
        sTimeYamaKal = DateTimeUtils.setAM_PM_Sec(sTimeYamaKal,sTimeYamaKalMint!!, sTimeYamaKalSec!!).toString()

        var eTimeYamaKal = yamghant_kaal_end_time.split(":")[0]
        var eTimeYamaKalMint = yamghant_kaal_end_time.split(":")[1]
        var eTimeYamaKalSec = yamghant_kaal_end_time.split(":")[2]
        eTimeYamaKal = DateTimeUtils.setAM_PM_Sec(eTimeYamaKal,eTimeYamaKalMint!!,eTimeYamaKalSec!!).toString()
        txt_yamaghata_time.setText(sTimeYamaKal+ " - " + eTimeYamaKal)

        txt_disha_shool.setText(disha_shool)

    }
}
