/*
 * Shows a list of Yogini dasha periods worked out from the stored user's birth details. On create
 * it reads the user record and the selected language from shared preferences. It then replays a
 * cached API reply kept under a per-language key (Hindi or English). If nothing is cached and the
 * network is up, it instead posts the birth details to the Yogini dasha endpoint. Both paths end
 * in responseData, which parses a JSON array into VDasha rows and puts a fresh adapter on the
 * RecyclerView. getPrefValue must run before the header is set up and before the request is built,
 * because both read the fields it fills.
 */
package horoscope.kundali.astrology.main.dasha

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.data.VDasha
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity's onClick handles only the back arrow. The birth fields are public vars that
 * getPrefValue fills and getParams reads when the request body is built.
 */
class YoginiDashaActivity : AppCompatActivity(), View.OnClickListener {

    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var gson: Gson

    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView

    private lateinit var rv_yogini_dasha: androidx.recyclerview.widget.RecyclerView

    private lateinit var YoginidashaDataListAdapter: YoginiDashaDataListAdapter

    private var bundle_data: Bundle? = null
    /**
     * Each parse replaces this list rather than clearing it, and the adapter keeps whichever list
     * it was given in adapterSet.
     */
    private var arrayListYogini_dasha: ArrayList<VDasha> = ArrayList()
    private lateinit var user_data: UserData

    private var name: String = String()
    private var first_name: String = String()
    private var last_name: String = String()
    var day: String = String()
    var month: String = String()
    var year: String = String()
    var hour: String = String()
    var minute: String = String()
    var latitude: String = String()
    var longitude: String = String()
    var timezone: String = String()
    var language_code: String = String()
    /**
     * This is nullable because the preference read may return null; TextUtils.isEmpty treats null
     * and "" alike, so both lead to a network request.
     */
    private var apiSavedData: String? = String()
    private var strHeader: String = String()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yogini_dasha)

        //Initialize
        AppAdmob.checkInterstitialAdTimer(this@YoginiDashaActivity, this@YoginiDashaActivity)
        ViewUtils.set_FirebaseAnalytics_Events(this@YoginiDashaActivity, "Yogini Dasha")
        mySharedPreferences = MySharedPreferences.getInstance(this@YoginiDashaActivity)
        gson = Gson()
        // The order matters here: the header text and language_code are read by init_view_header
        // and by the cache-key choice below, so they must be loaded first.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        //Banner Ad
        var ll_bannerHomeScreen = findViewById<LinearLayout>(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this@YoginiDashaActivity, ll_bannerHomeScreen)

        //API Work
        try {
            //Get API Data From Pref if Available
            apiSavedData = if (language_code == "hi") {
                mySharedPreferences!!.getString(MySharedPreferences.KEY_YOGINI_DASHA_API_HI)
            } else {
                mySharedPreferences!!.getString(MySharedPreferences.KEY_YOGINI_DASHA_API_EN)
            }
            // With no cached reply and no connection, only the internet dialog appears and the
            // list stays empty.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this@YoginiDashaActivity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@YoginiDashaActivity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // A cached reply is parsed at once on the main thread, so no request is sent on
                // later opens in the same language.
                responseData(apiSavedData.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    /**
     * All of this runs only when the launching intent carries extras. Without them every birth
     * field and language_code stay empty strings, so the English cache key is used and the header
     * is blank.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            var strUserData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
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
            name = user_data.first_name + " " + user_data.last_name
            // This falls back to AppConstants.ENGLISH_LANG. Only the exact value "hi" selects the
            // Hindi cache keys elsewhere in this activity.
            language_code =
                mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
        }
    }

    fun init_view_header() {
        txt_header = findViewById<AppCompatTextView>(R.id.txt_header_title)
        img_back_arrow = findViewById<AppCompatImageView>(R.id.img_back_arrow)
        img_info = findViewById<AppCompatImageView>(R.id.img_info)

        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    fun initView() {
        // Only the lookup happens here; the layout manager and adapter are attached later, in
        // adapterSet, once data has been parsed.
        rv_yogini_dasha = findViewById<RecyclerView>(R.id.rv_yogini_dasha)

    }

    fun set_On_Click() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back_arrow -> {
                // The soft keyboard is hidden before leaving, so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(this@YoginiDashaActivity, this@YoginiDashaActivity)
                onBackPressed()
            }
        }
    }

    /**
     * This builds a form-encoded POST and adds it to the application's shared Volley queue. Volley
     * delivers both listeners on the main thread, so they may touch views and preferences
     * directly.
     */
    fun executeAPI() {
        val URL = AppConstants.API_END_POINT + AppConstants.YOGINI_DASHA_API
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, URL,
            Response.Listener { response ->
                if (!TextUtils.isEmpty(response)) {
                    // The reply is stored only when it parses as a JSON array, so later opens read
                    // back a usable body.
                    val isArray = try { JSONArray(response); true } catch (e: Exception) { false }
                    // For example, in Hindi a valid array is saved under the HI key. A reply that
                    // is not an array is not saved, but it is still handed to responseData, which
                    // logs the parse failure and leaves the list as it was.
                    if (isArray && language_code == "hi") {
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_YOGINI_DASHA_API_HI, response)
                    } else if (isArray) {
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_YOGINI_DASHA_API_EN, response)
                    }
                    responseData(response)
                }
            }, Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // Only an error whose text is exactly this class name opens the work-in-progress
                // screen; all other errors except auth failures show a toast.
                if ("com.android.volley.ClientError" == error.toString() + "") {
                    AppConstants.call_work_in_progress_activity(this@YoginiDashaActivity);
                } else if (error !is AuthFailureError) {
                    AppToast.lBottom(this@YoginiDashaActivity, getString(R.string.something_went_wrong_please_try_again_later))
                }
            }) {
            // Volley form-encodes these pairs into the POST body. The values are the raw strings
            // from the stored user record, or empty strings when getPrefValue found no extras.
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

            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                var B64 = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                // When AppConstants.basic returns null, neither header is sent, including
                // Accept-language, so the server gets no language hint.
                if (B64 != null) {
                    headers["Authorization"] = B64
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        // Volley's own HTTP cache is bypassed; replies are cached per language in shared
        // preferences instead.
        stringRequest.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * There are two levels of failure. If the outer parse fails, for malformed JSON, adapterSet is
     * never called. If the inner loop fails partway, the rows parsed so far are kept and still
     * displayed. For example, in an array of three where the third element is a number,
     * getJSONObject throws and two rows are shown.
     */
    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)
            val json: JSONArray = JSONArray(response)

            try {

                arrayListYogini_dasha = ArrayList()
                for (i in 0..(json.length() - 1)) {
                    var objVDasha = VDasha()
                    val json11: JSONObject = json.getJSONObject(i)
                    // optString returns "" for a missing key, so an entry lacking a field shows a
                    // blank cell instead of failing. The dasha name goes into planet_name of the
                    // shared VDasha model.
                    objVDasha.planet_name =
                        json11.optString("dasha_name").toString()
                    objVDasha.start_time =
                        json11.optString("start_date").toString()
                    objVDasha.end_time =
                        json11.optString("end_date").toString()
                    arrayListYogini_dasha.add(objVDasha)
                    Log.e("arrayListYogini_dasha", "" + arrayListYogini_dasha.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Dasha Exception", "" + e)
            }
            adapterSet()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
        }
    }

    private fun adapterSet() {
        // Each call builds a new adapter, layout manager and animator, so any earlier adapter and
        // its list are dropped.
        YoginidashaDataListAdapter = YoginiDashaDataListAdapter(this@YoginiDashaActivity, arrayListYogini_dasha)
        val mLayoutManager = LinearLayoutManager(applicationContext)
        rv_yogini_dasha!!.layoutManager = mLayoutManager
        rv_yogini_dasha!!.itemAnimator = DefaultItemAnimator()
        rv_yogini_dasha!!.adapter = YoginidashaDataListAdapter
    }

    /**
     * The adapter binds VDasha rows to the raw_muhurat item layout. It keeps a reference to the
     * list it was given, not a copy.
     */
    class YoginiDashaDataListAdapter(
        context: Context,
        yoginiDashaDataList: ArrayList<VDasha>
    ) : RecyclerView.Adapter<YoginiDashaDataListAdapter.ViewHolder>() {
        val yoginiDashaDataList: ArrayList<VDasha>

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.raw_muhurat, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Data is read by position directly, so the list must not change size without the
            // adapter being replaced.
            var objVDasha: VDasha = yoginiDashaDataList.get(position)
            Log.e("onBindViewHolder VDashaDataList", "" + yoginiDashaDataList.size)

            holder.txt_planet_name.text = objVDasha.planet_name

            val dateString = "${objVDasha.start_time}"
            // Only the text before the first space is shown. For example, "X Y:Z" displays "X",
            // while a value with no space is shown whole.
            val stringAfterSpace = dateString.split(" ")[0] // date part before the space
            val stringAfterColanOfSpace = dateString.split(" ").getOrElse(1) { "" }.split(":")[0] // hour of the time part
            holder.txt_start_time.text = stringAfterSpace
            val date = "${objVDasha.end_time}"
            // The end date is cut at the first space in the same way as the start date.
            val str_end_time = date.split(" ")[0]
            holder.txt_end_time.text = str_end_time
        }

        override fun getItemCount(): Int {
            // An empty list yields zero rows, which is what the screen shows when parsing failed
            // before any entry was added.
            return yoginiDashaDataList.size
        }

        /**
         * The three text views are looked up once when a row is inflated and then reused on every
         * bind.
         */
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var txt_planet_name: AppCompatTextView
            var txt_start_time: AppCompatTextView
            var txt_end_time: AppCompatTextView

            init {
                txt_planet_name = itemView.findViewById(R.id.txt_planet_name)
                txt_start_time = itemView.findViewById(R.id.txt_start_time)
                txt_end_time = itemView.findViewById(R.id.txt_end_time)
            }
        }

        /**
         * This initializer runs after the property declaration above and gives the property the
         * constructor's list.
         */
        init {
            this.yoginiDashaDataList = yoginiDashaDataList
        }
    }
}
