/*
 * Shows a Kaal Sarpa result built from the user's stored birth details. It reads the header title
 * from the launching intent, and the birth data and language from preferences. It then either
 * renders the cached response for that language or, when none is cached and a network is
 * available, posts the birth data and renders the reply. executeAPI stores each non-empty reply
 * under the per-language key before passing it to responseData. responseData parses the reply into
 * one_line, present and report, then calls displayData to fill the title and description views.
 */
package horoscope.kundali.astrology.main.activity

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

class KaalSarpaActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var mySharedPreferences: MySharedPreferences
    private var strHeader: String = ""
    private lateinit var gson: Gson
    private var name = ""
    private lateinit var user_data: UserData
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_title: AppCompatTextView
    private lateinit var txt_desc: AppCompatTextView
    /**
     * Stays null until a response is parsed; when it is true, the description view is shown and
     * report is filled.
     */
    private var present: Boolean? = null
    private var first_name = ""
    private var last_name = ""
    /**
     * These are sent as form fields, and all stay empty strings when the intent carries no extras.
     */
    var day: String = ""
    var month: String = ""
    var year: String = ""
    var hour: String = ""
    var minute: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var timezone: String = ""
    var language_code: String = ""
    /**
     * one_line and report are written by responseData and read by displayData; a field that is not
     * reassigned keeps its earlier value.
     */
    private var one_line = ""
    private var report = ""
    /**
     * An empty or null value means no usable cache entry, which makes onCreate fetch from the
     * network.
     */
    private var apiSavedData: String? = ""
    private var bundle_data: Bundle? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kal_sharp)
        AppAdmob.checkInterstitialAdTimer(this@KaalSarpaActivity, this@KaalSarpaActivity)
        ViewUtils.set_FirebaseAnalytics_Events(this@KaalSarpaActivity, "Kaal Sarpa")

        mySharedPreferences = MySharedPreferences.getInstance(this@KaalSarpaActivity)
        gson = Gson()

        // Must run before the header and load steps: set_header reads strHeader, and the cache
        // lookup and request read language_code.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        /*AppAdmob Banner Add call*/
        val ad_view_container = findViewById<LinearLayout>(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this@KaalSarpaActivity, ad_view_container)


        try {
            // Use the cached response for the selected language if there is one
            if (language_code == "hi") {
                // Only "hi" picks the Hindi key; any other value, including an empty one left when
                // extras are absent, uses the English key.
                apiSavedData =
                    mySharedPreferences.getString(MySharedPreferences.KEY_KAL_SARPA_API_HI)
            } else {
                apiSavedData =
                    mySharedPreferences.getString(MySharedPreferences.KEY_KAL_SARPA_API_EN)
            }

            // TextUtils.isEmpty is true for both null and "", so an entry cleared by responseData
            // leads to a fresh request.
            if (!TextUtils.isEmpty(apiSavedData)) {
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData!!)
            } else {


                if (NetworkUtils.isNetworkAvailable(this@KaalSarpaActivity)) {
                    executeAPI()
                } else {
                    // With no cache and no network, only the dialog appears and the text views
                    // keep their layout content.
                    ViewUtils.showAlertDialog_InterNet(this@KaalSarpaActivity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    fun getPrefValue() {
        val extras = intent.extras
        bundle_data = extras
        if (extras != null) {
            // When extras exist they must carry argument_Title, or the !! throws outside any try
            // block.
            strHeader = extras.getString(AppConstants.argument_Title)!!

            val userData =
                mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
            // KEY_USER_DATA must hold a serialized UserData, because every birth field below is
            // read from it.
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
            // Uses the 24-hour field, so 5 PM is sent as hour 17.
            hour = user_data.birth_hour_24
            timezone = user_data.birth_timezone
            name = user_data.first_name + " " + user_data.last_name

            // Falls back to ENGLISH_LANG when no language has been chosen.
            language_code = mySharedPreferences.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE,
                AppConstants.ENGLISH_LANG
            )!!
        }
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        img_back_arrow.visibility = View.VISIBLE
        // Only the back arrow is registered with this listener, so it is the only view onClick
        // handles.
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this@KaalSarpaActivity)
        set_header()
    }

    fun set_On_Click() {
    }

    fun set_header() {
        txt_header.setText(strHeader)
    }

    fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_desc = findViewById(R.id.txt_desc)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(
                    this@KaalSarpaActivity,
                    this@KaalSarpaActivity
                )
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                onBackPressed()
            }

        }
    }


    // Requests the Kaal Sarpa report and caches the response per language
    fun executeAPI() {
        var full_api_url =
            AppConstants.API_END_POINT + AppConstants.KAL_SARPA_API

        /*building post request */
        val stringRequest: StringRequest =
            object : StringRequest(
                Method.POST, full_api_url,
                Response.Listener { response ->
                    // api response
                    if (!TextUtils.isEmpty(response)) {

                        // The reply is cached before it is parsed; if parsing then fails,
                        // responseData clears this same key.
                        if (language_code == "hi") {
                            mySharedPreferences.putString(
                                MySharedPreferences.KEY_KAL_SARPA_API_HI,
                                response
                            )
                        } else {
                            mySharedPreferences.putString(
                                MySharedPreferences.KEY_KAL_SARPA_API_EN,
                                response
                            )
                        }


                        // An empty reply is neither cached nor displayed, so the screen stays as
                        // laid out.
                        responseData(response)
                    }

                },
                Response.ErrorListener { error ->
                    //errors
                    Log.e("Response_error", "" + error)
                    // Compares the error's string form with the bare class name. This matches only
                    // a ClientError without a message; every other error except auth shows a toast.
                    if ("com.android.volley.ClientError".equals("" + error)) {
                        AppConstants.call_work_in_progress_activity(this@KaalSarpaActivity)
                    } else if (error !is AuthFailureError) {
                        AppToast.lBottom(this@KaalSarpaActivity, getString(R.string.something_went_wrong_please_try_again_later))
                    }

                }) {
                @Throws(AuthFailureError::class)
                override fun getParams(): Map<String, String> {
                    // Volley sends this map as a form-encoded POST body, and every value is a
                    // string taken from the birth fields.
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

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String>? {
                    val params: MutableMap<String, String> = HashMap()
                    var auth =
                        AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                    // Both headers are added only when basic returns a value; otherwise the
                    // request goes out with no headers.
                    if (auth != null) {
                        params["Authorization"] = auth
                        params["Accept-language"] = language_code
                    }
                    return params
                }
            }

        // Turns off Volley's own response cache, so reuse happens only through the preference
        // entries.
        stringRequest.setShouldCache(false);
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }


    fun responseData(response: String) {
        try {
            Log.e("KAL_SARPA_API executeAPI response", "" + response)
            // A body that is not a JSON object throws here; the outer catch then clears the cache
            // and skips displayData.
            val jasonObject = JSONObject(response)
            try {
                // The cast requires a JSON boolean; a string such as "true" throws a
                // ClassCastException, which the inner catch handles.
                present = jasonObject.get("present") as Boolean
                one_line = jasonObject.get("one_line").toString()
                if (present == true) {
                    txt_desc.visibility = View.VISIBLE
                    val jasonObject_report = jasonObject.getJSONObject("report")
                    Log.e("jasonObject_report", "" + jasonObject_report)
                    // The report text is read only when present is true; otherwise report keeps
                    // its previous value, but its view is hidden.
                    report = jasonObject_report.getString("report")
                } else {
                    txt_desc.visibility = View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("KAL_SARPA_API Exception", "" + e)
                // A body that cannot be parsed is not kept, so the next open requests it again.
                if (language_code == "hi") mySharedPreferences.putString(MySharedPreferences.KEY_KAL_SARPA_API_HI, "") else mySharedPreferences.putString(MySharedPreferences.KEY_KAL_SARPA_API_EN, "")
            }
            // Runs even after the inner catch. For example, {"present":false,"one_line":"x"} shows
            // "x" as the title and hides the description.
            displayData()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("KAL_SARPA_API Exception", "" + e)
            if (language_code == "hi") mySharedPreferences.putString(MySharedPreferences.KEY_KAL_SARPA_API_HI, "") else mySharedPreferences.putString(MySharedPreferences.KEY_KAL_SARPA_API_EN, "")
        }
    }

    fun displayData() {

        txt_title.text = one_line

        // API 24 and later use the overload that takes flags; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_desc.setText(Html.fromHtml(report, Html.FROM_HTML_MODE_COMPACT));
        } else {
            txt_desc.setText(Html.fromHtml(report));
        }

    }
}
