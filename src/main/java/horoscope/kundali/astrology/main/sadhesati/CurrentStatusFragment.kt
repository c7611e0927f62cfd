/*
 * Shows whether the stored user is undergoing sadhesati, fetched from a POST endpoint using their
 * birth date, time, place and timezone. onCreate reads the user and language from preferences. It
 * then parses the response cached for that language, or, if there is none and the network is up,
 * sends the request; onStart sends it again whenever the device is online. Successful responses
 * are stored per language before parsing, and a cached body that fails to parse is cleared.
 * responseData fills five string fields from the JSON, and displayData copies them into text views
 * that exist only after onCreateView has bound them.
 */
package horoscope.kundali.astrology.main.sadhesati

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.kundali.PageViewModel
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONException
import org.json.JSONObject

class CurrentStatusFragment : Fragment() {

    /**
     * Raw JSON cached for the current language; empty means onCreate must fetch instead of parsing
     * locally.
     */
    private var apiSavedData: String? = ""
    private var first_name = ""
    private var last_name = ""
    /**
     * Birth details as strings from UserData. getParams reads them when Volley builds the body, so
     * getPrefValue must set them before a request is sent.
     */
    var day = ""
    var month = ""
    var year = ""
    var hour = ""
    var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    var language_code = ""
    private val name = ""
    /**
     * Filled by responseData and shown by displayData; a field keeps its previous value, initially
     * empty, if parsing stops at a missing key before reaching it.
     */
    private var date: String = ""
    private var moon_sign = ""
    private var saturn_sign = ""
    private var sadhesati: String = ""
    private var meaning_of_sadhesati = ""
    private lateinit var pageViewModel: PageViewModel
    private var globalContext: Context? = null
    private lateinit var txt_consideration_date: AppCompatTextView
    private lateinit var txt_moon_sign: AppCompatTextView
    private lateinit var txt_saturn_sign: AppCompatTextView
    private lateinit var txt_sadhesati: AppCompatTextView
    private lateinit var txt_meaning_of_sadhesati: AppCompatTextView
    private var gson: Gson? = null
    private var mySharedPreferences: MySharedPreferences? = null
    private var user_data: UserData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        mySharedPreferences =
            context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        // Kept for the network check, the dialog and the error toast, which run from
        // setUserVisibleHint and the Volley callbacks.
        globalContext = activity

        try {
            // The birth data and language are read before the cache lookup and the request use them.
            getPrefValue()
            // Only "hi" selects the Hindi cache key; any other language code shares the English
            // one.
            apiSavedData = if (language_code == "hi") {
                mySharedPreferences!!.getString(
                    MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_HI
                )
            } else {
                mySharedPreferences!!.getString(
                    MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_EN
                )
            }
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(activity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // The views are not bound yet here, so displayData inside responseData throws and
                // is caught there; the parsed fields remain for onCreateView.
                responseData(apiSavedData.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.fragment_sadhesati_current_status, container, false
        )
        pageViewModel.text.observe(this, Observer {})
        getPrefValue()
        initView(root)
        // When onCreate parsed a cached body, the fields are already set, and they are shown now
        // that initView has bound the text views.
        if (!TextUtils.isEmpty(apiSavedData)) {
            displayData()
        }
        return root
    }

    fun getPrefValue() {
        val userDataPref = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        user_data = gson!!.fromJson(userDataPref, UserData::class.java)

        Log.e("userData", "" + userDataPref)

        first_name = user_data!!.first_name
        last_name = user_data!!.last_name

        latitude = user_data!!.birth_latitude
        longitude = user_data!!.birth_longitude

        day = user_data!!.birth_day
        month = user_data!!.birth_month
        year = user_data!!.birth_year
        minute = user_data!!.birth_minute
        hour = user_data!!.birth_hour_24 /* based on 24 hour format*/
        timezone = user_data!!.birth_timezone
        // Falls back to AppConstants.ENGLISH_LANG when no language is stored; the value is also
        // sent as the Accept-language header.
        language_code =
            mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
    }

    fun initView(view: View) {
        txt_consideration_date = view.findViewById(R.id.txt_consideration_date)
        txt_moon_sign = view.findViewById(R.id.txt_moon_sign)
        txt_saturn_sign = view.findViewById(R.id.txt_saturn_sign)
        txt_sadhesati = view.findViewById(R.id.txt_sadhesati)
        txt_meaning_of_sadhesati = view.findViewById(R.id.txt_meaning_of_sadhesati)

    }

    /**
     * When visible and online, queues a fresh request even if a cached body was shown, so the
     * response overwrites both the cache and the views; otherwise the no-internet dialog is shown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                if (NetworkUtils.isNetworkAvailable(globalContext)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(globalContext)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("onCreate positiveButtonListener ", "" + e)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Forcing the visible path here makes every start issue the request; if onCreate found no
        // cache, it has already queued one, so two are sent.
        setUserVisibleHint(true)
    }

    fun executeAPI() {

        val Url = AppConstants.API_END_POINT + AppConstants.SADHESATI_CURRENT_STATUS_API
        val stringRequest: StringRequest = object : StringRequest(
                Request.Method.POST, Url, Response.Listener { response ->
                    if (!TextUtils.isEmpty(response)) {

                        // The body is cached under the current language's key before parsing;
                        // responseData clears it again if it cannot be parsed.
                        if (language_code == "hi") {
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_HI,
                                response
                            )
                        } else {
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_EN,
                                response
                            )
                        }

                        responseData(response)
                    }

                }, Response.ErrorListener { error ->
                    Log.e("Response_error", "" + error)
                    // Throwable.toString gives just the class name when the message is null, so
                    // this branch matches only a ClientError with no message; an AuthFailureError
                    // is silent, and every other error shows a toast.
                    if ("com.android.volley.ClientError" == "" + error) {
                        AppConstants.call_work_in_progress_activity(activity as Activity?)
                    } else if (error !is AuthFailureError) {
                        AppToast.lBottom(globalContext!!, globalContext!!.getString(R.string.something_went_wrong_please_try_again_later))
                    }

                }) {

            // Each value is turned into a String with "" +; Volley calls this when it encodes the
            // form body, so it uses the field values at that moment.
            override fun getParams(): Map<String, String>? {
                val params: MutableMap<String, String> =
                    HashMap()
                params[AppConstants.PARAM_DAY] = "" + day
                params[AppConstants.PARAM_MONTH] = "" + month
                params[AppConstants.PARAM_YEAR] = "" + year
                params[AppConstants.PARAM_HOUR] = "" + hour
                params[AppConstants.PARAM_MIN] = "" + minute
                params[AppConstants.PARAM_LATITUDE] = "" + latitude
                params[AppConstants.PARAM_LONGITUDE] = "" + longitude
                params[AppConstants.PARAM_TIME_ZONE] = "" + timezone

                Log.e("params", "" + params)
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> =
                    HashMap()

                val creds = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                // The Accept-language header is added only together with Authorization, so with no
                // credentials both are absent.
                if (null != creds) {
                    headers["Authorization"] = creds
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }

        // Volley's own response cache is off; the preference entries above are the only cache.
        stringRequest.setShouldCache(false)

        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    fun responseData(response: String) {
        try {
            Log.e("SADHESATI_API executeAPI response", "" + response)
            val jsonObject = JSONObject(response)
            try {
                // JSONObject.get throws on a missing key, so the keys are read in order and the
                // first absent one skips the rest and lands in the inner catch.
                date = jsonObject.get("consideration_date").toString()
                moon_sign = jsonObject.get("moon_sign").toString()
                saturn_sign = jsonObject.get("saturn_sign").toString()
                sadhesati = jsonObject.get("is_undergoing_sadhesati").toString()
                meaning_of_sadhesati = jsonObject.get("what_is_sadhesati").toString()

            } catch (ex_execute: Exception) {
                ex_execute.printStackTrace()
                Log.e("SADHESATI_API Exception", "" + ex_execute)
                // A body that cannot be parsed is not kept, so the next open requests it again.
                if (language_code == "hi") mySharedPreferences!!.putString(MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_HI, "") else mySharedPreferences!!.putString(MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_EN, "")
            }
            // Runs after either branch, so a partial parse still shows what was read; for example,
            // with saturn_sign missing, only the date and moon sign change.
            displayData()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SADHESATI_API Exception", "" + e)
            // Only a body that is not JSON is dropped; onCreate calls this before the views exist.
            if (e is JSONException) {
                if (language_code == "hi") mySharedPreferences!!.putString(MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_HI, "") else mySharedPreferences!!.putString(MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_EN, "")
            }
        }
    }

    /**
     * Needs initView to have run first; otherwise the lateinit views throw, and responseData's
     * outer catch absorbs the error.
     */
    fun displayData() {

        txt_consideration_date.text = date
        txt_moon_sign.text = moon_sign
        txt_saturn_sign.text = saturn_sign
        txt_sadhesati.text = sadhesati
        txt_meaning_of_sadhesati.text = meaning_of_sadhesati
    }

}
