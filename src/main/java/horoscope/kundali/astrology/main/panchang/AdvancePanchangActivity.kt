/*
 * Shows a panchang for the current date on one screen, using a location taken from stored
 * preferences. onCreate loads the user record and any stored current location, binds the header
 * and result views, and then picks a data source. It either reuses a response saved earlier for
 * the selected language or, when none is saved and a network is available, posts a request. A
 * successful response is saved under a language-specific preference key and handed to
 * responseData, which parses it into string fields and then calls displayData to format times and
 * fill the views. Those fields are the shared state between parsing and display, so the views must
 * be bound before any response is handled.
 */
package horoscope.kundali.astrology.main.panchang

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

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
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Calendar
import java.util.Date

import org.json.JSONObject

/**
 * The activity is its own click listener, and only the back arrow registers it.
 */
class AdvancePanchangActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var gson: Gson

    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView

    /**
     * Birth details copied from the stored user record. latitude, longitude and timezone may be
     * replaced by the stored current location. These three, plus language_code, feed the request
     * and decide which cache key is used.
     */
    private var bundle_data: Bundle?=null
    private var strHeader = ""
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    private var day = ""
    private var month = ""
    private var year = ""
    private var hour = ""
    private var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    var language_code = ""

    /**
     * Values parsed by responseData and read back by displayData. They stay empty until a response
     * has been parsed.
     */
    private var panchang_day = ""
    private var tithi_special_name = ""
    private var tithi_end_time = ""
    /**
     * End hours and minutes stay null until parsed. They must arrive as JSON integers, because
     * responseData casts them with as Int.
     */
    private var tithi_end_hour: Int? = null
    private var tithi_end_mins: Int? = null
    private var nakshatra_name = ""
    private var nakshatra_end_time = ""
    private var nakshatra_end_hour: Int? = null
    private var nakshatra_end_mins: Int? = null

    private var karan_name = ""
    private var karan_end_time = ""

    private var karan_end_hour: Int? = null
    private var karan_end_mins: Int? = null
    private var yog_name = ""
    private var yog_end_time = ""
    private var yog_end_hour: Int? = null
    private var yog_end_mins: Int? = null
    private var paksha = ""
    private var sunrise = ""
    private var sunset = ""

    private var moonset = ""
    private var moonrise = ""
    private var moonsigh = ""
    private var ritu = ""

    private var vikram_samvat = ""
    private var shaka_samvat = ""

    private var month_amanta = ""
    private var month_purnimanta = ""

    private var abhijit_start_time = ""
    private var abhijit_end_time = ""

    private var rahu_kaal_start_time = ""
    private var rahu_kaal_end_time = ""

    private var guli_kaal_start_time = ""
    private var guli_kaal_end_time = ""

    private var yamghant_kaal_start_time = ""
    private var yamghant_kaal_end_time = ""

    private var disha_shool = ""

    /**
     * Current-location values from preferences. Each is compared with its AppConstants default to
     * decide whether the birth location is replaced.
     */
    private var current_latitude: Double? = null
    private var current_longitude: Double? = null
    private var current_timezone: Double? = null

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

    private lateinit var user_data: UserData
    /**
     * Raw response saved earlier for the selected language. A non-empty value skips the network
     * call entirely.
     */
    private var apiSavedData: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_panchang)

        ViewUtils.set_FirebaseAnalytics_Events(this, "Advance Panchang")

        mySharedPreferences = MySharedPreferences.getInstance(this@AdvancePanchangActivity)
        gson = Gson()

        // getPrefValue runs first because set_header reads strHeader and the cache choice below
        // reads language_code. initView must run before any response is handled, since displayData
        // writes to every view it binds.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        AppConstants.banner_admob(this@AdvancePanchangActivity,
            this@AdvancePanchangActivity,
            findViewById(R.id.ad_view_container))

        try {
            // Only the exact code "hi" selects the Hindi copy. Any other language reads the
            // English key, matching the key choice in executeAPI.
            if (language_code.equals("hi")) {
                //use hindi  api data
                apiSavedData =
                    mySharedPreferences.getString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_HI)
            } else {
                //use english api data
                apiSavedData =
                    mySharedPreferences.getString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN)
            }
            // Once a response has been saved for this language, it is shown on every later launch
            // and no request is made, whatever the current date.
            if (!TextUtils.isEmpty(apiSavedData)) {
                Log.e("apiSavedData = ", apiSavedData + "")
                responseData(apiSavedData.toString())
            } else {
                // With no saved response and no network, an alert is shown and the result views
                // stay empty. Nothing in this screen retries afterwards.
                if (NetworkUtils.isNetworkAvailable(this@AdvancePanchangActivity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            }
        } catch (e: Exception) {
            // Only failures from reading preferences or starting the request reach here.
            // responseData catches its own parsing and display errors.
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e.toString())
        }

    }

    /**
     * Fills the input fields from the intent extras and from the user record stored as JSON. It
     * then reads the current-location doubles, which may override the birth location.
     */
    fun getPrefValue() {
        bundle_data = intent.getExtras()
        // The title is read only when the activity was started with extras. Otherwise strHeader
        // stays empty and the header shows no text.
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }

        val userData =
            mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
        // The stored string is parsed by Gson into UserData, and the fields below are copied out
        // of that object.
        user_data = gson.fromJson(userData, UserData::class.java)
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

        // name joins the first and last name with a single space.
        name = user_data.first_name + " " + user_data.last_name
        // Falls back to AppConstants.ENGLISH_LANG when no language has been stored.
        language_code = mySharedPreferences.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG)!!

        current_latitude =
            mySharedPreferences.getDouble_to_Long(MySharedPreferences.KEY_Current_Latitude,
                AppConstants.DEFAULT_LATITUDE)
        current_longitude =
            mySharedPreferences.getDouble_to_Long(MySharedPreferences.KEY_Current_Longitude,
                AppConstants.DEFAULT_LONGITUDE)
        current_timezone =
            mySharedPreferences.getDouble_to_Long(MySharedPreferences.KEY_Current_Timezone,
                AppConstants.DEFAULT_TIMEZONE)

        // a stored current location overrides the birth location
        if (current_latitude != AppConstants.DEFAULT_LATITUDE ||
            current_longitude != AppConstants.DEFAULT_LONGITUDE ||
            current_timezone != AppConstants.DEFAULT_TIMEZONE) {
            // If any one of the three values differs from its default, all three are replaced
            // together, so the location is never mixed from birth and current values. Each Double
            // becomes text via toString, e.g. 28.61 becomes "28.61".
            latitude = current_latitude.toString()
            longitude = current_longitude.toString()
            timezone = current_timezone.toString()
        }

    }

    /**
     * Binds the header: the back arrow is shown and listens for clicks, the info icon is hidden,
     * and the title is set from strHeader.
     */
    fun init_view_header() {
        //=========init view id start
        txt_header = findViewById<AppCompatTextView>(R.id.txt_header_title)
        img_back_arrow = findViewById<AppCompatImageView>(R.id.img_back_arrow)
        img_info = findViewById<AppCompatImageView>(R.id.img_info)

        //======= Visibility
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        //===on Click Lstener
        img_back_arrow.setOnClickListener(this)

        //======= Show DATA on UI
        set_header()
    }

    fun set_header() {
        txt_header.setText(strHeader)
    }

    /**
     * Binds every result view that displayData writes to, so this must run before responseData is
     * called.
     */
    fun initView() {
        txt_panchang_date = findViewById<AppCompatTextView>(R.id.txt_panchang_date)
        txt_tithi_name = findViewById<AppCompatTextView>(R.id.txt_tithi_name)
        txt_tithi_end_time = findViewById<AppCompatTextView>(R.id.txt_tithi_end_time)
        txt_nakshatra_name = findViewById<AppCompatTextView>(R.id.txt_nakshatra_name)
        txt_nak_end_time = findViewById<AppCompatTextView>(R.id.txt_nak_end_time)
        txt_karan_name = findViewById<AppCompatTextView>(R.id.txt_karan_name)
        txt_karan_end_time = findViewById<AppCompatTextView>(R.id.txt_karan_end_time)

        txt_yog_name = findViewById<AppCompatTextView>(R.id.txt_yog_name)
        txt_yog_end_time = findViewById<AppCompatTextView>(R.id.txt_yog_end_time)

        txt_paksha_name = findViewById<AppCompatTextView>(R.id.txt_paksha_name)
        txt_son_rise = findViewById<AppCompatTextView>(R.id.txt_son_rise)
        txt_moon_rise = findViewById<AppCompatTextView>(R.id.txt_moon_rise)
        txt_moon_set = findViewById<AppCompatTextView>(R.id.txt_moon_set)
        txt_son_set = findViewById<AppCompatTextView>(R.id.txt_son_set)
        txt_moon_sign = findViewById<AppCompatTextView>(R.id.txt_moon_sign)
        txt_ritu = findViewById<AppCompatTextView>(R.id.txt_ritu)

        txt_vikram_samvat = findViewById<AppCompatTextView>(R.id.txt_vikram_samvat)
        txt_shaka_samvat = findViewById<AppCompatTextView>(R.id.txt_shaka_samvat)

        txt_month_amanta = findViewById<AppCompatTextView>(R.id.txt_month_amanta)
        txt_month_purnimanta = findViewById<AppCompatTextView>(R.id.txt_month_purnimanta)

        txt_abhijit_time = findViewById<AppCompatTextView>(R.id.txt_abhijit_time)
        txt_rahu_kaal_time = findViewById<AppCompatTextView>(R.id.txt_rahu_kaal_time)
        txt_yamaghata_time = findViewById<AppCompatTextView>(R.id.txt_yamaghata_time)
        txt_gulika_kaal_time = findViewById<AppCompatTextView>(R.id.txt_gulika_kaal_time)
        txt_disha_shool = findViewById<AppCompatTextView>(R.id.txt_disha_shool)
    }

    override fun onClick(v: View) {
        when (v.getId()) {

            R.id.img_back_arrow -> {
                // The soft keyboard is hidden first, then the normal back navigation runs.
                KeyboardUtils.hideSoftInput(this@AdvancePanchangActivity,
                    this@AdvancePanchangActivity)
                onBackPressed()
            }
        }
    }

    fun set_On_Click() {
    }


    /**
     * Posts a form request whose body comes from getParams and whose headers come from getHeaders.
     * The result arrives on one of the two listeners below.
     */
    fun executeAPI() {
        val url = "https://api.vedicrishiastro.com/v1/" + AppConstants.ADVANCED_PANCHANG_API
        val request: StringRequest = object : StringRequest(
            Request.Method.POST, url,
            Response.Listener { response ->
                if (!TextUtils.isEmpty(response)) {
                    //save data in shared pref for later use
                    if (language_code.equals("hi")) {
                        // The key follows the same "hi" test as onCreate, so the next launch in
                        // the same language finds this response and skips the request.
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_ADVANCED_PANCHANG_API_HI,
                            response.toString())
                    } else {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN,
                            response.toString())
                    }
                    responseData(response.toString())
                }
            },
            Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // Only an error whose string form is exactly this class name opens the
                // work-in-progress screen. Every other failure is logged and a short message is
                // shown.
                if ("com.android.volley.ClientError".equals("" + error.toString())) {
                    AppConstants.call_work_in_progress_activity(this@AdvancePanchangActivity)
                } else {
                    Toast.makeText(this@AdvancePanchangActivity,
                        "Could not load panchang. Please try again later.",
                        Toast.LENGTH_LONG).show()
                }
            }) {

            // Volley calls this to build the form body of the POST.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()

                // The date and time sent are the device's current local ones, not the stored birth
                // values. These locals shadow the fields of the same names.
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                // Calendar.MONTH counts from zero, so one is added: in March it returns 2, and 3
                // is sent.
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                params[AppConstants.PARAM_DAY] = day.toString()
                params[AppConstants.PARAM_MONTH] = month.toString()
                params[AppConstants.PARAM_YEAR] = year.toString()
                params[AppConstants.PARAM_HOUR] = hour.toString()
                params[AppConstants.PARAM_MIN] = minute.toString()
                // These are already strings, coming either from the user record or from the
                // current-location override in getPrefValue.
                params[AppConstants.PARAM_LATITUDE] = latitude.toString()
                params[AppConstants.PARAM_LONGITUDE] = longitude.toString()
                params[AppConstants.PARAM_TIME_ZONE] = timezone.toString()

                Log.e("params", "" + params)
                return params
            }

            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                val creds: String? = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                // Both headers, including the language one, are added only when AppConstants.basic
                // returns a non-null value. Otherwise the request is sent with neither header.
                if (creds != null) {
                    headers["Authorization"] = creds
                    // The language code is sent exactly as stored, e.g. "hi", so the server's
                    // language matches the cache key chosen above.
                    headers["Accept-language"] = language_code
                }
                return headers
            }

        }
        // Volley's own response cache is turned off. Reuse across launches comes instead from the
        // preference copy saved in the success listener.
        request.setShouldCache(false)
        // Added to the application-wide request queue held by MyApplication, which sends it.
        MyApplication.getInstance()!!.addToRequestQueue(request)

    }

    /**
     * Parses a response string into the fields and then calls displayData. Any missing key, wrong
     * value type, or exception thrown inside displayData lands in the catch below, which only
     * logs. If parsing stops early, displayData is never called and the views keep their earlier
     * text.
     */
    fun responseData(response: String) {
        try {
            Log.e("ADVANCED_PANCHANG_API response", "" + response)
            val jsonObject = JSONObject(response)

            panchang_day = jsonObject.get("day").toString()

            // Tithi, nakshatra, karan and yog share one shape: an object whose "details" holds the
            // name and whose "end_time" holds integer "hour" and "minute".
            var jsonObject_tidhi = jsonObject.getJSONObject("tithi")
            var jsonObject_tidhi_details = jsonObject_tidhi.getJSONObject("details")
            var jsonObject_tidhi_end_time = jsonObject_tidhi.getJSONObject("end_time")
            tithi_special_name = jsonObject_tidhi_details!!.get("tithi_name").toString()
            // JSONObject.get returns an Integer for whole JSON numbers, so the cast works only for
            // those. A value such as 14.0 or "14" throws ClassCastException and aborts the parse.
            tithi_end_hour = jsonObject_tidhi_end_time!!.get("hour") as Int
            tithi_end_mins = jsonObject_tidhi_end_time!!.get("minute") as Int
            // Hour and minute are passed to DateTimeUtils.setAM_PM as strings, e.g. 14 and 5 go in
            // as "14" and "5".
            tithi_end_time = DateTimeUtils.setAM_PM(tithi_end_hour.toString(),
                tithi_end_mins.toString()).toString()

            var jsonObject_nakshatra = jsonObject.getJSONObject("nakshatra")
            var jsonObject_nakshatra_details = jsonObject_nakshatra.getJSONObject("details")
            var jsonObject_nakshatra_end_time = jsonObject_nakshatra.getJSONObject("end_time")

            nakshatra_name = jsonObject_nakshatra_details!!.get("nak_name").toString()
            nakshatra_end_hour = jsonObject_nakshatra_end_time!!.get("hour") as Int
            nakshatra_end_mins = jsonObject_nakshatra_end_time!!.get("minute") as Int
            nakshatra_end_time = DateTimeUtils.setAM_PM(nakshatra_end_hour.toString(),
                nakshatra_end_mins.toString()).toString()

            var jsonObject_karan = jsonObject.getJSONObject("karan")
            var jsonObject_karan_details = jsonObject_karan.getJSONObject("details")
            var jsonObject_karan_end_time = jsonObject_karan.getJSONObject("end_time")

            karan_name = jsonObject_karan_details!!.get("karan_name").toString()
            karan_end_hour = jsonObject_karan_end_time!!.get("hour") as Int
            karan_end_mins = jsonObject_karan_end_time!!.get("minute") as Int
            karan_end_time = DateTimeUtils.setAM_PM(karan_end_hour.toString(),
                karan_end_mins.toString()).toString()

            var jsonObject_yog = jsonObject.getJSONObject("yog")
            var jsonObject_yog_details = jsonObject_yog.getJSONObject("details")
            var jsonObject_yog_end_time = jsonObject_yog.getJSONObject("end_time")

            yog_name = jsonObject_yog_details!!.get("yog_name").toString()
            yog_end_hour = jsonObject_yog_end_time!!.get("hour") as Int
            yog_end_mins = jsonObject_yog_end_time!!.get("minute") as Int
            yog_end_time = DateTimeUtils.setAM_PM(yog_end_hour.toString(),
                yog_end_mins.toString()).toString()

            // These top-level values are kept as their string form, and the sun and moon times are
            // split on colons later in displayData.
            paksha = jsonObject.get("paksha").toString()
            sunrise = jsonObject.get("sunrise").toString()
            sunset = jsonObject.get("sunset").toString()
            moonrise = jsonObject.get("moonrise").toString()
            moonset = jsonObject.get("moonset").toString()
            moonsigh = jsonObject.get("moon_sign").toString()
            ritu = jsonObject.get("ritu").toString()

            var jsonObject_hindu_month = jsonObject.getJSONObject("hindu_maah")
            month_amanta = jsonObject_hindu_month!!.get("amanta").toString()
            month_purnimanta = jsonObject_hindu_month!!.get("purnimanta").toString()

            // Samvat years must also be whole JSON numbers. Each is shown as name, a dash, then
            // the year, e.g. name N with year 1945 gives "N - 1945".
            var shaka_samvat_year = jsonObject.get("shaka_samvat") as Int
            var shaka_samvat_name = jsonObject.get("shaka_samvat_name").toString()
            var vikram_samvat_year = jsonObject.get("vikram_samvat") as Int
            var vikram_samvat_name = jsonObject.get("vkram_samvat_name").toString()
            shaka_samvat = shaka_samvat_name + " - " + shaka_samvat_year
            vikram_samvat = vikram_samvat_name + " - " + vikram_samvat_year

            // Each of the four time windows carries "start" and "end" strings, which displayData
            // splits on colons.
            var jsonObject_abhijit_muhurta = jsonObject.getJSONObject("abhijit_muhurta")
            abhijit_start_time = jsonObject_abhijit_muhurta!!.get("start").toString()
            abhijit_end_time = jsonObject_abhijit_muhurta!!.get("end").toString()

            var jsonObject_rahukaal = jsonObject.getJSONObject("rahukaal")
            rahu_kaal_start_time = jsonObject_rahukaal!!.get("start").toString()
            rahu_kaal_end_time = jsonObject_rahukaal!!.get("end").toString()

            var jsonObject_guliKaal = jsonObject.getJSONObject("guliKaal")
            guli_kaal_start_time = jsonObject_guliKaal!!.get("start").toString()
            guli_kaal_end_time = jsonObject_guliKaal!!.get("end").toString()

            var jsonObject_yamaghata_kaal = jsonObject.getJSONObject("yamghant_kaal")
            yamghant_kaal_start_time = jsonObject_yamaghata_kaal!!.get("start").toString()
            yamghant_kaal_end_time = jsonObject_yamaghata_kaal!!.get("end").toString()

            disha_shool = jsonObject.get("disha_shool").toString()

            // Called only after every field has parsed, so the screen is never filled from a
            // half-parsed response.
            displayData()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e.toString())
        }
    }

    /**
     * Formats the parsed fields and writes them into the views bound by initView. It runs inside
     * responseData's try, so an IndexOutOfBoundsException from a time string with too few colon
     * parts is caught there. Views set before the failing line keep their new text.
     */
    fun displayData() {
        val formatter = DateTimeUtils.DATE_TIME_FORMAT_dd_MM_yyyy
        val date = Date()
        val c_date = formatter.format(date)
        println(" C DATE is  " + c_date)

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

        // Sun and moon times are expected as "HH:MM:SS"; e.g. "18:42:07" splits into "18", "42"
        // and "07" for setAM_PM_Sec. A value with fewer than three parts throws at index 2.
        var sunset_hour = sunset.split(":")[0]
        var sunset_mins = sunset.split(":")[1]
        var sunset_sec = sunset.split(":")[2]
        var son_set = DateTimeUtils.setAM_PM_Sec(sunset_hour, sunset_mins, sunset_sec).toString()

        var sunrise_hour = sunrise.split(":")[0]
        var sunrise_mins = sunrise.split(":")[1]
        var sunrise_sec = sunrise.split(":")[2]
        var son_rise = DateTimeUtils.setAM_PM_Sec(sunrise_hour, sunrise_mins, sunrise_sec).toString()

        var moonrise_hour = moonrise.split(":")[0]
        var moonrise_mins = moonrise.split(":")[1]
        var moonrise_sec = moonrise.split(":")[2]
        var moon_rise = DateTimeUtils.setAM_PM_Sec(moonrise_hour, moonrise_mins, moonrise_sec).toString()

        var moonset_hour = moonset.split(":")[0]
        var moonset_mins = moonset.split(":")[1]
        var moonset_sec = moonset.split(":")[2]
        var moon_set = DateTimeUtils.setAM_PM_Sec(moonset_hour, moonset_mins, moonset_sec).toString()

        txt_son_set.setText(son_set)
        txt_son_rise.setText(son_rise)
        txt_moon_set.setText(moon_set)
        txt_moon_rise.setText(moon_rise)
        txt_moon_sign.setText(moonsigh)
        txt_ritu.setText(ritu)

        txt_month_amanta.setText(month_amanta)
        txt_month_purnimanta.setText(month_purnimanta)

        txt_vikram_samvat.setText(vikram_samvat)
        txt_shaka_samvat.setText(shaka_samvat)

        // Abhijit times use only hour and minute, so two colon parts are enough and any seconds
        // part is ignored. Formatting uses setAM_PM rather than setAM_PM_Sec.
        var abhijit_start_time_hour = abhijit_start_time.split(":")[0]
        var abhijit_start_time_mins = abhijit_start_time.split(":")[1]
        var abhijit_start_time_with_format = DateTimeUtils.setAM_PM(abhijit_start_time_hour,
            abhijit_start_time_mins)

        var abhijit_end_time_hour = abhijit_end_time.split(":")[0]
        var abhijit_end_time_mins = abhijit_end_time.split(":")[1]
        var abhijit_end_time_with_format = DateTimeUtils.setAM_PM(abhijit_end_time_hour,
            abhijit_end_time_mins)

        // Each time window is shown as its formatted start and end joined by " - ".
        txt_abhijit_time.setText(abhijit_start_time_with_format
                .toString() + " - " + abhijit_end_time_with_format.toString())

        // Rahu kaal, gulika kaal and yamghant kaal times need three colon-separated parts, like
        // the sun and moon times.
        var rahukaal_start_time_hour = rahu_kaal_start_time.split(":")[0]
        var rahukaal_start_time_mins = rahu_kaal_start_time.split(":")[1]
        var rahukaal_start_time_sec = rahu_kaal_start_time.split(":")[2]
        var rahukaal_start_time_with_format = DateTimeUtils.setAM_PM_Sec(rahukaal_start_time_hour,
            rahukaal_start_time_mins,
            rahukaal_start_time_sec)

        var rahukaal_end_time_hour = rahu_kaal_end_time.split(":")[0]
        var rahukaal_end_time_mins = rahu_kaal_end_time.split(":")[1]
        var rahukaal_end_time_sec = rahu_kaal_end_time.split(":")[2]
        var rahukaal_end_time_with_format = DateTimeUtils.setAM_PM_Sec(rahukaal_end_time_hour,
            rahukaal_end_time_mins,
            rahukaal_end_time_sec)

        txt_rahu_kaal_time.setText(rahukaal_start_time_with_format
                .toString() + " - " + rahukaal_end_time_with_format.toString())

        var guliKaal_start_time_hour = guli_kaal_start_time.split(":")[0]
        var guliKaal_start_time_mins = guli_kaal_start_time.split(":")[1]
        var guliKaal_start_time_sec = guli_kaal_start_time.split(":")[2]
        var guliKaal_start_time_with_format = DateTimeUtils.setAM_PM_Sec(guliKaal_start_time_hour,
            guliKaal_start_time_mins,
            guliKaal_start_time_sec)

        var guliKaal_end_time_hour = guli_kaal_end_time.split(":")[0]
        var guliKaal_end_time_mins = guli_kaal_end_time.split(":")[1]
        var guliKaal_end_time_sec = guli_kaal_end_time.split(":")[2]
        var guliKaal_time_with_format = DateTimeUtils.setAM_PM_Sec(guliKaal_end_time_hour,
            guliKaal_end_time_mins,
            guliKaal_end_time_sec)

        txt_gulika_kaal_time.setText(guliKaal_start_time_with_format
                .toString() + " - " + guliKaal_time_with_format.toString())

        var yamghant_kaal_start_time_hour = yamghant_kaal_start_time.split(":")[0]
        var yamghant_kaal_start_time_mins = yamghant_kaal_start_time.split(":")[1]
        var yamghant_kaal_start_time_sec = yamghant_kaal_start_time.split(":")[2]
        var yamghant_kaal_start_time_with_format =
            DateTimeUtils.setAM_PM_Sec(yamghant_kaal_start_time_hour,
                yamghant_kaal_start_time_mins,
                yamghant_kaal_start_time_sec)

        var yamghant_kaal_end_time_hour = yamghant_kaal_end_time.split(":")[0]
        var yamghant_kaal_end_time_mins = yamghant_kaal_end_time.split(":")[1]
        var yamghant_kaal_end_time_sec = yamghant_kaal_end_time.split(":")[2]
        var yamghant_kaal_end_time_with_format =
            DateTimeUtils.setAM_PM_Sec(yamghant_kaal_end_time_hour,
                yamghant_kaal_end_time_mins,
                yamghant_kaal_end_time_sec)

        txt_yamaghata_time.setText(yamghant_kaal_start_time_with_format
                .toString() + " - " + yamghant_kaal_end_time_with_format.toString())

        // Shown exactly as received, with no formatting.
        txt_disha_shool.setText(disha_shool)


    }

}
