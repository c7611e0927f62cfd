/*
 * Shows a list of Yogini dasha periods for the birth profile stored in shared preferences.
 * onCreate reads that profile and the chosen language, then either parses a cached JSON array
 * saved under a per-language key or, when there is no cached copy and the network is up, POSTs the
 * birth details and caches a valid reply. Either path ends in responseData, which turns the array
 * into VDasha rows and hands them to the nested adapter on the RecyclerView. getPrefValue has to
 * run before the cache lookup because it sets language_code, and initView has to run before
 * responseData because adapterSet uses the lateinit RecyclerView.
 */
package horoscope.kundali.astrology.main.yoginidasha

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

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MyApplication
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.data.VDasha
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONArray

class YoginiDashaActivity : AppCompatActivity(), View.OnClickListener {
    
    private var mySharedPreferences: MySharedPreferences? = null
    
    private var gson: Gson? = null
    /**
     * Holds the launching intent's extras; when they are null, none of the profile fields below
     * are filled.
     */
    private var bundle_data: Bundle? = null
    
    private var strHeader: String = ""
    private var user_data: UserData? = null
    
    
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    
    
    private lateinit var rv_yogini_dasha: RecyclerView
    private lateinit var YoginidashaDataListAdapter: YoginiDashaDataListAdapter
    
    /**
     * Replaced by a new list on every parse, and the adapter keeps a reference to whichever list
     * it was built with.
     */
    private var arrayListYogini_dasha: ArrayList<VDasha> = ArrayList<VDasha>()
    
    private var name: String = ""
    private var first_name: String = ""
    private var last_name: String = ""
    
    /**
     * These birth and location strings stay empty unless getPrefValue finds intent extras, and
     * they are sent unchanged as the request form fields.
     */
    var day: String = ""
    var month: String = ""
    var year: String = ""
    var hour: String = ""
    var minute: String = ""
    
    var latitude: String = ""
    var longitude: String = ""
    var timezone: String = ""
    var language_code: String = ""
    
    /**
     * Raw JSON array text from an earlier successful request, read back under the key for the
     * current language.
     */
    private var apiSavedData: String? = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yogini_dasha)
        
        ViewUtils.set_FirebaseAnalytics_Events(this, "Yogini Dasha")
        
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        
        // Must follow the preferences and Gson setup above, because it reads the stored profile
        // through both.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        
        val adContainerView = findViewById<View>(R.id.ad_view_container) as LinearLayout
        AppConstants.banner_admob(this@YoginiDashaActivity, this@YoginiDashaActivity, adContainerView)
        
        try {
            if (language_code == "hi") {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_YOGINI_DASHA_API_HI)
            } else {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_YOGINI_DASHA_API_EN)
            }
            
            // A null or empty cache entry means a network fetch; with no connection only an alert
            // is shown and the list is never filled.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } else {
                // Once a reply is cached for this language, the screen makes no further request
                // for that language and always parses the stored text.
                Log.e("apiSavedData = ", apiSavedData + "")
                responseData(apiSavedData.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e.toString())
        }
    }
    
    
    /**
     * The title comes from the extras, but the profile itself is read from preferences as JSON and
     * mapped by Gson; the extras only decide whether that happens. The language defaults to
     * English when no selection is stored.
     */
    fun getPrefValue() {
      
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            
            val mPrefsString = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
            user_data = gson!!.fromJson(mPrefsString, UserData::class.java)
            Log.e("userData", "" + mPrefsString)
            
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
            // The display name joins both parts with a single space, so an empty last name leaves
            // a trailing space.
            name = user_data!!.first_name + " " + user_data!!.last_name
            
            language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
        }
    }
    
    /**
     * Shows the back arrow, hides the info icon and routes back-arrow taps to onClick before
     * filling in the title.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        img_back_arrow.setVisibility(View.VISIBLE)
        img_info.setVisibility(View.GONE)
        img_back_arrow.setOnClickListener(this)
        
        set_header()
    }
    
    fun set_header() {
        txt_header.text = strHeader
    }
    
    fun initView() {
        rv_yogini_dasha = findViewById<View>(R.id.rv_yogini_dasha) as RecyclerView
        
        
    }
    
    fun set_On_Click() {
        
    }
    
    /**
     * Only the back arrow is handled; the keyboard is hidden before leaving so it does not stay
     * open over the previous screen.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this, this@YoginiDashaActivity)
                onBackPressed()
            }
            
        }
    }
    
    /**
     * Sends the birth details as POST form fields with a Basic authorization header. Only a reply
     * that is non-empty and parses as a JSON array is cached and displayed; any other successful
     * reply leaves the screen unchanged.
     */
    fun executeAPI() {
        val url = "https://api.vedicrishiastro.com/v1/" + AppConstants.YOGINI_DASHA_API
        val stringRequest =
            object : StringRequest(
                Request.Method.POST, url,
                Response.Listener<String> { response ->
                    
                    if (!TextUtils.isEmpty(response) && runCatching { JSONArray(response) }.isSuccess) {
                        // Only non-empty JSON array responses are cached. A "hi" language code uses the Hindi
                        // key, and every other code, including an empty one, uses the English key.
                        if (language_code == "hi") {
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_YOGINI_DASHA_API_HI,
                                response
                            )
                        } else {
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_YOGINI_DASHA_API_EN,
                                response
                            )
                        }
                        
                        responseData(response)
                    }
                },
                Response.ErrorListener { error ->
                    Log.e("Response_error", "" + error.toString())
                    // Compares the error's text with the bare class name, which for a Throwable
                    // only matches a ClientError whose message is null; any other error is only
                    // logged.
                    if ("com.android.volley.ClientError".equals("" + error.toString())) {
                        AppConstants.call_work_in_progress_activity(this@YoginiDashaActivity)
                    }
                }) {
                // Builds the eight form fields from the strings filled by getPrefValue; the
                // toString calls return the same strings.
                override fun getParams(): MutableMap<String, String> {
                    val params: MutableMap<String, String> = HashMap()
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
                
                // The language header is added only together with the authorization header, so
                // when credentials are null the request goes out with no headers at all.
                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    val credentials = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                    if (credentials != null) {
                        headers["Authorization"] = credentials
                        headers["Accept-language"] = language_code
                    }
                    
                    return headers
                }
                
            }
        // Turns off Volley's response cache, so each call reaches the server; reuse of replies
        // comes only from the preferences copy.
        stringRequest.setShouldCache(false)
        MyApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }
    
    /**
     * Maps each array element to a VDasha: dasha_name goes into planet_name, and start_date and
     * end_date go into the time fields. optString yields an empty string for a missing key. If an
     * element is not an object, the inner catch stops the loop but keeps the rows read so far and
     * still sets the adapter. For example, with three elements and a bad second one, one row is
     * shown. If the text is not a JSON array at all, the outer catch skips adapterSet.
     */
    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)
            
            val jsonResponse = JSONArray(response)
            try {
                arrayListYogini_dasha = ArrayList<VDasha>()
                
                val length = jsonResponse.length()
                for (i in 0 until length) {
                    val mPlanet_Transit = VDasha()
                    val explrObject = jsonResponse.getJSONObject(i)
                    
                    mPlanet_Transit.planet_name =
                        explrObject.optString("dasha_name").toString()
                    mPlanet_Transit.start_time =
                        explrObject.optString("start_date").toString()
                    mPlanet_Transit.end_time =
                        explrObject.optString("end_date").toString()
                    
                    arrayListYogini_dasha!!.add(mPlanet_Transit)
                    Log.e("arrayListYogini_dasha", "" + arrayListYogini_dasha!!.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Dasha Exception", "" + e.toString())
            }
            
            adapterSet()
            
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e.toString())
        }
    }
    
    /**
     * Keeps only the list reference and does not store the context, so rows reflect that list as
     * it was when the adapter was built.
     */
    class YoginiDashaDataListAdapter(context: Context, yoginiDashaDataList: ArrayList<VDasha>) :
        RecyclerView.Adapter<YoginiDashaDataListAdapter.ViewHolder>() {
        val yoginiDashaDataList: ArrayList<VDasha>
        
        init {
            this.yoginiDashaDataList = yoginiDashaDataList
        }
        
        // Inflate the layout from the xml and return the holder
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.getContext())
            // Passing false for attachToRoot is required, because RecyclerView attaches row views
            // itself.
            val view = inflater.inflate(R.layout.raw_muhurat, parent, false)
            return ViewHolder(view)
        }
        
        // Use the ArrayList to populate the views with data
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            
            val mD = yoginiDashaDataList.get(position)
            Log.e("onBindViewHolder VDashaDataList", "" + yoginiDashaDataList.size)
            holder.txt_planet_name.setText(mD.planet_name)
            
            
            // Only the date part before the first space is shown
            val start_date_time: String = mD.start_time.toString()
            // A value such as "2021-05-01 12:30" shows as "2021-05-01"; text with no space shows
            // unchanged, and an empty value shows as empty.
            val start_date = start_date_time.split(" ")[0]
            val start_time = start_date_time.split(" ").getOrElse(1) { "" }.split(":")[0]
            
            
            holder.txt_start_time.setText(start_date)
            
            val end_date_time: String = mD.end_time.toString()
            // The end value is cut the same way as the start value.
            val end_date = end_date_time.split(" ")[0]
            
            holder.txt_end_time.setText(end_date)
            
        }
        
        override fun getItemCount(): Int {
            return yoginiDashaDataList.size
        }
        
        /**
         * Looks up the three text views once per holder, so binding only sets their text.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
     * Creates a new adapter and layout manager on each call, replacing any earlier ones, so a
     * second parse swaps in the new list instead of changing the old adapter.
     */
    private fun adapterSet() {
        YoginidashaDataListAdapter = YoginiDashaDataListAdapter(this, arrayListYogini_dasha)
        
        val mLayoutManager = LinearLayoutManager(getApplicationContext())
        rv_yogini_dasha.setLayoutManager(mLayoutManager)
        rv_yogini_dasha.setItemAnimator(DefaultItemAnimator())
        
        rv_yogini_dasha.setAdapter(YoginidashaDataListAdapter)
    }
}
