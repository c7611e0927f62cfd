/*
 * Shows a text report for one planet chosen from a dialog, using birth details and a language
 * stored in shared preferences. onCreate reads the preferences, binds the views and opens the
 * planet picker. Each pick goes through callAPI, which looks for a saved response under a key for
 * that planet and language. If none is found, executeAPI posts the birth details to the report
 * endpoint and saves a valid reply under the same key. Both paths end in responseData, which fills
 * the two text views from the JSON.
 */
package horoscope.kundali.astrology.main.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.API_END_POINT
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.API_KEY
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.ENGLISH_LANG
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.HOUSE_REPORT_API
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_DAY
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_HOUR
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_LATITUDE
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_LONGITUDE
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_MIN
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_MONTH
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_TIME_ZONE
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_YEAR
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.USER_ID
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.argument_Title
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.basic
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.call_work_in_progress_activity
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils
import org.json.JSONObject

class HouseReportActivity : AppCompatActivity(), OnClickListener {

    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView

    /**
     * Holds the launching intent's extras. When they are null, getPrefValue skips all loading, so
     * the header and every birth field below stay as empty strings.
     */
    private var bundle_data: Bundle? = null
    private var strHeader = ""
    private var name: String = ""
    private var first_name: String = ""
    private var last_name: String = ""

    /**
     * Birth details copied as strings from the stored UserData. executeAPI sends them unchanged as
     * the POST form fields.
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
     * Chooses the cache key in callAPI and executeAPI, and is sent as the Accept-language header.
     * Only the exact value "hi" selects the HI keys; any other value, including "", selects the EN
     * keys.
     */
    var language_code = ""
    /**
     * The last value callAPI read from preferences. An empty or null value sends callAPI to the
     * network instead of rendering a saved report.
     */
    private var apiSavedData: String? = ""

    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var user_data: UserData
    private lateinit var gson: Gson

    /**
     * The planet picker currently built. dailogSelectPlanet replaces it on every call, and the key
     * and row listeners dismiss it through this field.
     */
    private var alert: AlertDialog? = null

    private lateinit var txt_planet_name: AppCompatTextView
    private lateinit var txt_house_report: AppCompatTextView

    /**
     * The order of steps matters. Preferences must exist before getPrefValue reads them, and
     * getPrefValue must fill strHeader before init_view_header shows it. findIds must bind the
     * report views before the dialog opens, because any pick writes to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_house_report)
        AppAdmob.checkInterstitialAdTimer(this@HouseReportActivity, this)
        ViewUtils.set_FirebaseAnalytics_Events(this@HouseReportActivity, "HouseReportActivity")

        mySharedPreferences = MySharedPreferences.getInstance(this@HouseReportActivity)!!
        gson = Gson()

        getPrefValue()
        findIds()
        init_view_header()
        dailogSelectPlanet()
    }

    /**
     * The title extra must be present when extras exist, because the !! throws if getString
     * returns null. The stored user JSON is parsed with Gson and spread into the fields. The
     * language falls back to ENGLISH_LANG when no language is stored.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(argument_Title)!!

            val userData: String? =
                mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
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
            // name joins the two name parts with one space, so "A" and "B" give "A B".
            name = user_data.first_name + " " + user_data.last_name
            language_code = mySharedPreferences.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE, ENGLISH_LANG
            )!!
        }
    }

    private fun findIds() {
        txt_planet_name = findViewById<AppCompatTextView>(R.id.txt_planet_name)
        txt_house_report = findViewById<AppCompatTextView>(R.id.txt_house_report)
    }

    /**
     * Both header icons are forced visible. The info icon is given a planet image because tapping
     * it reopens the planet picker.
     */
    fun init_view_header() {
        txt_header = findViewById<AppCompatTextView>(R.id.txt_header_title)
        img_back_arrow = findViewById<AppCompatImageView>(R.id.img_back_arrow)
        img_info = findViewById<AppCompatImageView>(R.id.img_info)

        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.VISIBLE
        img_info.setImageResource(R.mipmap.icon_planet)

        img_back_arrow.setOnClickListener(this)
        img_info.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    /**
     * The view must be non-null, because v!! throws on null. The keyboard is hidden before leaving
     * or before the picker opens.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this@HouseReportActivity, this@HouseReportActivity)
            onBackPressed()
        } else if (v.id == R.id.img_info) {
            KeyboardUtils.hideSoftInput(this@HouseReportActivity, this@HouseReportActivity)
            dailogSelectPlanet()
        }
    }

    /**
     * Builds a new picker dialog each time it is called, so repeated taps on the info icon each
     * create a new AlertDialog. Any exception while inflating or wiring the dialog is logged and
     * no dialog appears.
     */
    fun dailogSelectPlanet() {
        try {
            val builder = AlertDialog.Builder(this@HouseReportActivity)
            val inflater = layoutInflater

            @SuppressLint("InflateParams") val dialogView =
                inflater.inflate(R.layout.dailog_planets_select, null)
            builder.setView(dialogView)
            alert = builder.create()
            // The dialog is not cancelable, so a tap outside cannot close it. The only ways out
            // are picking a planet or pressing back.
            alert!!.setCancelable(false)
            alert!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val ll_sun = dialogView.findViewById<LinearLayout>(R.id.ll_sun)
            val ll_moon = dialogView.findViewById<LinearLayout>(R.id.ll_moon)
            val ll_mars = dialogView.findViewById<LinearLayout>(R.id.ll_mars)
            val ll_mercury = dialogView.findViewById<LinearLayout>(R.id.ll_mercury)
            val ll_jupiter = dialogView.findViewById<LinearLayout>(R.id.ll_jupiter)
            val ll_venus = dialogView.findViewById<LinearLayout>(R.id.ll_venus)
            val ll_saturn = dialogView.findViewById<LinearLayout>(R.id.ll_saturn)

            // Returning true consumes every key event sent to the dialog. Back closes the dialog
            // and also finishes the activity, so backing out of the picker leaves the screen.
            alert!!.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (alert!!.isShowing) {
                        alert!!.dismiss()
                        finish()
                    }
                }
                true
            }

            // Each row passes a lowercase planet name to callAPI and then dismisses the dialog.
            // The same string later becomes the last part of the request URL in executeAPI.
            ll_sun.setOnClickListener {
                callAPI("sun")
                alert!!.dismiss()
            }

            ll_moon.setOnClickListener {
                callAPI("moon")
                alert!!.dismiss()
            }

            ll_mars.setOnClickListener {
                callAPI("mars")
                alert!!.dismiss()
            }

            ll_mercury.setOnClickListener {
                callAPI("mercury")
                alert!!.dismiss()
            }

            ll_jupiter.setOnClickListener {
                callAPI("jupiter")
                alert!!.dismiss()
            }

            ll_venus.setOnClickListener {
                callAPI("venus")
                alert!!.dismiss()
            }

            ll_saturn.setOnClickListener {
                callAPI("saturn")
                alert!!.dismiss()
            }

            alert!!.show()
        } catch (e: java.lang.Exception) {
            Log.e("Error dailogSelectLang:- ", "" + e)
        }
    }

    /**
     * The planet name is compared with string resources to pick one of fourteen preference keys:
     * seven planets, each in a HI or an EN form. For example, the language "hi" and a name equal
     * to R.string.planet_moon read KEY_HOUSE_REPORT_PLANET_MOON_API_HI. The mars branch compares
     * against R.string.mars, not a planet_ resource.
     */
    fun callAPI(planetName: String) {
        try {
            if (planetName == getString(R.string.planet_sun)) {
                if (language_code == "hi") {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_SUN_API_HI)
                } else {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_SUN_API_EN)
                }

            } else if (planetName == getString(R.string.planet_moon)) {
                if (language_code == "hi") {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MOON_API_HI)
                } else {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MOON_API_EN)
                }

            } else if (planetName == getString(R.string.mars)) {
                if (language_code == "hi") {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MARS_API_HI)
                } else {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MARS_API_EN)
                }

            } else if (planetName == getString(R.string.planet_mercury)) {
                if (language_code == "hi") {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MERCURY_API_HI)
                } else {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MERCURY_API_EN)
                }

            } else if (planetName == getString(R.string.planet_jupiter)) {
                if (language_code == "hi") {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_JUPITER_API_HI)
                } else {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_JUPITER_API_EN)
                }

            } else if (planetName == getString(R.string.planet_venus)) {
                if (language_code == "hi") {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_VENUS_API_HI)
                } else {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_VENUS_API_EN)
                }

            } else if (planetName == getString(R.string.planet_saturn)) {
                if (language_code == "hi") {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_SATURN_API_HI)
                } else {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_SATURN_API_EN)
                }
            }

            // With no saved report, a request is made only when a network is reported; otherwise
            // the internet alert appears and the views stay as they were. A saved report is shown
            // with no request at all.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this@HouseReportActivity)) {
                    executeAPI(planetName)
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@HouseReportActivity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData.toString())
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    /*
    --------------------------------
    HOUSE REPORT API
    --------------------------------
    */
    fun executeAPI(planetName: String) {
        // The planet name is appended directly to the endpoint and report path. For example, "sun"
        // becomes API_END_POINT + HOUSE_REPORT_API + "sun".
        val url = API_END_POINT + HOUSE_REPORT_API + planetName

        // A reply is saved and shown only when it is non-empty and parses as JSON with both the
        // planet and house_report keys. Any other successful reply is dropped without a message,
        // and nothing is saved.
        val response_listener = Response.Listener<String> { response ->
            if (!TextUtils.isEmpty(response) && hasReportKeys(response)) {
                // The save key is chosen by the same planet and language tests as in callAPI. This
                // lets the next callAPI for the same planet and language find the reply and skip
                // the network.
                if (planetName == getString(R.string.planet_sun)) {
                    if (language_code == "hi") {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_SUN_API_HI, response)
                    } else {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_SUN_API_EN, response)
                    }

                } else if (planetName == getString(R.string.planet_moon)) {
                    if (language_code == "hi") {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MOON_API_HI, response)
                    } else {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MOON_API_EN, response)
                    }

                } else if (planetName == getString(R.string.mars)) {
                    if (language_code == "hi") {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MARS_API_HI, response)
                    } else {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MARS_API_EN, response)
                    }

                } else if (planetName == getString(R.string.planet_mercury)) {
                    if (language_code == "hi") {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MERCURY_API_HI, response)
                    } else {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_MERCURY_API_EN, response)
                    }

                } else if (planetName == getString(R.string.planet_jupiter)) {
                    if (language_code == "hi") {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_JUPITER_API_HI, response)
                    } else {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_JUPITER_API_EN, response)
                    }

                } else if (planetName == getString(R.string.planet_venus)) {
                    if (language_code == "hi") {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_VENUS_API_HI, response)
                    } else {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_VENUS_API_EN, response)
                    }

                } else if (planetName == getString(R.string.planet_saturn)) {
                    if (language_code == "hi") {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_SATURN_API_HI, response)
                    } else {
                        mySharedPreferences.putString(MySharedPreferences.KEY_HOUSE_REPORT_PLANET_SATURN_API_EN, response)
                    }
                }
                responseData(response)
            }
        }

        val response_error_listener = Response.ErrorListener { error ->
            Log.e("Response_error", "" + error)
            // The match only holds when the error's string form is exactly the class name, which
            // happens when a ClientError carries no message. Every other failure except an auth
            // failure shows a toast.
            if ("com.android.volley.ClientError" == "" + error) {
                call_work_in_progress_activity(this@HouseReportActivity)
            } else if (error !is AuthFailureError) {
                AppToast.lBottom(this@HouseReportActivity, getString(R.string.something_went_wrong_please_try_again_later))
            }
        }
        // The request is a POST. Volley sends the fields returned by getParams as its form body.
        val string_request: StringRequest = object : StringRequest(
            Request.Method.POST,
            url,
            response_listener,
            response_error_listener
        ) {
            // All eight values are sent as strings exactly as stored in UserData, with no
            // conversion; a missing value goes out as an empty string.
            override fun getParams(): Map<String, String>? {
                val params = HashMap<String, String>()
                params[PARAM_DAY] = day
                params[PARAM_MONTH] = month
                params[PARAM_YEAR] = year
                params[PARAM_HOUR] = hour
                params[PARAM_MIN] = minute
                params[PARAM_LATITUDE] = latitude
                params[PARAM_LONGITUDE] = longitude
                params[PARAM_TIME_ZONE] = timezone

                Log.e("params", "" + params)
                return params
            }

            // When basic returns null, the header map stays empty, so both the Authorization
            // header and the Accept-language header are left out.
            override fun getHeaders(): Map<String, String> {
                val params = HashMap<String, String>()
                val authorization: String? = basic(USER_ID, API_KEY)
                if (authorization != null) {
                    params["Authorization"] = authorization
                    params["Accept-language"] = language_code
                }
                return params
            }
        }
        // Volley's own response cache is turned off. Replies are reused only through the
        // preference keys written in the response listener.
        string_request.setShouldCache(false)
        // The application instance must exist, because the !! throws if getInstance returns null.
        AppApplication.getInstance()!!.addToRequestQueue(string_request)
    }

    /**
     * This is used for both saved and fresh replies. getString throws if either key is missing or
     * the text is not JSON; the inner catch logs this, and both text views keep their earlier
     * text.
     */
    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)
            try {
                val json_data = JSONObject(response)

                val strPlanet = json_data.getString("planet")
                val strReport = json_data.getString("house_report")
                txt_planet_name.text = strPlanet
                txt_house_report.text = strReport

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("Pujas Exception", "" + e)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
        }
    }

    /**
     * Any parse failure counts as false, so malformed or error bodies never reach the preference
     * cache.
     */
    private fun hasReportKeys(response: String): Boolean {
        return try {
            val json_data = JSONObject(response)
            json_data.has("planet") && json_data.has("house_report")
        } catch (e: java.lang.Exception) {
            false
        }
    }
}
