/*
 * Shows two lists of dasha periods computed by a remote API from the birth details stored for the
 * current user. onCreate reads the user and language from preferences, sets up the header, then
 * either parses a response cached for the current language or posts a request whose reply is
 * cached and parsed the same way. responseData turns the "major" and "minor" arrays into two
 * lists, and adapterSet binds them to the two RecyclerViews through the nested adapters.
 * getPrefValue must fill the birth fields and language_code before the cache lookup and before
 * executeAPI, because the request parameters, header and cache key all read them.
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
import androidx.annotation.NonNull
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
import horoscope.kundali.astrology.main.data.MahaDasha
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.data.VDasha
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils
import org.json.JSONObject

/**
 * Implements View.OnClickListener so the header's back arrow can register the activity itself as
 * its listener.
 */
class VDashaActivity : AppCompatActivity(),View.OnClickListener {
    /**
     * Set in onCreate before getPrefValue runs; every later use dereferences it with !!.
     */
    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    private var bundle_data: Bundle? = null
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    /**
     * Stays empty unless the intent extras supply a title.
     */
    private var strHeader = ""

    private lateinit var rv_maha_dasha:RecyclerView
    private lateinit var rv_vimshottari_dasha:RecyclerView

    /**
     * Both lists are replaced with new instances on each parse, so adapters built on an older list
     * would not see the new rows; adapterSet rebuilds them after every parse.
     */
    private var arrayList_maha_dasha = ArrayList<MahaDasha>()
    private var arrayList_vimshottari = ArrayList<VDasha>()

    private lateinit var mahaDashaDataListAdapter: MahaDashaDataListAdapter
    private lateinit var VdashaDataListAdapter: VDashaDataListAdapter

    private var user_data: UserData? = null
    private var name = ""
    private var first_name = ""
    private var last_name = ""

    /**
     * Copied as strings from the stored UserData and sent unchanged as the request's form
     * parameters.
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
     * Chooses the cache key and the Accept-language header value; any value other than "hi",
     * including "" when no extras arrived, selects the English cache key.
     */
    var language_code: String = ""
    private var apiSavedData: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v_dasha)

        //initialize ads & set ads
        AppAdmob.checkInterstitialAdTimer(this, this@VDashaActivity)
        ViewUtils.set_FirebaseAnalytics_Events(
                this@VDashaActivity,
                "Vimshottari Dasha")
        mySharedPreferences = MySharedPreferences.getInstance(this@VDashaActivity)
        gson = Gson()
        // Must run before the cache lookup below, since language_code decides which cached key is
        // read.
        getPrefValue()
        // Runs after getPrefValue so set_header sees the title from the extras.
        init_view_header()
        initView()
        set_On_Click()
        val ad_view_container: LinearLayout = findViewById(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this@VDashaActivity, ad_view_container)

        // Any exception here, from the preference reads or from the parse, is only logged and
        // leaves both lists without adapters.
        try {
            apiSavedData = if (language_code == "hi") mySharedPreferences!!
                    .getString(MySharedPreferences.KEY_CURRENT_DASHA_API_HI) else mySharedPreferences!!
                    .getString(MySharedPreferences.KEY_CURRENT_DASHA_API_EN)

            // True for both a null and an empty stored value, so a cache cleared by responseData
            // also triggers a fresh request.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    // With no network nothing is requested and the lists remain unbound.
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // A cached body is parsed right away and no request is made, so the lists come
                // from whatever was last stored for this language.
                responseData(apiSavedData!!)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    /**
     * Fills the birth fields only when the intent has extras; the extras must carry
     * AppConstants.Argument_Title and KEY_USER_DATA must hold a UserData JSON, or the !!
     * dereferences throw.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.Argument_Title)!!
            val userData: String? = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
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
            // Joined with one space, so first_name "Ravi" and last_name "Kumar" give "Ravi Kumar".
            name = user_data!!.first_name + " " + user_data!!.last_name
            // Falls back to AppConstants.ENGLISH_LANG when no language has been stored.
            language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE,AppConstants.ENGLISH_LANG)!!

        }
    }

    /**
     * Shows the back arrow and hides the info icon; only the back arrow is wired to onClick.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    /**
     * Only looks the RecyclerViews up; their layout managers and adapters are set in adapterSet
     * once data exists.
     */
    fun initView() {
        rv_maha_dasha=findViewById(R.id.rv_maha_dasha)
        rv_vimshottari_dasha=findViewById(R.id.rv_vimshottari_dasha)
    }

    fun set_On_Click() {
    }

    /**
     * Hides the soft keyboard before going back so it does not stay open over the previous screen.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this@VDashaActivity, this@VDashaActivity)
            onBackPressed()
        }
    }

    /**
     * Posts the birth details to API_END_POINT + CURRENT_DASHA_API; Volley delivers the reply to
     * the listeners on the main thread, so they can touch the views directly.
     */
    fun executeAPI() {
        val URL = AppConstants.API_END_POINT + AppConstants.CURRENT_DASHA_API
        // An empty body is neither cached nor parsed, which leaves the screen blank.
        val responseListener = Response.Listener<String> { response ->
            if (!TextUtils.isEmpty(response)) {
                // The raw body is cached before parsing; if parsing fails, responseData overwrites
                // this entry with "" again.
                if (language_code == "hi") {
                    mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_HI, response)
                } else {
                    mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_EN, response)
                }
                responseData(response)
            }
        }
        val errorListener = Response.ErrorListener { error ->
            Log.e("Response_error", "" + error)
            // Only a ClientError whose toString() is exactly the bare class name opens the
            // work-in-progress screen; every other error except an auth failure shows a toast.
            if ("com.android.volley.ClientError" == error.toString() + "") {
                AppConstants.call_work_in_progress_activity(this@VDashaActivity)
            } else if (error !is AuthFailureError) {
                AppToast.lBottom(this@VDashaActivity, getString(R.string.something_went_wrong_please_try_again_later))
            }
        }
        // Volley sends the map from getParams as a form-encoded POST body.
        val stringRequest: StringRequest = object : StringRequest(Method.POST, URL, responseListener, errorListener) {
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

            // Both headers are added only when AppConstants.basic returns non-null; otherwise the
            // request goes out with no extra headers, including no language.
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                val basic = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (basic != null) {
                    params["Authorization"] = basic
                    params["Accept-language"] = language_code
                }

                return params
            }
        }
        // Volley's own response cache is turned off; reuse comes only from the preference cache
        // read in onCreate.
        stringRequest.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * Two nested try blocks: the outer one catches a body that is not a JSON object and skips
     * adapterSet, while the inner one catches a missing "major" or "minor" key or array and still
     * falls through to adapterSet.
     */
    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)
            val jsonObject = JSONObject(response)
            try {
                // for Major
                val jasonObject_major = jsonObject.getJSONObject("major")
                Log.e("jasonObject_major", "" + jasonObject_major)
                val jsonarray_dasha_period = jasonObject_major.getJSONArray("dasha_period")
                Log.e("jsonarray_dasha_period", "" + jsonarray_dasha_period)
                arrayList_vimshottari = ArrayList()
                for (i in 0 until jsonarray_dasha_period.length()) {
                    val dasha = VDasha()
                    val jsonObject1 = jsonarray_dasha_period.getJSONObject(i)
                    // optString yields "" for a missing key, so a period lacking "planet", "start"
                    // or "end" is still added. The bind then shows empty text for the missing
                    // values.
                    dasha.planet_name= jsonObject1.optString("planet").toString()
                    dasha.start_time =jsonObject1.optString("start").toString()
                    dasha.end_time =jsonObject1.optString("end").toString()
                    arrayList_vimshottari.add(dasha)
                    Log.e("arrayList_vimshottari", "" + arrayList_vimshottari.size)
                }
                // for Minor
                val jasonObject_minor = jsonObject.getJSONObject("minor")
                Log.e("jasonObject_minor", "" + jasonObject_minor)
                val jsonarray_minor_dasha_period = jasonObject_minor.getJSONArray("dasha_period")
                Log.e("jsonarray_minor_dasha_period", "" + jsonarray_minor_dasha_period) 
                arrayList_maha_dasha = ArrayList()
                for (i in 0 until jsonarray_minor_dasha_period.length()) {
                    val maha_dasha=MahaDasha()
                    val jsonObject1 = jsonarray_minor_dasha_period.getJSONObject(i)
                    maha_dasha.planet_name = jsonObject1.optString("planet").toString()
                    maha_dasha.start_time = jsonObject1.optString("start").toString()
                    maha_dasha.end_time=jsonObject1.optString("end").toString()
                    arrayList_maha_dasha.add(maha_dasha)
                    Log.e("arrayList_maha_dasha", "" + arrayList_maha_dasha.size)
                 }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Dasha Exception", "" + e)
                // A body that cannot be parsed is not kept, so the next open requests it again.
                if (language_code == "hi") mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_HI, "") else mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_EN, "")
            }
            // Reached after an inner failure too, so whatever rows were parsed before the failure
            // are still shown.
            adapterSet()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
            // Reached when the body is not valid JSON; the lists are not rebound and the cached
            // entry is cleared.
            if (language_code == "hi") mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_HI, "") else mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_EN, "")
        }
    }

    /**
     * Builds new adapters and new LinearLayoutManagers on every call, so each parse fully replaces
     * both lists' contents on screen.
     */
    public fun adapterSet() {
        VdashaDataListAdapter= VDashaDataListAdapter(this@VDashaActivity,arrayList_vimshottari)
        val rv_vimshottari_dasha1: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
        rv_vimshottari_dasha.setLayoutManager(rv_vimshottari_dasha1)
        rv_vimshottari_dasha.itemAnimator = DefaultItemAnimator()
        rv_vimshottari_dasha.adapter=VdashaDataListAdapter
        mahaDashaDataListAdapter = MahaDashaDataListAdapter(this@VDashaActivity,arrayList_maha_dasha)
        val recycler_more_muhurat: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
        rv_maha_dasha.setLayoutManager(recycler_more_muhurat)
        rv_maha_dasha.itemAnimator = DefaultItemAnimator()
        rv_maha_dasha.adapter = mahaDashaDataListAdapter
    }

    /**
     * Shows one row per entry of the list it is given and keeps a reference to that same list;
     * changes to the list later are not signalled, so a new list needs a new adapter.
     */
    class VDashaDataListAdapter(context: Context, VDashaDataList: ArrayList<VDasha>) : RecyclerView.Adapter<VDashaDataListAdapter.ViewHolder>() {
        val VDashaDataList : ArrayList<VDasha>
        @NonNull
        override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): VDashaDataListAdapter.ViewHolder {
            // Both adapters inflate raw_muhurat, which must hold the txt_planet_name,
            // txt_start_time and txt_end_time views used by the ViewHolder.
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.raw_muhurat, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(@NonNull holder: VDashaDataListAdapter.ViewHolder, position: Int) {
            val dashaDataList: VDasha = VDashaDataList.get(position)
            Log.e("onBindViewHolder VDashaDataList", "" + VDashaDataList.size)
            holder.txt_planet_name.text = dashaDataList.planet_name
            val start: String =dashaDataList.start_time.toString()
            // Shows only the text before the first space, e.g. "12-3-2021 14:30" shows
            // "12-3-2021"; a start_time without a space is shown whole.
            val startTime = start.split(" ")
            val time = startTime.getOrNull(1)?.split(":")
            // split always returns at least one element, so index 0 exists even for an empty
            // string, which shows as empty text.
            holder.txt_start_time.text = startTime[0]
            val end: String = dashaDataList.end_time.toString()
            val endTime = end.split(" ")
            // Same date-only cut as the start time, e.g. "5-9-2040 08:00" shows "5-9-2040".
            holder.txt_end_time.text = endTime[0]
        }

        override fun getItemCount(): Int {
            return VDashaDataList.size
        }

        /**
         * Looks the three text views up once per inflated row, so recycled rows reuse them instead
         * of searching the view tree on each bind.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
                 * Stores the constructor's list in the read-only property that getItemCount and
                 * onBindViewHolder read.
                 */
                init {
            this.VDashaDataList = VDashaDataList
        }
    }

    /**
     * Same structure as VDashaDataListAdapter, but for MahaDasha rows, which responseData fills
     * from the "minor" array.
     */
    class MahaDashaDataListAdapter(context: Context, mahaDashaDataList: ArrayList<MahaDasha>) : RecyclerView.Adapter<MahaDashaDataListAdapter.ViewHolder>() {
        val mahaDashaDataList : ArrayList<MahaDasha>

        @NonNull
        override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): MahaDashaDataListAdapter.ViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.raw_muhurat, parent, false)
            return ViewHolder(view)

        }

        override fun onBindViewHolder(@NonNull holder: MahaDashaDataListAdapter.ViewHolder, position: Int) {
            val mahaDatalist: MahaDasha = mahaDashaDataList.get(position)
            Log.e("onBindViewHolder mahaDashaDataList", "" + mahaDashaDataList.size)
            holder.txt_planet_name.text = mahaDatalist.planet_name
            // Same date-only split as in VDashaDataListAdapter; a start_time without a space is shown whole.
            val start: String = mahaDatalist.start_time.toString()
            val startTime = start.split(" ")
            val time = startTime.getOrNull(1)?.split(":")
            // split always returns at least one element, so index 0 exists even when start_time is
            // empty.
            holder.txt_start_time.text = startTime[0]
            val end: String = mahaDatalist.end_time.toString()
            val endTime = end.split(" ")
            // Keeps only the text before the first space of end_time, e.g. "1-1-2030 00:00" shows
            // "1-1-2030".
            holder.txt_end_time.text = endTime[0]
        }

        /**
         * Counts the list given at construction, so rows added to it later appear only once the
         * adapter is told of the change.
         */
        override fun getItemCount(): Int {
            return mahaDashaDataList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var txt_planet_name: AppCompatTextView
            var txt_start_time: AppCompatTextView
            var txt_end_time: AppCompatTextView

            init {
                txt_planet_name = itemView.findViewById(R.id.txt_planet_name)
                txt_start_time = itemView.findViewById(R.id.txt_start_time)
                txt_end_time = itemView.findViewById(R.id.txt_end_time)
            }
        }

        init {
            this.mahaDashaDataList = mahaDashaDataList
        }
    }
}
