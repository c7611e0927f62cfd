/*
 * Shows a list of debt entries, each with a name, indications and events, requested from a remote
 * endpoint using the user's stored birth data. onCreate reads the birth details and selected
 * language from shared preferences. It then either parses the cached JSON for that language or,
 * when nothing is cached, posts a request through the app's shared Volley queue. A successful
 * response is parsed with Gson, stored under a language-specific preference key and passed to
 * responseData, which builds a new DebtsAdapter on the RecyclerView. onStart forces a visibility
 * hint, so the request is sent again on each start whenever the network is available.
 */
package horoscope.kundali.astrology.main.lalkitab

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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.kundali.PageViewModel
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

class DebtsFragment : Fragment() {
    private lateinit var rv_lalkitab_debts: RecyclerView
    /**
     * Stays null until a cached or fetched response is parsed. onCreateView only attaches an
     * adapter when this is non-null.
     */
    private var arrayList_debts: ArrayList<DebtsModel>? = null
    private lateinit var debtsAdapter: DebtsAdapter
    private var gson: Gson? = null
    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var pageViewModel: PageViewModel
    /**
     * Holds the hosting activity so the network check, alert dialog and toast outside onCreate
     * have a context.
     */
    private var globalContext: Context? = null

    private var user_data: UserData? = null
    private var first_name = ""
    private var last_name = ""
    /**
     * Birth fields are copied as strings from the stored UserData and become the POST parameters
     * in getParams.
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
     * Chooses which cache key is read and written and is sent as the Accept-language header.
     */
    var language_code = ""
    private var apiSavedData: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        globalContext = activity
        try {
            // The birth data and language are read before the cache lookup and the request use them.
            getPrefValue()
            // Only "hi" has its own cache entry. Every other code, including the English default,
            // shares the EN key.
            apiSavedData = if (language_code == "hi") {
                mySharedPreferences!!.getString(MySharedPreferences.KEY_LALKITAB_DEBTS_API_HI)
            } else {
                mySharedPreferences!!.getString(MySharedPreferences.KEY_LALKITAB_DEBTS_API_EN)
            }
            // A null or empty cached string means nothing is stored for this language, so the
            // request is sent. Without a network only an alert is shown and the list stays empty.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(activity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // The TypeToken keeps the generic ArrayList<DebtsModel> type that Gson needs,
                // because a plain class literal would lose the element type to erasure.
                val categoryType = object : TypeToken<ArrayList<DebtsModel>?>() {}.type
                // The view does not exist yet, so adapterSet's use of the lateinit RecyclerView
                // throws inside responseData. That exception is caught there, and the parsed list
                // stays in arrayList_debts for onCreateView.
                responseData(gson!!.fromJson(apiSavedData, categoryType))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_lalkitab_debts, container, false)
        pageViewModel.text.observe(this, Observer {})
        // Reloads the stored values so the fields match the current preferences when the view is
        // recreated.
        getPrefValue()
        initView(root)
        // Covers the case where the cached list was parsed in onCreate before any view existed.
        if (arrayList_debts != null) {
            adapterSet()
        }
        return root
    }

    /**
     * Needs mySharedPreferences and gson, which onCreate sets first. If no user-data JSON is
     * stored, user_data is null and the first !! throws.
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
        // Falls back to AppConstants.ENGLISH_LANG when no language has been chosen, which selects
        // the EN cache key.
        language_code = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!
    }

    fun initView(view: View) {
        rv_lalkitab_debts = view.findViewById<View>(R.id.rv_lalkitab_debts) as RecyclerView
    }

    /**
     * onStart calls this with true, so each start re-sends the request whenever the network is up,
     * even when a cached list exists. The response then overwrites the cache and rebuilds the
     * adapter.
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
        setUserVisibleHint(true)
    }

    fun executeAPI() {
        var json_url = ""
        json_url = AppConstants.API_END_POINT + AppConstants.LALKITAB_DEBTS_API
        // The anonymous StringRequest subclass lets getParams and getHeaders read the fragment's
        // fields at the moment Volley builds the body and headers.
        val stringRequest: StringRequest = object : StringRequest(Method.POST, json_url,
            Response.Listener { ServerResponse ->
                if (!TextUtils.isEmpty(ServerResponse)) {
                    val categoryType = object : TypeToken<ArrayList<DebtsModel>?>() {}.type
                    // A body that Gson cannot read as an array of debt objects returns from the
                    // listener before the caching step, so the stored entry is kept.
                    val arrayList_debt = try {
                        gson!!.fromJson<ArrayList<DebtsModel>>(ServerResponse, categoryType)
                    } catch (e: Exception) {
                        Log.e("executeAPI parse Exception", "" + e)
                        return@Listener
                    }
                    if (!TextUtils.isEmpty(ServerResponse)) {
                        // Cache the raw response per language
                        if (language_code == "hi") {
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_LALKITAB_DEBTS_API_HI, ServerResponse)
                        } else {
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_LALKITAB_DEBTS_API_EN, ServerResponse)
                        }
                        responseData(arrayList_debt)
                    }
                }
            }, Response.ErrorListener { error ->
                Log.e("Response_error", "" + error)
                // Compares the error's string form with the class name. On a match the
                // work-in-progress screen opens. Auth failures stay silent, and every other error
                // shows a toast.
                if ("com.android.volley.ClientError" == "" + error) {
                    AppConstants.call_work_in_progress_activity(activity)
                } else if (error !is AuthFailureError) {
                    AppToast.lBottom(globalContext!!, globalContext!!.getString(R.string.something_went_wrong_please_try_again_later))
                }
            }) {
            // Volley sends these as a form-encoded POST body, using the strings loaded by
            // getPrefValue.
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
                Log.e("params", "" + params)
                return params
            }

            // When AppConstants.basic returns null, neither the Authorization header nor the
            // language header is added.
            override fun getHeaders(): Map<String, String>? {
                val header: MutableMap<String, String> = HashMap()
                val basic = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (basic != null) {
                    header["Authorization"] = basic
                    header["Accept-language"] = language_code
                }
                return header
            }
        }
        // Volley's own response cache is off, so the only persistence is the preference cache
        // written in the listener.
        stringRequest.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * Stores the list before building the adapter, so a failure in adapterSet, such as a view that
     * is not created yet, still leaves the data for onCreateView.
     */
    fun responseData(arrayList_debt: ArrayList<DebtsModel>?) {
        try {
            Log.e("executeAPI response", "" + arrayList_debt)
            try {
                arrayList_debts = arrayList_debt
                adapterSet()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("arrayList_debt Exception", "" + e)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
        }
    }

    /**
     * Builds a new adapter and layout manager on each call instead of updating the old ones. It
     * needs an attached activity and needs initView to have run.
     */
    fun adapterSet() {
        debtsAdapter = DebtsAdapter(activity!!, arrayList_debts)
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        rv_lalkitab_debts.layoutManager = mLayoutManager
        rv_lalkitab_debts.itemAnimator = DefaultItemAnimator()
        rv_lalkitab_debts.adapter = debtsAdapter
    }

    /**
     * The context argument is not kept. Rows are inflated from the parent's context.
     */
    class DebtsAdapter(
        context: Context
        , val debtsList: ArrayList<DebtsModel>?
    ) : RecyclerView.Adapter<DebtsAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_lalkitab_debts, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = if (debtsList != null) debtsList[position] else null
            Log.e("onBindViewHolder horoscopeList", "" + debtsList!!.size)
            // Row numbers start at 1: position 0 shows "1".
            holder.txt_debts_number.text = "" + (position + 1)
            // A field missing from the JSON is null, which leaves that text view empty.
            holder.txt_debts_name.text = model!!.debtName
            holder.txt_debts_indications.text = model.indications
            holder.txt_debts_events.text = model.events
        }

        override fun getItemCount(): Int {
            // One row per parsed debt entry.
            return debtsList!!.size
        }

        /**
         * Each holder looks up its four text views once, so binding only sets text.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var txt_debts_name: AppCompatTextView
            var txt_debts_indications: AppCompatTextView
            var txt_debts_events: AppCompatTextView
            var txt_debts_number: AppCompatTextView

            init {
                txt_debts_name = itemView.findViewById<View>(R.id.txt_debts_name) as AppCompatTextView
                txt_debts_indications = itemView.findViewById<View>(R.id.txt_debts_indications) as AppCompatTextView
                txt_debts_events = itemView.findViewById<View>(R.id.txt_debts_events) as AppCompatTextView
                txt_debts_number = itemView.findViewById<View>(R.id.txt_debts_number) as AppCompatTextView
            }
        }
    }
}
