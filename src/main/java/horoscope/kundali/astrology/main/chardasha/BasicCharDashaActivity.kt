/*
 * Shows a person's char dasha periods as a scrolling list, one row per period with sign name,
 * start and end dates and duration. Birth details come from the user record stored in shared
 * preferences, and the language choice comes from preferences as well. The server response is
 * cached in preferences separately for Hindi and for every other language. A cached response is
 * rendered directly; otherwise a form POST is sent through the application's Volley queue. A valid
 * JSON array reply is stored in that cache and then parsed with Gson into CharDasha rows for the
 * nested adapter.
 */
package horoscope.kundali.astrology.main.chardasha

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MyApplication
import horoscope.kundali.astrology.main.data.CharDasha
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONArray

class BasicCharDashaActivity : AppCompatActivity(), View.OnClickListener {

    private var strHeader = ""

    /**
     * Replaced wholesale by responseData on each parse, then handed to a new adapter; rows are
     * never added after binding.
     */
    private var arrayList_char_dasha = ArrayList<CharDasha>()

    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView

    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var gson: Gson

    /**
     * Stays null when the activity starts without extras, and getPrefValue then leaves every birth
     * field below empty.
     */
    private var bundle_data: Bundle? = null
    private lateinit var user_data: UserData

    private lateinit var rv_basic_char_dasha: RecyclerView
    private lateinit var ChardashaDataListAdapter: CharDashaDataListAdapter

    private var name : String = ""
    private var first_name : String = ""
    private var last_name : String = ""

    var day : String = ""
    var month : String = ""
    var year : String = ""
    var hour : String = ""
    var minute : String = ""
    var latitude : String = ""
    var longitude : String = ""
    var timezone : String = ""

    var language_code : String = ""

    /**
     * Nullable because preference reads may return null; TextUtils.isEmpty treats null and ""
     * alike, so both lead to a network request.
     */
    private var apiSavedData : String?= ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_char_dasha)

        ViewUtils.set_FirebaseAnalytics_Events(this, "Char Dasha")
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

        // Must run before init_view_header, because set_header reads strHeader, and before the
        // cache lookup, which depends on language_code.
        getPrefValue()

        init_view_header()

        // Must precede responseData, since adapterSet writes into rv_basic_char_dasha and a
        // lateinit read before this would throw.
        initView()

        set_On_Click()

        AppConstants.banner_admob(this, this, findViewById(R.id.ad_view_container))

        try {
            // Only the exact code "hi" selects the Hindi cache; any other value, including "" when
            // no extras were passed, uses the English key.
            apiSavedData = if (language_code == "hi") {
                mySharedPreferences.getString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_HI)
            } else {
                mySharedPreferences.getString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_EN)
            }
            // The cached reply is reused with no expiry, so a request is only made when the cache
            // is empty or null. Without a connection, only the dialog is shown and the list stays
            // empty.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                }else{
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            }else{
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e.toString())
        }
    }

    fun getPrefValue() {
        bundle_data = intent.extras
        if(bundle_data != null){
            // Requires the title extra; a missing one makes the !! throw. This happens before the
            // try block in onCreate, so that block does not catch it.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!

            val userData = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
            // Parses the stored JSON into UserData; the birth fields copied below become the POST
            // parameters in getParams.
            user_data = gson.fromJson(userData, UserData::class.java)
            Log.e("userData", "" + userData)

            first_name = user_data.first_name
            last_name = user_data.last_name

            latitude = user_data.birth_latitude
            longitude = user_data.birth_longitude

            day = user_data.birth_day
            month = user_data.birth_month
            year = user_data.birth_year
            minute = user_data.birth_minute
            // The 24-hour value is sent as the hour parameter.
            hour = user_data.birth_hour_24
            timezone = user_data.birth_timezone
            name = user_data.first_name + " " + user_data.last_name

            // Defaults to AppConstants.ENGLISH_LANG when nothing is saved; the value is reused for
            // the cache key and the Accept-language header.
            language_code = mySharedPreferences.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE,AppConstants.ENGLISH_LANG)!!
        }
    }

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

    fun initView(){
        rv_basic_char_dasha = findViewById(R.id.rv_basic_char_dasha)
    }

    fun set_On_Click(){

    }

    override fun onClick(v: View?) {
        // Only the back arrow registers this listener; it hides the keyboard before leaving the
        // screen.
        when (v!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this, this)
                onBackPressed()
            }
        }
    }

    fun executeAPI() {
        val url = "https://api.vedicrishiastro.com/v1/" + AppConstants.MAJOR_CHAR_DASHA_API

        val request = object : StringRequest(Method.POST, url,
            Response.Listener { response ->
                if (!TextUtils.isEmpty(response) && runCatching { JSONArray(response) }.isSuccess) {
                    if (language_code == "hi") {
                        mySharedPreferences.putString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_HI, response)
                    }else {
                        mySharedPreferences.putString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_EN, response)
                    }
                    responseData(response)
                }
            }, Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // Compares the whole error text to the bare class name, so only a ClientError
                // whose toString has nothing after the class name opens the work-in-progress
                // screen; every other failure is only logged.
                if ("com.android.volley.ClientError" == "" + error.toString()){
                    AppConstants.call_work_in_progress_activity(this)
                }
            })
        {

            // When AppConstants.basic returns null, both headers are left out and the request goes
            // without credentials or language.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String,String>()
                val auth = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (auth != null) {
                    headers["Authorization"] = auth
                    headers["Accept-language"] = language_code
                }

                return headers
            }

            // Volley sends these as form-encoded body fields of the POST. Each value is a string,
            // so an empty birth field is sent as an empty value.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String,String>()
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
        }

        // Volley's own HTTP cache is switched off; the preference entry written on success is the
        // only cache used here.
        request.setShouldCache(false)
        MyApplication.getInstance()!!.addToRequestQueue(request)

    }

    fun responseData(response : String){
        try {
            Log.e("executeAPI response", "" + response)

            // If the text is not a JSON array, the outer catch runs and adapterSet is skipped, so
            // the list stays as it was.
            val jsonArray = JSONArray(response)
            // A failure partway stops the loop but keeps the rows already added, and adapterSet
            // still runs. For example, if element 2 of 5 fails to parse, only elements 0 and 1 are
            // shown.
            try {
                arrayList_char_dasha = ArrayList<CharDasha>()
                for (i in 0 until jsonArray.length()){
                    var charDasha : CharDasha = CharDasha()

                    val jsonObject_chardasha = jsonArray.getJSONObject(i)
                    if (!TextUtils.isEmpty(jsonObject_chardasha.toString())){
                        // Each element is converted on its own through its JSON text, so every
                        // array index becomes exactly one row, in server order.
                        val type = object : TypeToken<CharDasha>() {}.type
                        charDasha = gson.fromJson(jsonObject_chardasha.toString(), type)
                    }
                    arrayList_char_dasha.add(charDasha)
                    Log.e("arrayList_char_dasha","" + arrayList_char_dasha.size.toString())
                }
            }catch (e: Exception) {
                e.printStackTrace()
                Log.e("Dasha Exception", "" + e.toString())
            }
            adapterSet()
        }catch (e: Exception){
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e.toString())
        }
    }

    /**
     * Creates a new adapter and layout manager on each call. It is called once per render path.
     */
    fun adapterSet(){
        ChardashaDataListAdapter = CharDashaDataListAdapter(this, arrayList_char_dasha)

        val mLayoutManager = LinearLayoutManager(applicationContext)
        rv_basic_char_dasha.layoutManager = mLayoutManager
        rv_basic_char_dasha.itemAnimator = DefaultItemAnimator()
        rv_basic_char_dasha.adapter = ChardashaDataListAdapter

    }

    /**
     * Binds the list it receives without copying it; item count and rows follow that list
     * directly.
     */
    class CharDashaDataListAdapter(context: Context, val CharDashaDataList: ArrayList<CharDasha>) : RecyclerView.Adapter<CharDashaDataListAdapter.ViewHolder>() {

        inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
            var txt_sign_name: AppCompatTextView = itemView.findViewById(R.id.txt_sign_name)
            var txt_start_date: AppCompatTextView = itemView.findViewById(R.id.txt_start_date)
            var txt_end_date: AppCompatTextView = itemView.findViewById(R.id.txt_end_date)
            var txt_duration: AppCompatTextView = itemView.findViewById(R.id.txt_duration)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharDashaDataListAdapter.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_char_dasha, parent, false)
            return ViewHolder(view)
        }

        /**
         * Fills the four text views of one raw_char_dasha row from the CharDasha at this position.
         * The strings are shown exactly as the server returned them.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val charDasha = CharDashaDataList[position]
            Log.e("onBindViewHolder CharDashaDataList","" + CharDashaDataList.size.toString())

            holder.txt_sign_name.text = charDasha.sign_name
            holder.txt_start_date.text = charDasha.start_date
            holder.txt_end_date.text = charDasha.end_date
            holder.txt_duration.text = charDasha.duration

        }

        override fun getItemCount(): Int {
            return CharDashaDataList.size
        }
    }

}
