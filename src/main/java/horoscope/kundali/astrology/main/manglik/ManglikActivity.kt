/*
 * Shows a Manglik report built from the user's stored birth details, taking it from a per-language
 * cache in shared preferences or else posting those details to a remote API. onCreate must call
 * getPrefValue before the header and the request, because both read strHeader, the birth fields
 * and language_code that it fills. Every response body, cached or fresh, goes through
 * responseData, which parses the JSON into the string fields and then calls displayData to put
 * them into the text views. A fresh non-empty body is cached under the Hindi key when
 * language_code is "hi" and under the English key otherwise, and a body that fails to parse
 * empties that same key.
 */
package horoscope.kundali.astrology.main.manglik

import android.app.Activity
import android.content.Context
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

import java.util.HashMap

/**
 * Implements View.OnClickListener itself so that the header's back arrow can use this activity as
 * its click listener.
 */
class ManglikActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var gson: Gson

    private lateinit var txt_header: AppCompatTextView

    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private var bundle_data: Bundle? = null

    private var strHeader = ""
    private lateinit var user_data: UserData
    private var first_name: String? = ""
    private var last_name: String? = ""
    private var day: String? = ""
    private var month: String? = ""
    private var year: String? = ""
    private var hour: String? = ""
    private var minute: String? = ""
    private var latitude: String? = ""
    private var longitude: String? = ""
    private var timezone: String? = ""
    private var language_code = ""

    private lateinit var txt_manglik_report: AppCompatTextView
    private lateinit var txt_manglik_status: AppCompatTextView
    private lateinit var txt_manglik_percentage: AppCompatTextView
    private lateinit var txt_based_on_aspect: AppCompatTextView
    private lateinit var txt_based_on_house: AppCompatTextView

    private var manglik_report: String = ""
    private var manglik_status: String = ""
    private var manglik_percentage: String = ""
    private var based_on_aspect: String = ""
    private var based_on_house: String = ""


    private var present: Boolean? = null
    /**
     * Holds the cached body read in onCreate, where null or empty means there is no cache to use.
     */
    private var apiSavedData: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manglik)

        ViewUtils.set_FirebaseAnalytics_Events(this, "Manglik")

        // The !! throws here, before any view is set up, if getInstance returns null.
        mySharedPreferences = MySharedPreferences.getInstance(this)!!
        gson = Gson()

        // Preferences are read first because set_header needs strHeader and the cache lookup below
        // needs language_code.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        /** banner add  */
        val adContainer: LinearLayout = findViewById(R.id.ad_view_container)
        AppConstants.banner_admob(this, this, adContainer)

        // Errors thrown while reading the cache or queueing the request are only logged, so the
        // report views stay empty.
        try {

            // Use the cached report for the selected language if there is one
            if (language_code.equals("hi")) {
                apiSavedData = mySharedPreferences.getString(MySharedPreferences.KEY_MANGLIK_API_HI)
            } else {
                apiSavedData = mySharedPreferences.getString(MySharedPreferences.KEY_MANGLIK_API_EN)
            }

            // TextUtils.isEmpty treats both null and "" as empty, so a key that responseData
            // emptied after a bad body leads to a new request.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } else {
                Log.e("apiSavedData = ", apiSavedData + "")
                responseData(apiSavedData.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e.toString())
        }
    }

    /**
     * Reads the screen title from the intent extras and the birth details and language from
     * preferences, and fills the fields that executeAPI and the header read later.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            // When extras exist but hold no title, the !! throws here.
            strHeader =
                bundle_data!!.getString(AppConstants.argument_Title)!!
        }

        var strUserData = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
        user_data = gson.fromJson(strUserData, UserData::class.java)
        Log.e("userData", "" + strUserData)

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
        // Falls back to AppConstants.ENGLISH_LANG when no language is stored, which uses the
        // English cache key.
        language_code = mySharedPreferences.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        // Only the back arrow is shown and given this listener; the info icon stays hidden.
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)

        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    fun initView() {
        txt_manglik_report = findViewById(R.id.txt_manglik_report)
        txt_manglik_status = findViewById(R.id.txt_manglik_status)
        txt_manglik_percentage = findViewById(R.id.txt_manglik_percentage)
        txt_based_on_aspect = findViewById(R.id.txt_based_on_aspect)
        txt_based_on_house = findViewById(R.id.txt_based_on_house)
    }

    fun set_On_Click() {
    }

    /**
     * The back arrow is the only view given this listener, and it hides the keyboard before going
     * back.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this, this)
                onBackPressed()
            }
        }
    }

    fun executeAPI() {

        var url = "https://api.vedicrishiastro.com/v1/" + AppConstants.MANGLIK_API

        // Volley calls both listeners on the main thread, so they can update views and open
        // dialogs directly.
        var stringRequest: StringRequest = object : StringRequest(Request.Method.POST, url,

            Response.Listener<String?> { response ->
                if (!TextUtils.isEmpty(response)) {
                    // Cache the response per language
                    if (language_code.equals("hi")) {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_MANGLIK_API_HI,
                            response!!
                        )
                    } else {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_MANGLIK_API_EN,
                            response!!
                        )
                    }

                    // The body is cached before parsing, so if responseData fails it empties the
                    // entry that was just written.
                    responseData(response)
                }
            },

            Response.ErrorListener { e ->
                Log.e("Response_error", "" + e.toString())
                // Only when the error's text is exactly the class name in this string does the
                // work-in-progress screen open; every other failure shows the internet alert.
                if (("com.android.volley.ClientError" == "" + e.toString())) {
                    AppConstants.call_work_in_progress_activity(this)
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@ManglikActivity)
                }
            }) {

            // Sends the birth details as form fields. Kotlin's toString on a null String? gives
            // "null", so a missing birth_day is sent as the text "null".
            override fun getParams(): Map<String, String> {
                var params: MutableMap<String, String> = HashMap()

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

            // The language header carries language_code, the same value that chose the cache key,
            // so each stored body matches its key's language.
            override fun getHeaders(): Map<String, String> {

                var headers: MutableMap<String, String> = HashMap()

                var vale = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                // When basic returns null, no headers are sent at all, including the language
                // header.
                if (vale != null) {
                    headers["Authorization"] = vale
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        // Volley's own response cache is turned off; the copy in shared preferences is the only
        // cache.
        stringRequest.setShouldCache(false)
        MyApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * Parses one report body into the display fields, then shows them; any parse error skips
     * displayData and empties the cache entry for the current language.
     */
    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)

            val responseObject = JSONObject(response)
            // The cast throws ClassCastException when is_present is not a JSON boolean, and the
            // catch below handles it.
            present = (responseObject.get("is_present") as Boolean)
            manglik_report = responseObject.getString("manglik_report")
            manglik_status = responseObject.getString("manglik_status")
            // get plus toString keeps a number as written, so a value of 25.5 shows as "25.5".
            manglik_percentage = responseObject.get("percentage_manglik_present").toString()

            val jasonObject_manglik_present_rule = responseObject.getJSONObject("manglik_present_rule")
            Log.e("jasonObject_manglik_present_rule", "" + jasonObject_manglik_present_rule.toString())

            val jsonarray_based_on_aspect = jasonObject_manglik_present_rule.getJSONArray("based_on_aspect")
            Log.e("jsonarray_based_on_aspect", "" + jsonarray_based_on_aspect.toString())

            // Join the rule entries one per line
            based_on_aspect = ""
            // For the entries ["a","b"] this gives "a\nb", and an empty array leaves "". An empty
            // first entry keeps the text empty, so the next entry is added without a leading
            // newline.
            for (i in 0 until jsonarray_based_on_aspect.length()) {
                if (TextUtils.isEmpty(based_on_aspect)) {
                    based_on_aspect = jsonarray_based_on_aspect[i].toString()
                } else {
                    based_on_aspect =
                        based_on_aspect + "\n" + jsonarray_based_on_aspect[i].toString()
                }
                Log.e("value", "row position    =   $based_on_aspect")
            }

            val jsonarray_based_on_house = jasonObject_manglik_present_rule.getJSONArray("based_on_house")
            Log.e("jsonarray_based_on_house", "" + jsonarray_based_on_house.toString())

            // Reset before joining so a second call does not add to text left from the first.
            based_on_house = ""
            for (i in 0 until jsonarray_based_on_house.length()) {
                if (TextUtils.isEmpty(based_on_house)) {
                    based_on_house = jsonarray_based_on_house[i].toString()
                } else {
                    based_on_house =
                        based_on_house + "\n" + jsonarray_based_on_house[i].toString()
                }
                Log.e("value", "row position    =   $based_on_house")
            }
            // Reached only when every key above parsed; after a failure the views keep whatever
            // they showed before.
            displayData()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e.toString())
            // A body that cannot be parsed is not kept, so the next launch requests it again
            if (language_code.equals("hi")) {
                mySharedPreferences.putString(MySharedPreferences.KEY_MANGLIK_API_HI, "")
            } else {
                mySharedPreferences.putString(MySharedPreferences.KEY_MANGLIK_API_EN, "")
            }
        }
    }


    /**
     * Needs initView to have run first, since it writes straight into the lateinit text views.
     */
    fun displayData() {

        txt_manglik_status.text = manglik_status
        txt_manglik_percentage.text = manglik_percentage
        txt_manglik_report.text = manglik_report
        txt_based_on_aspect.text = based_on_aspect
        txt_based_on_house.text = based_on_house
    }
}
