/*
 * Shows a Manglik report built from the user's stored birth details in the language the user
 * selected. onCreate reads the saved user record and language, binds the header and the result
 * views, then either parses a response already stored for that language in shared preferences or
 * posts the birth details to the API. On success the network path stores the raw response under
 * the key for that language and passes it to responseData. responseData parses it into member
 * strings and calls displayData, and clears the stored entry if parsing fails. initView must run
 * before responseData, because displayData writes to the lateinit text views.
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
 * Acts as the click listener for the header back arrow, which init_view_header registers.
 */
class ManglikActivity : AppCompatActivity(), View.OnClickListener {
    private var img_back_arrow: AppCompatImageView? = null
    private var img_info: AppCompatImageView? = null
    private var txt_header: AppCompatTextView? = null
    /**
     * These are assigned in initView, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var txt_manglik_status: AppCompatTextView
    private lateinit var txt_manglik_percentage: AppCompatTextView
    private lateinit var txt_manglik_report: AppCompatTextView
    private lateinit var txt_based_on_aspect: AppCompatTextView
    private lateinit var txt_based_on_house: AppCompatTextView

    private var bundle_data: Bundle? = null
    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    private var user_data: UserData? = null

    private var strHeader = ""
    private var first_name = ""
    private var last_name = ""

    /**
     * These are copied from the stored user record in getPrefValue and sent unchanged as form
     * fields by executeAPI, which is why they are kept as strings.
     */
    var day = ""
    var month = ""
    var year = ""
    var hour = ""
    var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    var language_code: String = ""

    private var present: Boolean? = null
    private var manglik_report = ""
    private var manglik_status = ""
    private var manglik_percentage = ""
    private var based_on_aspect = ""
    private var based_on_house = ""
    /**
     * Holds the raw JSON stored for the current language; null or empty means nothing is stored,
     * which leads to a network fetch.
     */
    private var apiSavedData: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manglik)

        AppAdmob.checkInterstitialAdTimer(this, this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Manglik")

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

        // This must come before init_view_header, because set_header reads strHeader, and before
        // the lookup below, because language_code picks the preference key.
        getPrefValue()

        init_view_header()

        // The stored-response path below calls responseData synchronously, so the views have to be
        // bound first.
        initView()

        set_On_Click()

        val layout = findViewById<View>(R.id.ad_view_container) as LinearLayout
        AppAdmob.loadBannerAds(this, layout)

        try {
            // Reuse the stored response for the selected language when there is one
            if (language_code.equals("hi"))
                // Only the code "hi" selects the Hindi key; any other code, including the English
                // default, uses the EN key.
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_MANGLIK_API_HI)
            else
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_MANGLIK_API_EN)

            // TextUtils.isEmpty is true for both null and "", so either case falls through to the
            // network branch.
            if (!TextUtils.isEmpty(apiSavedData)) {
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData.toString())
            } else {
                // With no network an alert is shown and the result views keep their layout
                // defaults.
                if (NetworkUtils.isNetworkAvailable(this))
                    executeAPI()
                else
                    ViewUtils.showAlertDialog_InterNet(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    /**
     * Each `!!` below throws if the extras lack the title or if no user record could be parsed;
     * onCreate's try block does not cover this call.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null)
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!

        val userData =
            mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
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

        // ENGLISH_LANG is passed as the default for when no language has been chosen.
        language_code = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        // Only the back arrow is wired up; the info icon is hidden on this screen.
        img_back_arrow!!.visibility = View.VISIBLE
        img_info!!.visibility = View.GONE

        img_back_arrow!!.setOnClickListener(this)

        set_header()
    }

    fun set_header() {
        txt_header!!.text = strHeader
    }

    fun initView() {
        txt_manglik_report = findViewById<View>(R.id.txt_manglik_report) as AppCompatTextView
        txt_manglik_status = findViewById<View>(R.id.txt_manglik_status) as AppCompatTextView
        txt_manglik_percentage = findViewById<View>(R.id.txt_manglik_percentage) as AppCompatTextView
        txt_based_on_aspect = findViewById<View>(R.id.txt_based_on_aspect) as AppCompatTextView
        txt_based_on_house = findViewById<View>(R.id.txt_based_on_house) as AppCompatTextView
    }

    fun set_On_Click() {
    }

    /**
     * Only the back arrow id is handled, and the soft keyboard is hidden before leaving.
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
     * Sends a form-encoded POST to API_END_POINT + MANGLIK_API, taking fields from getParams and
     * headers from getHeaders; the result arrives later through the listeners below.
     */
    fun executeAPI() {
        val url = AppConstants.API_END_POINT + AppConstants.MANGLIK_API

        val stringRequest = object : StringRequest(Method.POST, url,
            Response.Listener<String> { response ->
                if (!TextUtils.isEmpty(response)) {
                    // The response is stored before parsing so the next open can reuse it; if
                    // parsing fails, responseData blanks this entry again.
                    if (language_code.equals("hi"))
                        mySharedPreferences!!.putString(
                            MySharedPreferences.KEY_MANGLIK_API_HI,
                            response
                        )
                    else
                        mySharedPreferences!!.putString(
                            MySharedPreferences.KEY_MANGLIK_API_EN,
                            response
                        )

                    responseData(response)
                }
            },
            Response.ErrorListener { error ->
                Log.e("Response_error", "" + error)
                // Throwable.toString() gives the bare class name only when the message is null, so
                // only a message-less ClientError opens the work-in-progress screen; every other
                // failure but an auth failure shows a short message.
                if ("com.android.volley.ClientError".equals("" + error)) {
                    AppConstants.call_work_in_progress_activity(this)
                } else if (error !is AuthFailureError) {
                    // An AuthFailureError matches neither branch and shows nothing to the user.
                    AppToast.lBottom(this, getString(R.string.something_went_wrong_please_try_again_later))
                }
            }) {
            // Volley calls this to build the request body, so the fields carry whatever values
            // getPrefValue loaded.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params.put(AppConstants.PARAM_DAY, day)
                params.put(AppConstants.PARAM_MONTH, month)
                params.put(AppConstants.PARAM_YEAR, year)
                params.put(AppConstants.PARAM_HOUR, hour)
                params.put(AppConstants.PARAM_MIN, minute)
                params.put(AppConstants.PARAM_LATITUDE, latitude)
                params.put(AppConstants.PARAM_LONGITUDE, longitude)
                params.put(AppConstants.PARAM_TIME_ZONE, timezone)
                Log.e("params", "" + params)
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                val creds: String? = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                // Both headers are added only when basic returns non-null. Accept-language sends
                // language_code, so the reply matches the key it is stored under.
                if (creds != null) {
                    headers["Authorization"] = creds
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        // Volley's own HTTP cache is turned off; reuse happens only through the per-language
        // preference entry.
        stringRequest.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)

            val jObj = JSONObject(response)
            // If is_present holds something other than a boolean, the cast throws and the stored
            // response is cleared in the catch.
            present = jObj.get("is_present") as Boolean?
            manglik_report = jObj.getString("manglik_report")
            manglik_status = jObj.getString("manglik_status")
            // get().toString() accepts a numeric value, so 37.5 is shown as "37.5".
            manglik_percentage = jObj.get("percentage_manglik_present").toString()

            val mangalDoshaJsonObject = jObj.getJSONObject("manglik_present_rule")
            Log.e("jasonObject_manglik_present_rule", "" + mangalDoshaJsonObject)

            val jsonArray_based_on_aspect = mangalDoshaJsonObject.getJSONArray("based_on_aspect")
            Log.e("jsonarray_based_on_aspect", "" + jsonArray_based_on_aspect)
            // This is reset so a second call does not append to the values from an earlier parse.
            based_on_aspect = ""
            // Joins the array with newlines: ["a","b","c"] gives "a\nb\nc" and an empty array
            // leaves "". While the result is still empty, a later item replaces it instead of
            // being appended, so ["","b"] gives "b".
            for (i in 0..jsonArray_based_on_aspect.length() - 1) {
                if (TextUtils.isEmpty(based_on_aspect))
                    based_on_aspect = jsonArray_based_on_aspect.get(i).toString()
                else
                    based_on_aspect += "\n" + jsonArray_based_on_aspect.get(i)
                Log.e("value", "row position    =   " + based_on_aspect)
            }


            val jsonArray_based_on_house = mangalDoshaJsonObject.getJSONArray("based_on_house")
            Log.e("jsonarray_based_on_house", "" + jsonArray_based_on_house)
            based_on_house = ""
            // The house rules use the same newline joining and reset as the aspect rules.
            for (i in 0..jsonArray_based_on_house.length() - 1) {
                if (TextUtils.isEmpty(based_on_house))
                    based_on_house = jsonArray_based_on_house.get(i).toString()
                else
                    based_on_house += "\n" + jsonArray_based_on_house.get(i)
                Log.e("value", "row position    =   " + based_on_house)
            }

            // This is reached only after every key has parsed; a missing key throws JSONException
            // first, so no view is partly updated.
            displayData()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
            // Drop a stored response that cannot be parsed so the next open fetches it again.
            if (language_code.equals("hi"))
                mySharedPreferences!!.putString(MySharedPreferences.KEY_MANGLIK_API_HI, "")
            else
                mySharedPreferences!!.putString(MySharedPreferences.KEY_MANGLIK_API_EN, "")
        }
    }

    /**
     * This is called from onCreate or from the Volley success listener, both of which run on the
     * main thread, so the views can be written directly.
     */
    fun displayData() {
        txt_manglik_status.text = manglik_status
        txt_manglik_percentage.text = manglik_percentage
        txt_manglik_report.text = manglik_report
        txt_based_on_aspect.text = based_on_aspect
        txt_based_on_house.text = based_on_house
    }
}
