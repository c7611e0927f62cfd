/*
 * Matches the signed-in user with a partner by posting both sets of birth details to a match
 * endpoint and showing the JSON reply in three text views. onCreate prepares preferences and Gson,
 * onCreateView loads the stored user into the string fields and binds the views, and onStart then
 * forces the visibility hook that sends the request. The request body is built in getParams only
 * when Volley sends it, so the partner's date, time and place are read from the hosting
 * MatchingDetailsActivity at that moment. The response listener passes the raw body to
 * displayData, which writes the three values onto the screen.
 */
package horoscope.kundali.astrology.main.matchmaking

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

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.kundali.PageViewModel
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject


class MatchRajjuDoshaFragment : Fragment() {
    private var user_data: UserData? = null
    private var gson: Gson? = null

    private var mySharedPreferences: MySharedPreferences? = null
    private var first_name = ""
    private var last_name = ""
    /**
     * These fields hold the user's birth values as strings copied from UserData in getPrefValue,
     * and getParams sends them under the male keys.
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
    /**
     * getPrefValue copies this from the stored user. A value of 1 makes getParams swap the male
     * and female key prefixes.
     */
    private var gender: Int? = 0
    private var bundle_data: Bundle? = null
    var matchingDetailsActivity: MatchingDetailsActivity? = null
    private lateinit var pageViewModel: PageViewModel
    /**
     * This is the activity captured in onCreate, and it is used for the network check, the
     * no-network dialog and error toasts.
     */
    private var globalContext: Context? = null

    private lateinit var txt_rajju_report: AppCompatTextView
    private lateinit var txt_rajju_name: AppCompatTextView
    private lateinit var txt_is_present: AppCompatTextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)

        // getPrefValue dereferences this with !!, so it relies on a context being present here.
        context?.let { mySharedPreferences = MySharedPreferences.getInstance(it) }
        gson = Gson()
        globalContext = activity

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_match_rajju_dosha, container, false)
        pageViewModel.text.observe(this) {

        }
        // Fields must be filled before onStart triggers executeAPI, because getParams reads them
        // when the request is sent.
        getPrefValue()
        initView(root)
        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves this null under any other host. The partner fields read in
        // getParams come from this activity.
        matchingDetailsActivity = context as? MatchingDetailsActivity
    }

    fun getPrefValue() {
        val UserInfoobj = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        // The stored JSON string is decoded into UserData, and each birth value is then copied
        // into this fragment's fields.
        user_data = gson!!.fromJson(UserInfoobj, UserData::class.java)
        Log.e("userData", "" + UserInfoobj)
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
        gender = user_data!!.gender

        // The language falls back to the English constant when none is stored, and it is sent as
        // the Accept-language header.
        language_code = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!

    }

    fun initView(root: View) {
        txt_is_present = root.findViewById(R.id.txt_is_present)

        txt_rajju_name = root.findViewById(R.id.txt_rajju_name)
        txt_rajju_report = root.findViewById(R.id.txt_rajju_report)


    }

    /**
     * When visible, this sends the request if the network is up and otherwise shows the
     * no-internet dialog. Any exception is logged and not rethrown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                if (NetworkUtils.isNetworkAvailable(globalContext)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(
                        globalContext
                    )
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                android.util.Log.e("onCreate positiveButtonListener ", "" + e)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Passing true here means every start, including a return from the background, sends a
        // fresh request.
        setUserVisibleHint(true)
    }


    fun executeAPI() {

        val URLStr = AppConstants.API_END_POINT + AppConstants.MATCH_RAJJU_DOSHA

        val responseListener =
            Response.Listener<String> { response ->
                try {
                    android.util.Log.e(
                        "MATCH_RAJJU_DOSHA response",
                        "" + response
                    )
                    // A malformed body or a missing key throws inside displayData. It is caught
                    // below and only logged, so the views keep their old text.
                    displayData(response)


                } catch (e: Exception) {
                    e.printStackTrace()

                    android.util.Log.e(
                        "MATCH_RAJJU_DOSHA Exception",
                        "" + e
                    )

                }

            }

        val errorListener =
            Response.ErrorListener { error -> Toast.makeText(globalContext, error.toString(), Toast.LENGTH_LONG).show() }

        val stringRequest: StringRequest =
            object : StringRequest(
                Method.POST, URLStr,
                responseListener,
                errorListener
            ) {
                @Throws(AuthFailureError::class)
                override fun getParams(): Map<String, String> {
                    // The user's own birth details fill the male fields and the partner's the
                    // female fields; for a female user the two trade places below.
                    val params: MutableMap<String, String> = HashMap()
                    params[AppConstants.PARAM_MALE_DAY] = day
                    params[AppConstants.PARAM_MALE_MONTH] = month
                    params[AppConstants.PARAM_MALE_YEAR] = year
                    params[AppConstants.PARAM_MALE_HOUR] = hour
                    params[AppConstants.PARAM_MALE_MIN] = minute
                    params[AppConstants.PARAM_MALE_LATITUDE] = latitude
                    params[AppConstants.PARAM_MALE_LONGITUDE] = longitude
                    params[AppConstants.PARAM_MALE_TIME_ZONE] = timezone

                    android.util.Log.e("params", "Male " + params)


                    val selected_partner_date = matchingDetailsActivity!!.partner_birth_date
                    // Split the date into day, month and year
                    val replacedString = selected_partner_date!!.split("-").toTypedArray()
                    Log.e("Day",""+replacedString[0])
                    Log.e("month",""+replacedString[1])
                    Log.e("Year",""+replacedString[2])

                    val selected_partner_time = matchingDetailsActivity!!.partner_birth_time
                    // Split the time into hour and the minute part that follows
                    val replacedtimeString = selected_partner_time!!.split(":").toTypedArray()
                    // The minute is what follows the colon, up to the first space. For "10:30 PM"
                    // the minute is "30", and the marker after the space turns the hour into "22".
                    val minPre = (replacedtimeString[1]).split(" ").toTypedArray()
                    // "12:15 AM" gives 12 % 12 = 0, so the hour is "0", and "12:15 PM" gives 0 +
                    // 12 = 12. Something like "14:05" with no marker keeps "14" as written, and
                    // minPre[0] is "05" in every case.
                    val partnerHour = if (minPre.size > 1 && minPre[1].trim().startsWith("p", true)) {
                        ((replacedtimeString[0].trim().toInt() % 12) + 12).toString()
                    } else if (minPre.size > 1 && minPre[1].trim().startsWith("a", true)) {
                        (replacedtimeString[0].trim().toInt() % 12).toString()
                    } else {
                        replacedtimeString[0]
                    }
                    Log.e("Min Pre",""+minPre[0])
                    Log.e("Hour",""+replacedtimeString[0])


                    params[AppConstants.PARAM_FEMALE_DAY] = replacedString[0]
                    params[AppConstants.PARAM_FEMALE_MONTH] = replacedString[1]
                    params[AppConstants.PARAM_FEMALE_YEAR] = replacedString[2]
                    params[AppConstants.PARAM_FEMALE_HOUR] = partnerHour
                    params[AppConstants.PARAM_FEMALE_MIN] = minPre[0]
                    params[AppConstants.PARAM_FEMALE_LATITUDE] =
                        matchingDetailsActivity!!.partner_latitude.toString()
                    params[AppConstants.PARAM_FEMALE_LONGITUDE] =
                        matchingDetailsActivity!!.partner_longitude.toString()
                    params[AppConstants.PARAM_FEMALE_TIME_ZONE] =
                        matchingDetailsActivity!!.partner_timezone.toString()

                    android.util.Log.e("params", "FEMALE " + params)
                    // A female user (gender 1) takes the female fields and the partner the male ones.
                    if (gender == 1) return params.mapKeys { (key, _) -> (if (key.startsWith("m_")) "f_" else "m_") + key.substring(2) }
                    return params
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()

                    // If basic() returns null, neither header is added, so the language header is
                    // dropped along with the authorization.
                    val credentials = AppConstants.basic(
                        AppConstants.USER_ID,
                        AppConstants.API_KEY
                    )
                    if (credentials != null) {
                        headers["Authorization"] = credentials
                        headers["Accept-language"] = language_code
                    }
                    return headers
                }
            }
        // Caching is turned off so each visit gets a new result rather than a stored reply.
        stringRequest.setShouldCache(false)
        // The request joins the app-wide queue, and Volley delivers the listeners on the main
        // thread, so displayData may touch views directly.
        AppApplication.instance!!.addToRequestQueue(stringRequest)
    }

    fun displayData(response: String) {
        val json_main_root = JSONObject(response)
        // The indexed get throws JSONException when a key is absent. toString turns each value
        // into display text whatever its JSON type.
        val is_present = json_main_root["is_present"].toString()
        val rajju_name = json_main_root["rajju_name"].toString()
        val rajju_report = json_main_root["rajju_report"].toString()


        txt_is_present.text = is_present
        txt_rajju_name.text = rajju_name
        txt_rajju_report.text = rajju_report

    }

}
