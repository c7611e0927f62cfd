/*
 * Loads a saved user profile from shared preferences as JSON, posts its birth date, time and
 * coordinates to a birth-details endpoint through the app's Volley queue, and fills ten text views
 * from the reply together with the stored values. onCreate sets up preferences, Gson and the
 * context. onCreateView reads the profile into fields and binds the views. onStart then triggers
 * the request through setUserVisibleHint, which checks connectivity first. The response listener
 * stores derived strings in fields that displayData reads, so displayData only shows real values
 * after a successful reply.
 */
package horoscope.kundali.astrology.main.kundali

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

/**
 * Shows the stored user's birth details, completed with data from the birth details API.
 */
class PersonDetailFragment : Fragment() {
    private lateinit var pageViewModel: PageViewModel
    private var mySharedPreferences: MySharedPreferences? = null
    private var user_data: UserData? = null
    private var gson: Gson? = null
    private var globalContext: Context? = null
    private var bundle_data: Bundle? = null

    private var first_name = ""
    private var last_name = ""
    /**
     * Filled by getPrefValue and sent unchanged as request parameters in getParams; the response
     * listener declares locals with the same names, which shadow these fields rather than
     * overwrite them.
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

    //AppCompatTextView
    private lateinit var txt_birthdate: AppCompatTextView
    private lateinit var txt_birthtime: AppCompatTextView
    private lateinit var txt_gender: AppCompatTextView
    private lateinit var txt_dayofBirth: AppCompatTextView
    private lateinit var txt_placeofBirth: AppCompatTextView
    private lateinit var txt_timezone: AppCompatTextView
    private lateinit var txt_latitude: AppCompatTextView
    private lateinit var txt_longitude: AppCompatTextView
    private lateinit var txt_sunrise: AppCompatTextView
    private lateinit var txt_sunset: AppCompatTextView

    //String
    private var birth_date = ""
    /**
     * These stay empty until a birth details response arrives; displayData shows whatever they
     * hold when it runs.
     */
    private var birth_time = ""
    private var dayOfBirth = ""
    private var placeOfBirth = ""
    private var sunrise = ""
    private var sunset = ""

    /**
     * Copied from the stored profile; displayData shows the male string for 0 and the female
     * string for any other value.
     */
    private var gender = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        // Stays null when the fragment has no context, in which case the !! in getPrefValue
        // throws.
        mySharedPreferences = context?.let {
            MySharedPreferences.getInstance(it)
        }
        gson = Gson()
        globalContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =
            inflater.inflate(R.layout.fragment_person_details, container, false)
        pageViewModel.text.observe(
            this
        ) { s: String? -> }
        // Runs before onStart in the lifecycle, so the fields used by getParams already hold the
        // stored profile when the request is built.
        getPrefValue()
        initView(root)
        return root
    }

    fun initView(view: View) {
        txt_birthdate = view.findViewById(R.id.txt_birthdate)
        txt_birthtime = view.findViewById(R.id.txt_birthtime)
        txt_gender = view.findViewById(R.id.txt_gender)
        txt_dayofBirth = view.findViewById(R.id.txt_dayofBirth)
        txt_placeofBirth = view.findViewById(R.id.txt_placeofBirth)
        txt_timezone = view.findViewById(R.id.txt_timezone)
        txt_latitude = view.findViewById(R.id.txt_latitude)
        txt_longitude = view.findViewById(R.id.txt_longitude)
        txt_sunrise = view.findViewById(R.id.txt_sunrise)
        txt_sunset = view.findViewById(R.id.txt_sunset)
    }

    /**
     * Parses the JSON string saved under KEY_USER_DATA into UserData with Gson and copies its
     * birth fields into this fragment; a missing profile or a null gender throws at the !!
     * operators. The language code passed to the request falls back to ENGLISH_LANG.
     */
    fun getPrefValue() {
        val userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)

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
        placeOfBirth = user_data!!.birth_place.toString()
        timezone = user_data!!.birth_timezone
        gender = user_data!!.gender!!
        language_code = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!
    }

    /**
     * Only a visible hint starts work; without a network an alert is shown instead of the request,
     * and any exception while building or queuing the request is logged rather than thrown.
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
        // Forces the visible path, so the request is sent again every time the fragment starts.
        setUserVisibleHint(true)
    }

    /**
     * Sends a POST to the endpoint plus the birth-details path, carrying the headers and form
     * parameters defined below.
     */
    fun executeAPI() {
        val url =
            AppConstants.API_END_POINT + AppConstants.BIRTH_DETAILS_API
        val stringRequest: StringRequest =
            object : StringRequest(
                Request.Method.POST,
                url,
                Response.Listener { response ->
                    try {
                        Log.e("executeAPI response", "" + response)

                        val jsonObject =
                            JSONObject(response)
                        // The reply must hold integers here; another type makes the cast throw,
                        // which the catch below only logs, leaving the views unchanged.
                        val year =
                            jsonObject["year"] as Int
                        val month =
                            jsonObject["month"] as Int
                        val day =
                            jsonObject["day"] as Int
                        val hour =
                            jsonObject["hour"] as Int
                        val minute =
                            jsonObject["minute"] as Int
                        // Built without zero padding, e.g. day 5, month 3, year 1990 give
                        // "5-3-1990", then parsed back with DateTimeUtils' format so the weekday
                        // name can be formatted from the resulting date.
                        birth_date = "$day-$month-$year"
                        val date_birth = DateTimeUtils.DATE_TIME_FORMAT_dd_MM_yyyy.parse(birth_date)
                        val dayofBirth = DateTimeUtils.DATE_TIME_FORMAT_EEEE.format(date_birth)
                        dayOfBirth = dayofBirth
                        birth_time = DateTimeUtils.setAM_PM(
                            hour.toString(),
                            minute.toString()
                        ).toString()
                        // Kept as raw strings; displayData later splits them on colons.
                        sunrise = jsonObject["sunrise"].toString()
                        sunset = jsonObject["sunset"].toString()

                        displayData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("executeAPI Exception", "" + e)
                    }
                },
                Response.ErrorListener { error -> Toast.makeText(globalContext, "" + error.toString(), Toast.LENGTH_LONG).show() }) {
                /**
                 * Passing some request headers
                 *
                 */
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    // The credential is built from the app's user id and key; both headers are
                    // added only when it is non-null, so the language header depends on it too.
                    var cred: String? = null
                    cred = AppConstants.basic(
                        AppConstants.USER_ID,
                        AppConstants.API_KEY
                    )
                    if (cred != null) {
                        headers["Authorization"] = cred
                        headers["Accept-language"] = language_code
                    }
                    return headers
                }

                // Volley sends this map as the form-encoded body of the POST; every value is the
                // string read from preferences.
                override fun getParams(): Map<String, String> {
                    val params = HashMap<String, String>()
                    params[AppConstants.PARAM_DAY] = day
                    params[AppConstants.PARAM_MONTH] = month
                    params[AppConstants.PARAM_YEAR] = year
                    params[AppConstants.PARAM_HOUR] = hour
                    params[AppConstants.PARAM_MIN] = minute
                    params[AppConstants.PARAM_LATITUDE] = latitude
                    params[AppConstants.PARAM_LONGITUDE] = longitude
                    params[AppConstants.PARAM_TIME_ZONE] = timezone
                    return params
                }
            }
        // Disables Volley's response cache, so each start fetches fresh data.
        stringRequest.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * Called from inside the response listener's try block, so an exception here is logged there
     * and the remaining views keep their old text.
     */
    fun displayData() {
        //gender = 0; male :: 1 female
        var genderString = ""
        genderString = if (gender == 0) {
            getString(R.string.male)
        } else {
            getString(R.string.female)
        }
        txt_birthdate.setText(birth_date)
        txt_birthtime.setText(birth_time)
        txt_gender.setText(genderString)
        txt_dayofBirth.setText(dayOfBirth)
        txt_placeofBirth.setText(placeOfBirth)
        txt_timezone.setText(timezone)
        txt_latitude.setText(latitude)
        txt_longitude.setText(longitude)
        // Expects "hh:mm:ss", e.g. "18:42:10" splits into "18", "42" and "10"; a value with fewer
        // than three parts throws an index exception before any sun time is set.
        var hour =
            sunset.split(":").toTypedArray()[0]
        val minute =
            sunset.split(":").toTypedArray()[1]
        val seconed =
            sunset.split(":").toTypedArray()[2]
        val sunset_time =
            DateTimeUtils.setAM_PM_Sec(hour, minute, seconed).toString()
        txt_sunset.setText(sunset_time)
        // Reuses the hour variable for sunrise; sunset has already been written, so overwriting it
        // is harmless.
        hour =
            sunrise.split(":").toTypedArray()[0]
        val minute2 =
            sunrise.split(":").toTypedArray()[1]
        val seconed2 =
            sunrise.split(":").toTypedArray()[2]
        val sunrise_time =
            DateTimeUtils.setAM_PM_Sec(hour, minute2, seconed2).toString()
        txt_sunrise.setText(sunrise_time)
    }
}
