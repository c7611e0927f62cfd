/*
 * Shows a list of sadhesati life-detail entries for the birth data stored in preferences. onCreate
 * reads the user and language, then either parses a cached JSON response for that language or
 * posts the birth fields to the server. A successful response is saved under the language's cache
 * key and passed to responseData, which builds the adapter. onCreateView re-reads preferences,
 * finds the RecyclerView and attaches the adapter only if a list is already loaded. onStart calls
 * setUserVisibleHint(true), which sends the request again whenever the network is up, even when a
 * cached list is already shown.
 */
package horoscope.kundali.astrology.main.sadhesati

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.prefs.MySharedPreferences.Companion.KEY_SADHESATI_LIFE_DETAILS_API_EN
import horoscope.kundali.astrology.main.prefs.MySharedPreferences.Companion.KEY_SADHESATI_LIFE_DETAILS_API_HI
import horoscope.kundali.astrology.main.prefs.MySharedPreferences.Companion.KEY_SELECTED_LANGUAGE
import horoscope.kundali.astrology.main.prefs.MySharedPreferences.Companion.KEY_USER_DATA
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.API_END_POINT
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.API_KEY
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.ENGLISH_LANG
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_DAY
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_HOUR
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_LATITUDE
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_LONGITUDE
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_MIN
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_MONTH
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_TIME_ZONE
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.PARAM_YEAR
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.SADHESATI_LIFE_DETAILS_API
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.USER_ID
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.basic
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.call_work_in_progress_activity
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

class LifeDetailsFragment : Fragment() {
    private lateinit var pageViewModel: horoscope.kundali.astrology.main.kundali.PageViewModel
    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    /**
     * Parsed from the KEY_USER_DATA JSON in getPrefValue; its birth fields are copied into the
     * string fields below.
     */
    private var user_data: UserData? = null

    /**
     * Null until either the cached JSON or a server response is parsed; onCreateView attaches it
     * only when it is non-null.
     */
    private var arrayList_life_details: ArrayList<SadheSatiLifeDetails>? = null

    private lateinit var lifeDetailsAdapter: LifeDetailsAdapter
    private var globalContext: Context? = null
    private lateinit var rv_life_report: RecyclerView

    private var first_name = ""
    private var last_name = ""

    /**
     * Birth values are kept as strings copied from user_data and are sent unchanged as POST form
     * parameters in getParams.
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
     * Selects the cache key ("hi" or any other code) and is also sent as the Accept-language
     * header.
     */
    var language_code = ""
    private var name = ""
    /**
     * The cached response for the current language; null or empty means nothing is cached.
     */
    private var apiSavedData: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this)[horoscope.kundali.astrology.main.kundali.PageViewModel::class.java]

        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()

        globalContext = activity

        try {
            // The birth data and language are read before the cache lookup and the request use them.
            getPrefValue()
            // Only "hi" reads the Hindi key; every other code, including the English default,
            // shares the English key.
            apiSavedData = if (language_code == "hi") {
                mySharedPreferences!!.getString(KEY_SADHESATI_LIFE_DETAILS_API_HI)
            } else {
                mySharedPreferences!!.getString(KEY_SADHESATI_LIFE_DETAILS_API_EN)
            }

            // With no cached data, the list is fetched if online, or an internet alert is shown;
            // with cached data, the list is rebuilt locally.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(activity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // The TypeToken carries the generic element type, so Gson builds
                // SadheSatiLifeDetails objects rather than plain maps.
                val type = object : TypeToken<ArrayList<SadheSatiLifeDetails?>?>() {}.type
                arrayList_life_details = gson!!.fromJson(apiSavedData, type)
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
    ): View {
        val root = inflater.inflate(R.layout.fragment_sadhesati_life_details, container, false)
        pageViewModel.text.observe(
            this
        ) { }

        // Preferences are read again so the fields hold current values whenever the view is
        // recreated.
        getPrefValue()
        initView(root)
        // Only a list loaded in onCreate is attached here; a network result is attached later
        // through responseData.
        if (arrayList_life_details != null) {
            adapterSet()
        }

        return root
    }

    /**
     * Gson returns null for null input, so if no user JSON is stored, user_data is null and the
     * first !! access throws, leaving the fields unset.
     */
    fun getPrefValue() {
        val userData = mySharedPreferences!!.getString(KEY_USER_DATA)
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

        // Falls back to ENGLISH_LANG when no language has been saved.
        language_code = mySharedPreferences!!.getString(KEY_SELECTED_LANGUAGE, ENGLISH_LANG)!!
    }

    fun initView(view: View) {
        rv_life_report = view.findViewById<View>(R.id.rv_life_report) as RecyclerView
    }

    /**
     * Each time this is called with true, a fresh request is sent if the network is available;
     * otherwise the internet alert is shown.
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
        // Every start therefore triggers a request, even when the cached list is already shown;
        // the response then replaces the adapter.
        setUserVisibleHint(true)
    }

    fun executeAPI() {
        val value = SADHESATI_LIFE_DETAILS_API
        val url: String = API_END_POINT + value
        // A POST request whose form body comes from getParams and whose auth headers come from
        // getHeaders.
        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST, url,
            Response.Listener { response: String ->
                if (!TextUtils.isEmpty(response)) {

                    val type = object : TypeToken<ArrayList<SadheSatiLifeDetails?>?>() {}.type
                    // A response that fails to parse makes the listener return early, so it is
                    // never written to the cache or shown.
                    val list: ArrayList<SadheSatiLifeDetails>? = try {
                        gson!!.fromJson<ArrayList<SadheSatiLifeDetails>>(response, type)
                    } catch (e: Exception) {
                        Log.e("executeAPI parse Exception", "" + e)
                        return@Listener
                    }
                    if (!TextUtils.isEmpty(response)) {
                        // Uses the same key choice as onCreate, so the next launch in the same
                        // language reads this response from the cache.
                        if (language_code == "hi") {
                            mySharedPreferences!!.putString(KEY_SADHESATI_LIFE_DETAILS_API_HI, response)
                        } else {
                            mySharedPreferences!!.putString(KEY_SADHESATI_LIFE_DETAILS_API_EN, response)
                        }
                        responseData(list)
                    }
                }
            }, Response.ErrorListener { error: VolleyError? ->
                Log.e("Response_error", "" + error)
                // Throwable.toString gives only the class name when the message is null, so this
                // matches a ClientError without a message.
                if ("com.android.volley.ClientError" == "" + error) {
                    call_work_in_progress_activity(activity)
                } else if (error !is AuthFailureError) {
                    AppToast.lBottom(globalContext!!, globalContext!!.getString(R.string.something_went_wrong_please_try_again_later))
                }
            }) {
            // Volley calls this when it builds the body, so the field values are read at send
            // time, not when the request is created.
            override fun getParams(): Map<String, String> {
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

            // Both headers are added only when basic returns non-null; otherwise the request is
            // sent with no headers.
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                val basic = basic(USER_ID, API_KEY)
                if (basic != null) {
                    headers["Authorization"] = basic
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        // Volley's HTTP cache is bypassed; the response is kept only in the preference cache
        // written above.
        stringRequest.setShouldCache(false)
        // Adding request to request queue
        AppApplication.instance!!.addToRequestQueue(stringRequest)
    }

    /**
     * If this runs before onCreateView has set rv_life_report, adapterSet throws and the error is
     * only logged; the list is still stored for onCreateView to attach.
     */
    fun responseData(lifeDetails: ArrayList<SadheSatiLifeDetails>?) {
        try {
            Log.e("executeAPI response", "" + lifeDetails)
            arrayList_life_details = lifeDetails
            adapterSet()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
        }
    }

    /**
     * Each call creates a new adapter, layout manager and animator. It needs rv_life_report to be
     * initialized and the fragment attached to an activity, because of activity!!.
     */
    fun adapterSet() {
        lifeDetailsAdapter = LifeDetailsAdapter(activity!!, arrayList_life_details)

        val mLayoutManager = LinearLayoutManager(context)
        rv_life_report.layoutManager = mLayoutManager
        rv_life_report.itemAnimator = DefaultItemAnimator()

        rv_life_report.adapter = lifeDetailsAdapter
    }

    /**
     * Holds a reference to the list it is given. getItemCount and onBindViewHolder dereference it
     * with !!, so it must be non-null once the adapter is attached.
     */
    class LifeDetailsAdapter(context: Context, val lifeDetailsList: ArrayList<SadheSatiLifeDetails>?) :
        RecyclerView.Adapter<LifeDetailsAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.raw_sadhesati_life_details, parent, false
            )
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The row at each position shows the list element at the same index, in server or
            // cache order.
            val details = lifeDetailsList?.get(position)
            Log.e("onBindViewHolder lifeDetailsList", "" + lifeDetailsList!!.size)
            holder.txt_moon_sign.text = details!!.moonSign
            holder.txt_saturn_sign.text = details.saturnSign
            holder.txt_type.text = details.type.toString()
            holder.txt_date.text = details.date.toString()
            holder.txt_summary.text = details.summary.toString()
        }

        override fun getItemCount(): Int {
            return lifeDetailsList!!.size
        }

        /**
         * The five text views are looked up once, when the holder is created, so each bind only
         * sets their text.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var txt_moon_sign: AppCompatTextView
            var txt_saturn_sign: AppCompatTextView
            var txt_type: AppCompatTextView
            var txt_date: AppCompatTextView
            var txt_summary: AppCompatTextView

            init {
                txt_moon_sign = itemView.findViewById(R.id.txt_moon_sign)
                txt_saturn_sign = itemView.findViewById(R.id.txt_saturn_sign)
                txt_type = itemView.findViewById(R.id.txt_type)
                txt_date = itemView.findViewById(R.id.txt_date)
                txt_summary = itemView.findViewById(R.id.txt_summary)
            }
        }
    }
}
