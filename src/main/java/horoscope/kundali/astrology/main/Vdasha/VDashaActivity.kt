/*
 * Shows two lists of dasha periods worked out from the birth details of the stored user. onCreate
 * reads the user profile and the chosen language from shared preferences. It then parses a cached
 * response for that language, or, when nothing is cached and the network is up, posts the birth
 * details to a remote current-dasha endpoint and caches the reply. responseData turns the "major"
 * section into VDasha rows and the "minor" section into MahaDasha rows. adapterSet binds each list
 * to its RecyclerView through two nested adapters that share one row layout and show only the date
 * part of each start and end value.
 */
package horoscope.kundali.astrology.main.Vdasha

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

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MyApplication
import horoscope.kundali.astrology.main.data.MahaDasha
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.data.VDasha
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

/**
 * Acts as its own click listener, but onClick only handles the back arrow.
 */
class VDashaActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var rv_maha_dasha: RecyclerView
    private lateinit var rv_vimshottari_dasha: RecyclerView
    private lateinit var mahaDashaDataListAdapter: MahaDashaDataListAdapter
    private lateinit var VdashaDataListAdapter: VDashaDataListAdapter
    private  var strHeader: String = ""
    /**
     * When the intent has no extras, getPrefValue loads nothing, so every birth field and
     * language_code stay empty strings and the cache lookup falls to the English key.
     */
    private  var bundle_data: Bundle? = null
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private var arrayList_maha_dasha = ArrayList<MahaDasha>()
    private var arrayList_vimshottari = ArrayList<VDasha >()
    private var mySharedPreferences: MySharedPreferences? = null
    private var user_data: UserData? = null
    private var gson: Gson? = null
    private var first_name: String = ""
    private var last_name: String = ""
    /**
     * Birth values are kept as the strings stored in UserData and are sent unchanged as form
     * parameters.
     */
    internal var latitude: String = ""
    internal var longitude: String = ""
    internal var day: String = ""
    internal var month: String = ""
    internal  var year: String = ""
    internal var hour: String = ""
    internal  var minute: String = ""
    internal var timezone: String = ""
    internal  var language_code: String = ""
    private var name: String = ""
    /**
     * Cached JSON for the current language; an empty string means nothing is cached and triggers a
     * request.
     */
    private var apiSavedData: String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        // The call order matters: getPrefValue must run before init_view_header, because
        // set_header reads strHeader, and before the cache lookup, because language_code picks the
        // key.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v_dasha)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Vimshottari Dasha")
        mySharedPreferences = MySharedPreferences.getInstance(this@VDashaActivity)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        val ad_view_container = findViewById<View>(R.id.ad_view_container) as LinearLayout
        AppConstants.banner_admob(this, this, ad_view_container)
        try {
            // For example, "hi" reads KEY_CURRENT_DASHA_API_HI; any other value, including an
            // empty one, reads the English key.
            if (language_code == "hi") {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_CURRENT_DASHA_API_HI)

            } else {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_CURRENT_DASHA_API_EN)

            }
            // With no cached body and no network, only an alert is shown, and adapterSet never
            // runs, so both lists stay unbound.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this@VDashaActivity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@VDashaActivity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData)
            }
        } catch (e: Exception) {
            // Any failure here is only logged and leaves the screen without lists.
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e.toString())
        }
    }
    /**
     * When extras are present they must carry argument_Title, since the !! throws on a missing
     * title, and the stored user JSON must parse into a non-null UserData.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            val json = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
            user_data = gson!!.fromJson(json, UserData::class.java)
            Log.e("userData", "" + json)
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
            // Joins the names with one space, e.g. "A" and "B" give "A B".
            name = user_data!!.first_name + " " + user_data!!.last_name
            // Falls back to AppConstants.ENGLISH_LANG when no language has been stored.
            language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
        }
    }
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        // The header shows the back arrow and hides the info icon, and only the arrow is wired to
        // onClick.
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE
        img_back_arrow.setOnClickListener(this)
        set_header()
    }
    fun set_header() {
        txt_header.text = strHeader
    }
    /**
     * Only looks the two lists up; their adapters and layout managers are attached later in
     * adapterSet.
     */
    fun initView(){
        rv_maha_dasha = findViewById<View>(R.id.rv_maha_dasha) as RecyclerView
        rv_vimshottari_dasha = findViewById<View>(R.id.rv_vimshottari_dasha) as RecyclerView
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this@VDashaActivity, this@VDashaActivity)
                onBackPressed()
            }
        }
    }
    /**
     * Posts the birth details as form fields to the base URL joined with CURRENT_DASHA_API, and
     * hands a non-empty reply to responseData after caching it.
     */
    fun executeAPI() {
        var apiUrl = "https://api.vedicrishiastro.com/v1/" + AppConstants.CURRENT_DASHA_API
        val stringRequest: StringRequest =
        object : StringRequest(Method.POST,apiUrl,
            Response.Listener { response ->
                if (!TextUtils.isEmpty(response)) {
                    // Cache the response per language so later visits skip the request
                    if (language_code == "hi") {
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_HI, response
                        )
                    } else {
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_EN,response)
                    }
                    responseData(response)
                }
            },
            Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // Compares the error's text with the bare class name, so only a ClientError whose
                // toString has no message part opens the work-in-progress screen; every other
                // error is only logged.
                if ("com.android.volley.ClientError" == "" + error.toString()) {
                    AppConstants.call_work_in_progress_activity(this@VDashaActivity)
                }
            }) {
            // Supplies the eight birth values as the POST form body, read from the fields that
            // getPrefValue filled.
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params[AppConstants.PARAM_DAY] = day.toString()

                params[AppConstants.PARAM_MONTH] = month.toString()

                params[AppConstants.PARAM_YEAR] = year.toString()

                params[AppConstants.PARAM_HOUR] = hour.toString()

                params[AppConstants.PARAM_MIN] = minute.toString()

                params[AppConstants.PARAM_LATITUDE] = latitude.toString()

                params[AppConstants.PARAM_LONGITUDE] = longitude.toString()

                params[AppConstants.PARAM_TIME_ZONE] = timezone.toString()
                Log.e("params", "" + params)
                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                // The Authorization value comes from AppConstants.basic with the user id and key;
                // when it is null, neither header is added.
                val account=AppConstants.basic(AppConstants.USER_ID,AppConstants.API_KEY)
                if (account!=null) {
                    headers["Authorization"] = account
                    // language_code goes into this header and also chooses the cache key in the
                    // success listener, so each cached body belongs to one language.
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        // Volley's own response cache is turned off, and caching is done only through the
        // shared-preference keys.
        stringRequest.setShouldCache(false)
        MyApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }
    /**
     * Parses a reply that is either cached or freshly fetched; errors inside the sections are
     * caught by the inner try, while a body that is not a JSON object is caught by the outer one.
     */
    fun responseData(response:String){
        try {
            Log.e("executeAPI response", "" + response)
            val jsonObject = JSONObject(response)
            try {
                val jasonObject_major = jsonObject.getJSONObject("major")
                Log.e("jasonObject_major", "" + jasonObject_major.toString())

                val jsonarray_dasha_period = jasonObject_major.getJSONArray("dasha_period")
                Log.e("jsonarray_dasha_period", "" + jsonarray_dasha_period)


                // Each list is replaced rather than appended to, so parsing a second time never
                // duplicates rows.
                arrayList_vimshottari = ArrayList()
                for (i in 0 until jsonarray_dasha_period.length()) {
                    var data_Class = VDasha ()
                    val c = jsonarray_dasha_period.getJSONObject(i)

                    // optString gives an empty string for a missing key, so a row with absent
                    // fields shows blanks instead of failing.
                    data_Class.planet_name = c.optString("planet").toString()
                    data_Class.start_time = c.optString("start").toString()
                    data_Class.end_time = c.optString("end").toString()

                    arrayList_vimshottari.add(data_Class)
                    Log.e("arrayList_vimshottari", "" + arrayList_vimshottari.size)
                }
                // The "minor" section is read only after "major" has parsed fully; if "major"
                // throws, this list keeps its earlier contents, which are empty on first load.
                val jasonObject_minor = jsonObject.getJSONObject("minor")
                Log.e("jasonObject_minor", "" + jasonObject_minor.toString())

                val jsonarray_minor_dasha_period = jasonObject_minor.getJSONArray("dasha_period")
                Log.e("jsonarray_minor_dasha_period", "" + jsonarray_minor_dasha_period)


                arrayList_maha_dasha = ArrayList()
                for (i in 0 until jsonarray_minor_dasha_period.length()) {
                    var data_Class = MahaDasha()
                    val c = jsonarray_minor_dasha_period.getJSONObject(i)
                    data_Class.planet_name = c.optString("planet").toString()
                    data_Class.start_time = c.optString("start").toString()
                    data_Class.end_time = c.optString("end").toString()

                    arrayList_maha_dasha.add(data_Class)
                    Log.e("arrayList_maha_dasha", "" + arrayList_maha_dasha.size)

                }

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Dasha Exception", "" + e.toString())
                // A body that cannot be parsed is not kept, so the next open requests it again.
                if (language_code == "hi") mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_HI, "") else mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_EN, "")
            }
            // Runs even after an inner parse failure, so any rows built before the failure are
            // still shown.
            adapterSet()
        }catch (e:Exception){
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e.toString())
            // Reached when the body is not a JSON object; the cache for the language is cleared
            // and the lists are not bound.
            if (language_code == "hi") mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_HI, "") else mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_EN, "")
        }
    }

    /**
     * Builds new adapters and layout managers on every call, so a second parse fully replaces what
     * the lists show.
     */
    fun adapterSet(){
        VdashaDataListAdapter  =
            VDashaDataListAdapter(this@VDashaActivity, arrayList_vimshottari )
        var mLayoutManager = LinearLayoutManager(getApplicationContext())
        rv_vimshottari_dasha.layoutManager = mLayoutManager
        rv_vimshottari_dasha.itemAnimator = DefaultItemAnimator()
        rv_vimshottari_dasha.adapter = VdashaDataListAdapter

        mahaDashaDataListAdapter  =
            MahaDashaDataListAdapter(this@VDashaActivity, arrayList_maha_dasha )
        var mLayoutManager2 = LinearLayoutManager(getApplicationContext())
        rv_maha_dasha.layoutManager = mLayoutManager2
        rv_maha_dasha.itemAnimator = DefaultItemAnimator()
        rv_maha_dasha.adapter = mahaDashaDataListAdapter
    }
    fun set_On_Click() {

    }
    /**
     * Binds each VDasha to a raw_muhurat row showing the planet and the start and end dates.
     */
    class VDashaDataListAdapter(context: Context,val VDashaDataList: ArrayList<VDasha>) :
        RecyclerView.Adapter<VDashaDataListAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VDashaDataListAdapter.ViewHolder {
            // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
            var v = LayoutInflater.from(parent.context).inflate(R.layout.raw_muhurat, parent, false)
            return ViewHolder(v)
        }
        override fun onBindViewHolder(holder: VDashaDataListAdapter.ViewHolder, position: Int) {
            var owner = VDashaDataList[position]
            Log.e("onBindViewHolder VDashaDataList", "" + VDashaDataList.size)

            holder.txt_planet_name.text = owner.planet_name
            // Only the text before the first space is shown: a value like "X Y" shows "X", and a
            // value without a space shows whole.
            var start_time = owner.start_time.toString()
            var date = start_time.split(" ")[0]
            // getOrElse gives an empty string when there is no space, so a value without a time
            // part does not throw here.
            var time = start_time.split(" ").getOrElse(1) { "" }
            var time_sp = time.split(":")[0]
            holder.txt_start_time.text =date
            var end_date = owner.end_time.toString()
            // The end value is trimmed at the first space in the same way as the start.
            var endMonth = end_date.split(" ")[0]
            holder.txt_end_time.text = endMonth
        }
        override fun getItemCount(): Int {
            return VDashaDataList.size
        }
        /**
         * Looks the three text views up once for each inflated row, so binding only sets their
         * text.
         */
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var txt_planet_name: AppCompatTextView
            var txt_start_time: AppCompatTextView
            var txt_end_time: AppCompatTextView
            init {
                txt_planet_name = itemView.findViewById<View>(R.id.txt_planet_name) as AppCompatTextView
                txt_start_time = itemView.findViewById<View>(R.id.txt_start_time) as AppCompatTextView
                txt_end_time = itemView.findViewById<View>(R.id.txt_end_time) as AppCompatTextView
            }
        }
    }
    /**
     * Binds each MahaDasha from the "minor" section to the same raw_muhurat row, in the same way
     * as the VDasha adapter.
     */
    class MahaDashaDataListAdapter(context: Context,val mahaDashaDataList: ArrayList<MahaDasha>) :
        RecyclerView.Adapter<MahaDashaDataListAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MahaDashaDataListAdapter.ViewHolder {
            var v = LayoutInflater.from(parent.context).inflate(R.layout.raw_muhurat, parent, false)
            return ViewHolder(v)
        }
        override fun onBindViewHolder(holder: MahaDashaDataListAdapter.ViewHolder, position: Int) {
            var owner = mahaDashaDataList[position]
            Log.e("onBindViewHolder mahaDashaDataList", "" + mahaDashaDataList.size)
            holder.txt_planet_name.text = owner.planet_name
            // As above, a start value like "X Y" is shown as "X", and a value without a space is
            // shown whole.
            var start_time = owner.start_time.toString()
            var date = start_time.split(" ")[0]
            var time = start_time.split(" ").getOrElse(1) { "" }
            var time_sp = time.split(":")[0]
            holder.txt_start_time.text =date
            var end_date = owner.end_time.toString()
            // The end value is trimmed at the first space, like the start.
            var endMonth = end_date.split(" ")[0]
            holder.txt_end_time.text = endMonth
        }
        override fun getItemCount(): Int {
            return mahaDashaDataList.size
        }
        /**
         * Holds the row's three text views, looked up once when the row is inflated.
         */
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var txt_planet_name: AppCompatTextView
            var txt_start_time: AppCompatTextView
            var txt_end_time: AppCompatTextView
            init {
                txt_planet_name = itemView.findViewById<View>(R.id.txt_planet_name) as AppCompatTextView
                txt_start_time = itemView.findViewById<View>(R.id.txt_start_time) as AppCompatTextView
                txt_end_time = itemView.findViewById<View>(R.id.txt_end_time) as AppCompatTextView
            }
        }
    }
}
