/*
 * Shows a Manglik compatibility report for the saved user and a partner. It posts both sets of
 * birth details to a remote API and fills two columns of text views from the JSON reply. onCreate
 * must run first, so that the preferences and Gson exist when onCreateView reads the stored user
 * through getPrefValue and binds the views in initView. onAttach supplies the hosting activity,
 * whose partner fields feed the request. Each start calls setUserVisibleHint, which checks the
 * network and calls executeAPI; the reply is parsed into string fields and displayData copies them
 * into the views, while onStop cancels any request still in flight.
 */
package horoscope.kundali.astrology.main.matchmaking

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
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
import horoscope.kundali.astrology.main.kundali.PageViewModel
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

/**
 * Keeps the request and every parsed value in fields, so parsing and display are separate steps.
 * The text fields start empty and are overwritten by each reply that parses fully up to the point
 * where it fails.
 */
class MatchManglikReportFragment : Fragment() {

    private var gson: Gson? = null
    /**
     * The request most recently queued. executeAPI and onStop use it to cancel a request still
     * pending, and it is cleared to null once cancelled.
     */
    private var manglikRequest: StringRequest? = null
    /**
     * Set in onAttach only when the host is a MatchingDetailsActivity, and null otherwise.
     * getParams dereferences it with !!, so a request needs this host.
     */
    var matchingDetailsActivity: MatchingDetailsActivity? = null
    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var pageViewModel: PageViewModel
    private var globalContext: Context? = null
    private var bundle_data: Bundle? = null
    private var user_data: UserData? = null
    private var gender: Int? = null
    private var first_name: String = ""
    private var last_name: String = ""
    /**
     * Birth details of the stored user, copied from UserData in getPrefValue and sent as the male
     * parameters. They stay empty until onCreateView has run.
     */
    var day: String = ""
    var month: String = ""
    var year: String = ""
    var hour: String = ""
    var minute: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var timezone: String = ""
    /**
     * Sent as the Accept-language header. It falls back to AppConstants.ENGLISH_LANG when no
     * language is saved.
     */
    var language_code: String = ""
    /**
     * Conclusion text taken from the reply's top-level "conclusion" object.
     */
    private var user_conclusion_match = ""
    private var user_conclusion_report = ""
    /**
     * Values parsed from the reply's "male" object by getUserManglikReport.
     */
    private var user_manglik_report = ""
    private var user_manglik_status = ""
    private var user_manglik_percentage = ""
    private var user_manglik_percentage_after_cancellation = ""
    private var user_based_on_aspect = ""
    private var user_based_on_house = ""
    private var user_manglik_cancel_rule = ""
    private var user_mars_manglik_cancelled = ""
    private var partner_conclusion_match = ""
    private var partner_conclusion_report = ""
    /**
     * Values parsed from the reply's "female" object by getPartnerManglikReport.
     */
    private var partner_manglik_report = ""
    private var partner_manglik_status = ""
    private var partner_manglik_percentage = ""
    private var partner_manglik_percentage_after_cancellation = ""
    private var partner_based_on_aspect = ""
    private var partner_based_on_house = ""
    private var partner_manglik_cancel_rule = ""
    private var partner_mars_manglik_cancelled = ""
    /**
     * Bound in initView. Reading any of these before initView throws
     * UninitializedPropertyAccessException, so displayData must only run after the view exists.
     */
    private lateinit var txt_user_manglik_match: AppCompatTextView
    private lateinit var txt_user_conclusion_report: AppCompatTextView
    private lateinit var txt_user_manglik_report: AppCompatTextView
    private lateinit var txt_user_manglik_status: AppCompatTextView
    private lateinit var txt_user_manglik_percentage: AppCompatTextView
    private lateinit var txt_user_based_on_aspect: AppCompatTextView
    private lateinit var txt_user_based_on_house: AppCompatTextView
    private lateinit var txt_user_manglik_cancle_rule: AppCompatTextView
    private lateinit var txt_user_mars_manglik_cancelled: AppCompatTextView
    private lateinit var txt_user_manglik_percentage_after_cancellation: AppCompatTextView
    private lateinit var txt_partner_manglik_report: AppCompatTextView
    private lateinit var txt_partner_manglik_status: AppCompatTextView
    private lateinit var txt_partner_manglik_percentage: AppCompatTextView
    private lateinit var txt_partner_based_on_aspect: AppCompatTextView
    private lateinit var txt_partner_based_on_house: AppCompatTextView
    private lateinit var txt_partner_manglik_cancle_rule: AppCompatTextView
    private lateinit var txt_partner_mars_manglik_cancelled: AppCompatTextView
    private lateinit var txt_partner_manglik_percentage_after_cancellation: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it lives as long as the fragment does.
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        // Preferences and Gson are created here because getPrefValue, called later from
        // onCreateView, uses both with !!.
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        // The activity serves as the context for the network check, the no-internet dialog and the
        // error toast.
        globalContext = activity
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_match_manglik_report, container, false)
        pageViewModel.text.observe(this) { }
        // Both calls run before onStart. The birth fields and views are therefore ready when
        // onStart sends the request and its reply reaches displayData.
        getPrefValue()
        initView(root)

        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the field null under any other host activity instead of throwing
        // here.
        matchingDetailsActivity = context as? MatchingDetailsActivity
    }


    fun initView(view: View) {
        txt_user_manglik_match = view.findViewById(R.id.txt_user_manglik_match)
        txt_user_conclusion_report = view.findViewById(R.id.txt_user_conclusion_report)
        txt_user_manglik_report = view.findViewById(R.id.txt_user_manglik_report)
        txt_user_manglik_status = view.findViewById(R.id.txt_user_manglik_status)
        txt_user_manglik_percentage = view.findViewById(R.id.txt_user_manglik_percentage)
        txt_user_based_on_aspect = view.findViewById(R.id.txt_user_based_on_aspect)
        txt_user_based_on_house = view.findViewById(R.id.txt_user_based_on_house)
        txt_user_manglik_cancle_rule = view.findViewById(R.id.txt_user_manglik_cancle_rule)
        txt_user_mars_manglik_cancelled = view.findViewById(R.id.txt_user_mars_manglik_cancelled)
        txt_user_manglik_percentage_after_cancellation =
                view.findViewById(R.id.txt_user_manglik_percentage_after_cancellation)
        txt_partner_manglik_report = view.findViewById(R.id.txt_partner_manglik_report)
        txt_partner_manglik_status = view.findViewById(R.id.txt_partner_manglik_status)
        txt_partner_manglik_percentage = view.findViewById(R.id.txt_partner_manglik_percentage)
        txt_partner_based_on_aspect = view.findViewById(R.id.txt_partner_based_on_aspect)
        txt_partner_based_on_house = view.findViewById(R.id.txt_partner_based_on_house)
        txt_partner_manglik_cancle_rule = view.findViewById(R.id.txt_partner_manglik_cancle_rule)
        txt_partner_mars_manglik_cancelled = view.findViewById(R.id.txt_partner_mars_manglik_cancelled)
        txt_partner_manglik_percentage_after_cancellation =
                view.findViewById(R.id.txt_partner_manglik_percentage_after_cancellation)

    }

    /**
     * Needs a user saved under KEY_USER_DATA. If nothing is stored, fromJson returns null and the
     * first user_data!! throws.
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
        timezone = user_data!!.birth_timezone
        gender = user_data!!.gender
        language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!

    }

    /**
     * Called both by a pager and by onStart. Only a true value starts a fetch; false does nothing.
     * The try covers the network check and queuing, while the reply is handled later in its own
     * listener.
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
        // Forces a fetch every time the fragment starts, such as on first display or when
        // returning from another screen.
        setUserVisibleHint(true)

    }

    override fun onStop() {
        super.onStop()
        // onStart sends the request again when the screen returns.
        manglikRequest?.cancel()
        manglikRequest = null
    }

    /**
     * Builds a POST request whose form body and headers are produced by the overrides below. It
     * then queues the request on the application's Volley queue.
     */
    fun executeAPI() {
        val URL = AppConstants.API_END_POINT + AppConstants.MATCH_MANGLIK_REPORT

        val stringRequest: StringRequest = object : StringRequest(
                Request.Method.POST, URL,
                Response.Listener { response ->
                    try {
                        Log.e("MATCH_MANGLIK_REPORT response", "" + response)
                        // A reply that is not JSON, or that lacks any key read below, throws
                        // JSONException. The catch then logs it and displayData is skipped, so the
                        // views keep their previous text.
                        val jsonobject = JSONObject(response)

                        val jsonObject_conclusion = jsonobject.getJSONObject("conclusion")
                        user_conclusion_match = jsonObject_conclusion.get("match").toString()
                        user_conclusion_report = jsonObject_conclusion.get("report").toString()


                        // The user's report always comes from the "male" object and the partner's
                        // from the "female" object, matching the parameter slots filled in
                        // getParams.
                        getUserManglikReport(jsonobject)
                        getPartnerManglikReport(jsonobject)

                        // Volley delivers responses on the main thread, so setting view text here
                        // is allowed.
                        displayData()

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Log.e("MATCH_MANGLIK_REPORT Exception", "" + e)

                    }

                },
                Response.ErrorListener { error -> Toast.makeText(globalContext, error.toString(), Toast.LENGTH_LONG).show() }
        ) {
            // Volley calls this when it builds the form-encoded body. The male slots take the
            // stored user's birth details and the female slots take the partner's details from the
            // host activity.
            override fun getParams(): Map<String, String>? {
                val params: MutableMap<String, String> = HashMap()
                params[AppConstants.PARAM_MALE_DAY] = day.toString()
                params[AppConstants.PARAM_MALE_MONTH] = month.toString()
                params[AppConstants.PARAM_MALE_YEAR] = year.toString()
                params[AppConstants.PARAM_MALE_HOUR] = hour.toString()
                params[AppConstants.PARAM_MALE_MIN] = minute.toString()
                params[AppConstants.PARAM_MALE_LATITUDE] = latitude.toString()
                params[AppConstants.PARAM_MALE_LONGITUDE] = longitude.toString()
                params[AppConstants.PARAM_MALE_TIME_ZONE] = timezone.toString()
                // The partner date is split on "-" into day, month and year. For example,
                // "05-11-1994" sends day "05", month "11" and year "1994". A date with fewer than
                // three parts throws when Date[1] or Date[2] is read.
                val partner_birth_date: String = matchingDetailsActivity!!.partner_birth_date!!
                val Date = partner_birth_date.split("-").toTypedArray()
                Log.e("Day", "" + Date[0])
                Log.e("month", "" + Date[1])
                Log.e("Year", "" + Date[2])
                val partner_birth_time: String = matchingDetailsActivity!!.partner_birth_time!!
                // The time is split on ":" and then the minute part on a space, so "07:45 PM"
                // sends hour 19 (the AM/PM part turns the 12-hour figure back into the 24-hour
                // hour) and minute "45". A value with no ":" throws here.
                val time = partner_birth_time.split(":").toTypedArray()
                val min = time[1].split(" ").toTypedArray()
                Log.e("Min Pre", "" + min[0])
                Log.e("Hour", "" + time[0])
                params[AppConstants.PARAM_FEMALE_DAY] = Date[0]
                params[AppConstants.PARAM_FEMALE_MONTH] = Date[1]
                params[AppConstants.PARAM_FEMALE_YEAR] = Date[2]
                // Because of the modulo, "12:30 AM" gives hour 0 and "12:30 PM" gives hour 12.
                // min[1] must exist, so a time with no space before its AM/PM part throws here.
                params[AppConstants.PARAM_FEMALE_HOUR] = (time[0].toInt() % 12 + if (min[1] == "PM") 12 else 0).toString()
                params[AppConstants.PARAM_FEMALE_MIN] = min[0]
                params[AppConstants.PARAM_FEMALE_LATITUDE] = matchingDetailsActivity!!.partner_latitude.toString()
                params[AppConstants.PARAM_FEMALE_LONGITUDE] = matchingDetailsActivity!!.partner_longitude.toString()
                params[AppConstants.PARAM_FEMALE_TIME_ZONE] = matchingDetailsActivity!!.partner_timezone.toString()

                return params
            }

            // The Accept-language header is added only together with Authorization. If
            // AppConstants.basic returns null, no headers are sent at all.
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                val authorization = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (authorization != null) {
                    headers["Authorization"] = authorization
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        // With caching off, each start posts again and gets a fresh report rather than a stored
        // reply.
        stringRequest.setShouldCache(false)

        // Cancelling the older request first means only the newest reply can reach displayData.
        // Volley does not call the listener of a cancelled request.
        manglikRequest?.cancel()
        manglikRequest = stringRequest
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }


    /**
     * getString and getJSONArray throw JSONException when a key is missing, which aborts the whole
     * reply in executeAPI. Values read with get().toString() turn numbers and booleans into text,
     * so true is shown as "true".
     */
    fun getUserManglikReport(jsonObject: JSONObject) {
        val jsonObject_male = jsonObject.getJSONObject("male")
        user_manglik_report = jsonObject_male.getString("manglik_report")
        user_manglik_status = jsonObject_male.getString("manglik_status")
        user_manglik_percentage = jsonObject_male.get("percentage_manglik_present").toString()
        user_manglik_percentage_after_cancellation = jsonObject_male.get("percentage_manglik_after_cancellation").toString()
        user_mars_manglik_cancelled = jsonObject_male.get("is_mars_manglik_cancelled").toString()

        val jasonObject_user_manglik_present_rule = jsonObject_male.getJSONObject("manglik_present_rule")
        Log.e("jasonObject_user_manglik_present_rule", "" + jasonObject_user_manglik_present_rule)

        val jsonarray_user_based_on_aspect = jasonObject_user_manglik_present_rule.getJSONArray("based_on_aspect")
        Log.e("jsonarray_user_based_on_aspect", "" + jsonarray_user_based_on_aspect)
        // Reset before joining, so a second reply does not append to the text from the first.
        user_based_on_aspect = ""
        for (j in 0 until jsonarray_user_based_on_aspect.length()) {
            // Elements are joined with newlines. For example, ["a","b","c"] becomes "a\nb\nc" and
            // an empty array leaves "". Because the test is on emptiness, ["", "b"] gives "b" with
            // no leading newline.
            if (TextUtils.isEmpty(user_based_on_aspect)) {
                user_based_on_aspect = jsonarray_user_based_on_aspect.get(j).toString()
            } else {
                user_based_on_aspect = user_based_on_aspect + "\n" + jsonarray_user_based_on_aspect.get(j)
            }
            Log.e("value", "row position    =   $user_based_on_aspect")
        }

        val jsonarray_user_based_on_house = jasonObject_user_manglik_present_rule.getJSONArray("based_on_house")
        Log.e("jsonarray_user_based_on_house", "" + jsonarray_user_based_on_house)
        user_based_on_house = ""
        for (j in 0 until jsonarray_user_based_on_house.length()) {
            if (TextUtils.isEmpty(user_based_on_house)) {
                user_based_on_house = jsonarray_user_based_on_house.get(j).toString()
            } else {
                user_based_on_house = user_based_on_house + "\n" + jsonarray_user_based_on_house.get(j)
            }
            Log.e("value", "row position    =   $user_based_on_house")
        }


        // Unlike the aspect and house arrays, the cancel rules sit directly under "male" rather
        // than inside "manglik_present_rule".
        val jsonarray_user_manglik_cancel_rule = jsonObject_male.getJSONArray("manglik_cancel_rule")
        Log.e("jsonarray_user_manglik_cancel_rule", "" + jsonarray_user_manglik_cancel_rule)
        user_manglik_cancel_rule = ""
        for (j in 0 until jsonarray_user_manglik_cancel_rule.length()) {
            if (TextUtils.isEmpty(user_manglik_cancel_rule)) {
                user_manglik_cancel_rule = jsonarray_user_manglik_cancel_rule.get(j).toString()
            } else {
                user_manglik_cancel_rule = user_manglik_cancel_rule + "\n" + jsonarray_user_manglik_cancel_rule.get(j)
            }
            Log.e("value", "row position    =   $user_manglik_cancel_rule")
        }
    }

    /**
     * Uses the same keys and join steps as getUserManglikReport, applied to the "female" object. A
     * change in the reply format has to be made in both methods.
     */
    fun getPartnerManglikReport(jsonObject: JSONObject) {
        val jsonObject_female = jsonObject.getJSONObject("female")
        partner_manglik_report = jsonObject_female.getString("manglik_report")
        partner_manglik_status = jsonObject_female.getString("manglik_status")
        partner_manglik_percentage = jsonObject_female.get("percentage_manglik_present").toString()
        partner_manglik_percentage_after_cancellation = jsonObject_female.get("percentage_manglik_after_cancellation").toString()
        partner_mars_manglik_cancelled = jsonObject_female.get("is_mars_manglik_cancelled").toString()

        val jasonObject_partner_manglik_present_rule = jsonObject_female.getJSONObject("manglik_present_rule")
        Log.e("jasonObject_partner_manglik_present_rule", "" + jasonObject_partner_manglik_present_rule)

        val jsonarray_partner_based_on_aspect = jasonObject_partner_manglik_present_rule.getJSONArray("based_on_aspect")
        Log.e("jsonarray_partner_based_on_aspect", "" + jsonarray_partner_based_on_aspect)
        // Cleared before the loop for the same reason as the user fields: a repeat reply must
        // replace the old text, not extend it.
        partner_based_on_aspect = ""
        for (j in 0 until jsonarray_partner_based_on_aspect.length()) {
            if (TextUtils.isEmpty(partner_based_on_aspect)) {
                partner_based_on_aspect = jsonarray_partner_based_on_aspect.get(j).toString()
            } else {
                partner_based_on_aspect = partner_based_on_aspect + "\n" + jsonarray_partner_based_on_aspect.get(j)
            }
            Log.e("value", "row position    =   $partner_based_on_aspect")
        }

        val jsonarray_partner_based_on_house = jasonObject_partner_manglik_present_rule.getJSONArray("based_on_house")
        Log.e("jsonarray_partner_based_on_house", "" + jsonarray_partner_based_on_house)
        partner_based_on_house = ""
        for (j in 0 until jsonarray_partner_based_on_house.length()) {
            if (TextUtils.isEmpty(partner_based_on_house)) {
                partner_based_on_house = jsonarray_partner_based_on_house.get(j).toString()
            } else {
                partner_based_on_house = partner_based_on_house + "\n" + jsonarray_partner_based_on_house.get(j)
            }
            Log.e("value", "row position    =   $partner_based_on_house")
        }


        // Read directly from "female", matching where the user's cancel rules are read from
        // "male".
        val jsonarray_partner_manglik_cancel_rule = jsonObject_female.getJSONArray("manglik_cancel_rule")
        Log.e("jsonarray_partner_manglik_cancel_rule", "" + jsonarray_partner_manglik_cancel_rule)
        partner_manglik_cancel_rule = ""
        for (j in 0 until jsonarray_partner_manglik_cancel_rule.length()) {
            if (TextUtils.isEmpty(partner_manglik_cancel_rule)) {
                partner_manglik_cancel_rule = jsonarray_partner_manglik_cancel_rule.get(j).toString()
            } else {
                partner_manglik_cancel_rule = partner_manglik_cancel_rule + "\n" + jsonarray_partner_manglik_cancel_rule.get(j)
            }
            Log.e("value", "row position    =   $partner_manglik_cancel_rule")
        }
    }

    /**
     * Run only after both parsers have finished, so each view shows values from the same reply.
     * The conclusion text appears only in the user column, and the percentage fields are already
     * strings, so their toString calls change nothing.
     */
    fun displayData() {

        txt_user_manglik_match.text = user_conclusion_match
        txt_user_conclusion_report.text = user_conclusion_report
        txt_user_manglik_status.text = user_manglik_status
        txt_user_manglik_percentage.text = user_manglik_percentage.toString()
        txt_user_manglik_percentage_after_cancellation.text = user_manglik_percentage_after_cancellation.toString()
        txt_user_manglik_report.text = user_manglik_report
        txt_user_based_on_aspect.text = user_based_on_aspect
        txt_user_based_on_house.text = user_based_on_house
        txt_user_manglik_cancle_rule.text = user_manglik_cancel_rule
        txt_user_mars_manglik_cancelled.text = user_mars_manglik_cancelled

        // The partner column gets the same values as the user column, apart from the conclusion
        // match and report.
        txt_partner_manglik_status.text = partner_manglik_status
        txt_partner_manglik_percentage.text = partner_manglik_percentage
        txt_partner_manglik_percentage_after_cancellation.text = partner_manglik_percentage_after_cancellation
        txt_partner_manglik_report.text = partner_manglik_report
        txt_partner_based_on_aspect.text = partner_based_on_aspect
        txt_partner_based_on_house.text = partner_based_on_house
        txt_partner_manglik_cancle_rule.text = partner_manglik_cancel_rule
        txt_partner_mars_manglik_cancelled.text = partner_mars_manglik_cancelled


    }
}
