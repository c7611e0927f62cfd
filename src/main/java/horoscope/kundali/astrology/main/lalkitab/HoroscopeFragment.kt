/*
 * Shows, for the user's stored birth data and chosen language, a list of signs with the planets in
 * each. onCreate reads birth data and language from shared preferences, then shows the cached
 * response for that language or sends a request. executeAPI parses the response into
 * HoroscopeModel items, saves the raw body under a cache key for the language, and passes the list
 * to responseData. responseData stores the list in arrayList_horocope and binds it through
 * adapterSet. Because onCreate runs before the view exists, onCreateView binds any list already
 * held. onStart goes through setUserVisibleHint, so each start also requests fresh data while
 * online.
 */
package horoscope.kundali.astrology.main.lalkitab

import android.annotation.SuppressLint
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
import com.google.gson.JsonParseException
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
import java.lang.reflect.Type

class HoroscopeFragment : Fragment() {

    private lateinit var rv_lalkitab_horoscope: RecyclerView

    private lateinit var pageViewModel: PageViewModel
    private var mySharedPreferences: MySharedPreferences? = null
    private var user_data: UserData? = null
    private var first_name: String = ""
    private var last_name: String = ""
    /**
     * Birth date, time, place and time zone that getPrefValue copies from the stored UserData;
     * getParams sends them as the request body, so they must be filled before executeAPI runs.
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
     * The value "hi" selects the Hindi cache key and any other value selects the English one; the
     * value is also sent as the Accept-language header.
     */
    var language_code = ""
    private var gson: Gson? = null
    /**
     * The host activity captured in onCreate, used later by the request callbacks for dialogs and
     * toasts.
     */
    private var globalContext: Context? = null

    /**
     * Raw JSON cached for the current language; empty means nothing is cached and a request is
     * needed.
     */
    private var apiSavedData: String? = ""

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        globalContext = activity

        try {
            // The birth data and language are read before the cache lookup and the request use them.
            getPrefValue()
            // Use the cached response for the language if present, otherwise fetch it
            apiSavedData = if (language_code == "hi") {
                mySharedPreferences!!.getString(MySharedPreferences.KEY_LALKITAB_HOROSCOPE_API_HI)
            } else {
                mySharedPreferences!!.getString(MySharedPreferences.KEY_LALKITAB_HOROSCOPE_API_EN)
            }

            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(activity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // The cache holds the raw body that executeAPI stored, so it parses with the same
                // list type.
                val type: Type =
                    object : TypeToken<ArrayList<HoroscopeModel?>?>() {}.getType()
                responseData(
                    gson!!.fromJson<ArrayList<HoroscopeModel>>(
                        apiSavedData,
                        type
                    )
                )
            }

        } catch (e: java.lang.Exception) {
            // A failure while reading preferences, parsing the cache or binding is only logged,
            // and the fragment is still created.
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_lalkitab_horoscope, container, false)
        pageViewModel.text.observe(this, Observer<String> {
        })
        // Preferences are reread so the fields match the stored user data and language when the
        // view is rebuilt.
        getPrefValue()

        initView(root)
        // A list loaded from the cache in onCreate arrived before this view existed, so it is
        // bound here.
        if (arrayList_horocope != null) adapterSet()
        return root
    }

    fun getPrefValue() {
        // Gson returns null for a null string, so if no user data is stored the !! reads below
        // throw NullPointerException.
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

        // Passes AppConstants.ENGLISH_LANG as the default when no language has been chosen.
        language_code = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!
    }

    fun initView(view: View) {
        rv_lalkitab_horoscope = view.findViewById(R.id.rv_lalkitab_horoscope)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When visible and online, this requests fresh data whether or not a cached list is
        // already shown; offline it shows the no-internet dialog.
        if (isVisibleToUser) {
            try {
                if (NetworkUtils.isNetworkAvailable(globalContext)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(globalContext)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("onCreate positiveButtonListener ", "" + e)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Takes the visible path on every start, so each start sends a new request.
        setUserVisibleHint(true)
    }

    /**
     * Posts the birth fields as form parameters. A parsed body is saved under the language's cache
     * key and then shown, so a later onCreate can display it without a request.
     */
    fun executeAPI() {
        val url = AppConstants.API_END_POINT + AppConstants.LALKITAB_HOROSCOPE_API

        val stringRequest =
            @SuppressLint("LongLogTag")
            object : StringRequest(
                Method.POST, url,
                Response.Listener { response ->

                    if (!TextUtils.isEmpty(response)) {
                        // Parsing comes before the cache write, so a body that is not a JSON list
                        // is rejected here and is never stored.
                        val type: Type = object : TypeToken<ArrayList<HoroscopeModel?>?>() {}.getType()
                        val arrayList_horo: ArrayList<HoroscopeModel>? = try {
                            gson!!.fromJson<ArrayList<HoroscopeModel>>(response, type)
                        } catch (e: JsonParseException) {
                            Log.e("executeAPI parse error", "" + e)
                            // Returns from the listener only, leaving the current list and the
                            // cache untouched.
                            return@Listener
                        }

                        if (!TextUtils.isEmpty(response)) {
                            if (language_code == "hi") {
                                mySharedPreferences!!.putString(MySharedPreferences.KEY_LALKITAB_HOROSCOPE_API_HI, response)
                            } else {
                                mySharedPreferences!!.putString(MySharedPreferences.KEY_LALKITAB_HOROSCOPE_API_EN, response)
                            }
                            responseData(arrayList_horo)
                        }

                    }
                }, Response.ErrorListener { error ->
                    Log.e("Response_error", "" + error)
                    // Throwable.toString gives just the class name when the message is null, so
                    // this matches only a ClientError without a message, which opens the
                    // work-in-progress screen.
                    if ("com.android.volley.ClientError" == "" + error) {
                        AppConstants.call_work_in_progress_activity(activity)
                    } else if (error !is AuthFailureError) {
                        AppToast.lBottom(globalContext!!, globalContext!!.getString(R.string.something_went_wrong_please_try_again_later))
                    }
                }) {
                override fun getParams(): Map<String, String> {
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

                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    val credentials =
                        AppConstants.basic(
                            AppConstants.USER_ID,
                            AppConstants.API_KEY
                        )
                    // Both headers are added only when credentials are produced; otherwise the
                    // request carries no headers.
                    if (credentials != null) {
                        headers["Authorization"] = credentials
                        headers["Accept-language"] = language_code
                    }
                    return headers
                }
            }

        // Volley's HTTP cache is skipped because the response is kept in shared preferences.
        stringRequest.setShouldCache(false)
        AppApplication.instance!!.addToRequestQueue(stringRequest)

    }

    /**
     * The last list received from the cache or the server; it stays null until one arrives.
     */
    private var arrayList_horocope: ArrayList<HoroscopeModel>? = null
    fun responseData(arrayList_horo: ArrayList<HoroscopeModel>?) {
        try {
            Log.e("executeAPI response", "" + arrayList_horo)

            try {

                // When called from onCreate the RecyclerView is not initialized yet, so adapterSet
                // throws. The catch below logs that, and the list stored here is bound later by
                // onCreateView.
                arrayList_horocope = arrayList_horo

                adapterSet()
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                Log.e("HoroscopeModel Exception", "" + ex)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
        }
    }

    private lateinit var horoscopeAdapter: HoroscopeAdapter
    /**
     * Builds a new adapter over the current list each time and resets the layout manager and
     * animator; it needs initView to have run and an attached activity.
     */
    fun adapterSet() {
        horoscopeAdapter = HoroscopeAdapter(activity!!, arrayList_horocope)
        val layoutManager = LinearLayoutManager(context)
        rv_lalkitab_horoscope.layoutManager = layoutManager
        rv_lalkitab_horoscope.itemAnimator = DefaultItemAnimator()
        rv_lalkitab_horoscope.adapter = horoscopeAdapter
    }

    /**
     * Shows one row per HoroscopeModel with its sign name and planets.
     */
    class HoroscopeAdapter(
        context: Context,
        val horoscopeList: ArrayList<HoroscopeModel>?
    ) : RecyclerView.Adapter<HoroscopeAdapter.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val v: View =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.raw_lalkitab_horoscope,
                    parent,
                    false
                )
            return ViewHolder(v)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val horoscope: HoroscopeModel? = horoscopeList?.get(position)

            Log.e("onBindViewHolder horoscopeList", "" + horoscopeList!!.size)

            holder.txt_sign_name.text = horoscope!!.signName
            // The planet list must be non-null. An empty list shows "-"; otherwise names are
            // joined with " , ", so ["Sun", "Mars"] becomes "Sun , Mars".
            if (horoscope.planet!!.isEmpty()) {
                holder.txt_planets.text = "-"
            } else {
                val planetString = horoscope.planet!!.joinToString(" , ")
                holder.txt_planets.text = planetString
            }

        }

        override fun getItemCount(): Int {

            // The list must be non-null whenever the RecyclerView asks for the count.
            return horoscopeList!!.size
        }

        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var txt_sign_name: AppCompatTextView
            var txt_planets: AppCompatTextView

            init {
                txt_sign_name = itemView.findViewById(R.id.txt_sign_name)
                txt_planets = itemView.findViewById(R.id.txt_planets)
            }
        }
    }
}
