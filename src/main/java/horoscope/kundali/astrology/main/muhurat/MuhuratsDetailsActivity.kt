/*
 * Shows a list of hora or chaughadiya time periods for the device's current date and time, fetched
 * over HTTP and shown in a RecyclerView. onCreate loads the intent title and stored user and
 * location data through getPrefValue, binds the views, and then requests the endpoint chosen by
 * that title. The success listener stores the raw response in shared preferences under a key
 * chosen by endpoint and language. responseData then parses the day entries and then the night
 * entries into arrayList_muhurat, and adapterSet attaches a fresh adapter. strHeader drives both
 * the endpoint choice and which JSON object is parsed, while latitude, longitude, timezone and
 * language_code are read later by the request's params and headers.
 */
package horoscope.kundali.astrology.main.muhurat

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

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MyApplication
import horoscope.kundali.astrology.main.data.MuhuratData
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Calendar
import java.util.Date

import org.json.JSONObject

/**
 * Call order matters here: the preferences object must exist before getPrefValue, and getPrefValue
 * must run before the view setup because the header text, column title and parse branch all read
 * strHeader.
 */
class MuhuratsDetailsActivity : AppCompatActivity(), View.OnClickListener {
    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    private var bundle_data: Bundle? = null
    private var user_data: UserData? = null
    /**
     * Title taken from the intent extras; it is compared by exact equality against the localized
     * hora and chogadia strings, so any other text leaves api_name empty and makes responseData
     * parse nothing.
     */
    private var strHeader = ""

    private var name = ""
    private var first_name = ""
    private var last_name = ""
    private var day = ""
    private var month = ""
    private var year = ""
    private var hour = ""
    private var minute = ""
    /**
     * Start as the birth coordinates from the stored user data and are replaced by the stored
     * current-place values when any of those differs from its default; they are sent as request
     * params as strings.
     */
    var latitude: String? = ""
    var longitude: String? = ""
    var timezone: String? = ""
    /**
     * Only the exact value "hi" selects the Hindi cache keys; every other code, including the
     * default, uses the English keys. The value is also sent as the Accept-language header.
     */
    var language_code = ""
    /**
     * Set only when the title matches one of the two strings; otherwise it stays empty, and
     * onCreate then takes the chogadia branch and appends the empty name to the base URL.
     */
    private var api_name: String? = ""
    /**
     * responseData replaces this list instead of clearing it, and the adapter indexes whatever
     * list instance it was given, so adapterSet must run after each replacement for the new data
     * to show.
     */
    private var arrayList_muhurat: ArrayList<MuhuratData> = ArrayList()
    private lateinit var muhuratDataListAdapter: MuhuratDataListAdapter
    private var apiSavedData: String? = ""
    /**
     * Nullable because they hold whatever the preferences helper returns; they are compared
     * against the AppConstants defaults in getPrefValue.
     */
    private var current_latitude: Double? = null
    private var current_longitude: Double? = null
    private var current_timezone: Double? = null

    /*************************************** View  Declaration */
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_title_name: AppCompatTextView
    private lateinit var txt_current_date: AppCompatTextView
    private lateinit var rvMuhuratList: RecyclerView

    /********************************************** onCreate Method() **********************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the init methods, because they call findViewById and would
        // get null for every id otherwise.
        setContentView(R.layout.activity_muhurat_details)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Muhurat")
        // Must be assigned before getPrefValue, which dereferences it with !!.
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        val ad_view_container = findViewById<LinearLayout>(R.id.ad_view_container)
        AppConstants.banner_admob(this@MuhuratsDetailsActivity, this@MuhuratsDetailsActivity, ad_view_container)

        // Any exception from the key lookup or the request dispatch is only logged, leaving the
        // activity open with an empty list.
        try {
            // Saved response for the selected API and language
            if (api_name.equals(AppConstants.HORO_MUHURAT_API, ignoreCase = false)) { // Horo API
                apiSavedData = if (language_code.equals("hi")) {
                    mySharedPreferences!!.getString(MySharedPreferences.KEY_MUHURAT_API_HORA_HI)
                } else { //en
                    mySharedPreferences!!.getString(MySharedPreferences.KEY_MUHURAT_HORA_API_EN)
                }
            } else { // Chogadia API
                apiSavedData = if (language_code.equals("hi")) {
                    mySharedPreferences!!.getString(MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_HI)
                } else { //en
                    mySharedPreferences!!.getString(MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_EN)
                }
            }
            // The saved response is discarded, so the API is always called
            apiSavedData = ""
            if (TextUtils.isEmpty(apiSavedData)) {
                // Without a network, an alert is shown and nothing retries the request, so the
                // list stays empty.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI(api_name!!)
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@MuhuratsDetailsActivity)
                }
            } else {
                // This branch parses a stored response directly, with no network call.
                Log.e("apiSavedData = ", apiSavedData + "")
                responseData(apiSavedData.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e.toString())
        }
    }

    /**************************************** get intentdata() *****************************************/
    fun getPrefValue() {
        /**************************************** get data from Intent() *****************************************/
        bundle_data = intent.extras
        if (bundle_data != null) {
            // Bundle.getString returns null for a missing key, so the !! throws
            // NullPointerException; getPrefValue runs outside onCreate's try block, so that
            // exception is not caught there.
            strHeader = bundle_data!!.getString(AppConstants.Argument_Title)!!
            // The comparison uses the resource string in the current locale, so the caller must
            // pass exactly that localized text as the title.
            if (strHeader.equals(getString(R.string.hora))) {
                api_name = AppConstants.HORO_MUHURAT_API
            } else if (strHeader.equals(getString(R.string.chogadia))) {
                api_name = AppConstants.CHOGADIA_MUHURAT_API
            }
        }

        /*************************************** pref_get() **********************************************/
        val str_userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        // The lines below dereference user_data with !!, so a stored user JSON that parses to a
        // non-null UserData is a precondition of this screen.
        user_data = gson!!.fromJson(str_userData, UserData::class.java)
        Log.e("userData", "" + str_userData)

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
        // Joins the two names with one space; for example, first name "A" and last name "B" give
        // "A B".
        name = user_data!!.first_name.toString() + " " + user_data!!.last_name

        language_code = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG)!!

        //Current Place
        current_latitude = mySharedPreferences!!.getDouble_to_Long(MySharedPreferences.KEY_Current_Latitude, AppConstants.DEFAULT_LATITUDE)
        current_longitude = mySharedPreferences!!.getDouble_to_Long(MySharedPreferences.KEY_Current_Longitude, AppConstants.DEFAULT_LONGITUDE)
        current_timezone = mySharedPreferences!!.getDouble_to_Long(MySharedPreferences.KEY_Current_Timezone, AppConstants.DEFAULT_TIMEZONE)
        // A single differing value is enough to switch places. For example, if only the latitude
        // differs from its default, all three fields are replaced, including the timezone, which
        // still holds its default.
        if (
            current_latitude != AppConstants.DEFAULT_LATITUDE ||
            current_longitude != AppConstants.DEFAULT_LONGITUDE ||
            current_timezone != AppConstants.DEFAULT_TIMEZONE
        ) {
            latitude = current_latitude.toString()
            longitude = current_longitude.toString()
            timezone = current_timezone.toString()
        }

    }

    /**************************************** Initialize view() *****************************************/
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        // Only the back arrow is wired to this activity's listener; the info icon is hidden.
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE


        img_back_arrow.setOnClickListener(this@MuhuratsDetailsActivity)

        set_header()
    }

    fun set_header() {
        txt_header.setText(strHeader)
    }

    // * *********************************** initview() ********************************************** *
    fun initView() {
        rvMuhuratList = findViewById(R.id.rvMuhuratList)
        txt_title_name = findViewById(R.id.txt_title_name)
        txt_current_date = findViewById(R.id.txt_current_date)

        // Column heading for the name column: hora rows list planets, and chogadia rows list
        // chaughadiya names. A title matching neither leaves the layout's text in place.
        if (strHeader.equals(getString(R.string.hora))) {
            txt_title_name.setText(getText(R.string.planet))
        } else if (strHeader.equals(getString(R.string.chogadia))){
            txt_title_name.setText(getText(R.string.chogadia))
        }

        // Uses the device's current date, the same moment source that getParams later sends, so
        // the shown date matches the requested day.
        val stringDateDDMMYYYY = DateTimeUtils.DATE_TIME_FORMAT_dd_MM_yyyy.format(Date())
        println(" C DATE is  $stringDateDDMMYYYY")
        txt_current_date.setText(stringDateDDMMYYYY)
    }

    /**************************************** onClick() *****************************************/
    override fun onClick(v: View?) {
        // Only the back arrow registers this listener, so v is that view here.
        val id = v!!.id
        if (id == R.id.img_back_arrow) {
            // Hides any open soft keyboard before leaving the screen.
            KeyboardUtils.hideSoftInput(this@MuhuratsDetailsActivity, this)
            onBackPressed()
        }
    }

    /*********  Execute API  *********/
    fun executeAPI(api_name: String) {

        val str_apiURL = "https://api.vedicrishiastro.com/v1/" + api_name
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            str_apiURL,
            Response.Listener { response ->
                if (!TextUtils.isEmpty(response)) {
                    // These keys mirror the ones read in onCreate. The response is cached before
                    // parsing, so even a body that later fails to parse is stored.
                    if (api_name.equals(AppConstants.HORO_MUHURAT_API)) { // Horo API
                        if (language_code.equals("hi")) {
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_MUHURAT_API_HORA_HI,
                                response
                            )
                        } else { //en
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_MUHURAT_HORA_API_EN,
                                response
                            )
                        }
                    } else { // Chogadia API
                        if (language_code.equals("hi")) {
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_HI,
                                response
                            )
                        } else { //en
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_EN,
                                response
                            )
                        }
                    }
                    responseData(response)
                }
            },
            Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // VolleyError's toString is the class name, followed by ": message" only when a
                // message exists, so this matches only a ClientError without a message. All other
                // errors are just logged.
                if ("com.android.volley.ClientError".equals("" + error.toString())) {
                    AppConstants.call_work_in_progress_activity(this@MuhuratsDetailsActivity)
                }
            }) {
            // Volley sends these as the form body of the POST. The values are computed when Volley
            // builds the body, using the device's local time at that moment.
            override fun getParams(): Map<String, String> {
                val jsonObjectRequest = HashMap<String, String>()
                val c = Calendar.getInstance()
                jsonObjectRequest[AppConstants.PARAM_DAY] = c[Calendar.DAY_OF_MONTH].toString()
                // Calendar.MONTH is zero-based, so March reads as 2 and is sent as "3".
                jsonObjectRequest[AppConstants.PARAM_MONTH] = (c[Calendar.MONTH] + 1).toString()
                jsonObjectRequest[AppConstants.PARAM_YEAR] = c[Calendar.YEAR].toString()

                // HOUR_OF_DAY is 24-hour, so 3 PM is sent as "15".
                jsonObjectRequest[AppConstants.PARAM_HOUR] = c[Calendar.HOUR_OF_DAY].toString()
                jsonObjectRequest[AppConstants.PARAM_MIN] = c[Calendar.MINUTE].toString()
                // toString on a null String? gives the text "null", so null coordinates are sent
                // as that text rather than being omitted.
                jsonObjectRequest[AppConstants.PARAM_LATITUDE] = latitude.toString()
                jsonObjectRequest[AppConstants.PARAM_LONGITUDE] = longitude.toString()
                jsonObjectRequest[AppConstants.PARAM_TIME_ZONE] = timezone.toString()

                Log.e("params", "" + jsonObjectRequest)
                return jsonObjectRequest
            }

            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                // If AppConstants.basic returns null, no headers are sent at all, including
                // Accept-language.
                val encodedAuthorization = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (encodedAuthorization != null) {
                    headers["Authorization"] = encodedAuthorization
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        // With caching off, each visit fetches a fresh response for the current moment.
        stringRequest.setShouldCache(false)
        MyApplication.instance!!.addToRequestQueue(stringRequest)
    }

    /********* Response  *********/
    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)
            // Invalid JSON throws here and is caught by the outer handler, so adapterSet is
            // skipped and the list keeps its previous state.
            val jsonObject = JSONObject(response)

            // A title matching neither branch parses nothing, but adapterSet still runs with the
            // existing list.
            if (strHeader.equals(getString(R.string.hora))) { //horo
                try {
                    // The object and both arrays are fetched before the list is reset, so a
                    // missing key leaves the previous list untouched. A bad element inside a loop
                    // leaves a partly filled list.
                    val jasonObject_hora = jsonObject.getJSONObject("hora")
                    Log.e("jasonObject_hora", "" + jasonObject_hora.toString())
                    val jsonarray_day = jasonObject_hora.getJSONArray("day")
                    Log.e("jsonarray_day", "" + jsonarray_day)
                    val jsonarray_night = jasonObject_hora.getJSONArray("night")
                    Log.e("jsonarray_night", "" + jsonarray_night)

                    // A new list per response, filled with all day entries first and then all
                    // night entries, so row order follows that sequence.
                    arrayList_muhurat = ArrayList<MuhuratData>()
                    run {
                        indices@ for (i in 0 until jsonarray_day.length()) {
                            val muhuratData = MuhuratData()
                            val jsonObject1 = jsonarray_day.getJSONObject(i)
                            // optString returns an empty string for a missing key; the adapter
                            // treats an empty planet_name as a chogadia row.
                            muhuratData.planet_name = jsonObject1.optString("hora").toString()
                            muhuratData.time = jsonObject1.optString("time").toString()

                            arrayList_muhurat.add(muhuratData)
                            Log.e("arrayList_muhurat", "" + arrayList_muhurat.size)
                        }
                    }

                    var i = 0
                    while (i < jsonarray_night.length()) {
                        val muhuratData = MuhuratData()
                        val jsonObject1 = jsonarray_night.getJSONObject(i)
                        muhuratData.planet_name = jsonObject1.optString("hora").toString()
                        muhuratData.time = jsonObject1.optString("time").toString()

                        arrayList_muhurat.add(muhuratData)
                        Log.e("arrayList_muhurat", "" + arrayList_muhurat.size)
                        i++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("hora Exception", "" + e.toString())
                }
            } else if (strHeader.equals(getString(R.string.chogadia))) {
                try {
                    val jasonObject_chaughadiya = jsonObject.getJSONObject("chaughadiya")
                    Log.e("jasonObject_chaughadiya", "" + jasonObject_chaughadiya.toString())
                    val jsonarray_day = jasonObject_chaughadiya.getJSONArray("day")
                    Log.e("jsonarray_day", "" + jsonarray_day)
                    val jsonarray_night = jasonObject_chaughadiya.getJSONArray("night")
                    Log.e("jsonarray_night", "" + jsonarray_night)

                    // Same layout as the hora branch, but it fills muhurta and leaves planet_name
                    // untouched, which is how the adapter tells the row kinds apart.
                    arrayList_muhurat = ArrayList<MuhuratData>()
                    run {
                        indices@ for (i in 0 until jsonarray_day.length()) {
                            val muhuratData = MuhuratData()
                            val jsonObject1 = jsonarray_day.getJSONObject(i)
                            // The "muhurta" field becomes the row's label; a missing key yields an
                            // empty label.
                            muhuratData.muhurta = jsonObject1.optString("muhurta").toString()
                            muhuratData.time = jsonObject1.optString("time").toString()

                            arrayList_muhurat.add(muhuratData)
                            Log.e("arrayList_muhurat", "" + arrayList_muhurat.size)
                        }
                    }

                    var i = 0
                    while (i < jsonarray_night.length()) {
                        val muhuratData = MuhuratData()
                        val jsonObject1 = jsonarray_night.getJSONObject(i)
                        muhuratData.muhurta = jsonObject1.optString("muhurta").toString()
                        muhuratData.time = jsonObject1.optString("time").toString()

                        arrayList_muhurat.add(muhuratData)
                        Log.e("arrayList_muhurat", "" + arrayList_muhurat.size)
                        i++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("hora Exception", "" + e.toString())
                }

            }
            // Runs even after an inner catch, so whatever the list holds at that point is
            // displayed.
            adapterSet()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e.toString())
        }
    }

    /**************************************** adapterSet() ************************************/
    fun adapterSet() {
        // A new adapter and layout manager are attached on every parse, so the RecyclerView always
        // indexes the list instance built most recently.
        muhuratDataListAdapter = MuhuratDataListAdapter(this@MuhuratsDetailsActivity, arrayList_muhurat)
        val mLayoutManager = LinearLayoutManager(getApplicationContext())
        rvMuhuratList.layoutManager = mLayoutManager
        rvMuhuratList.itemAnimator = DefaultItemAnimator()
        rvMuhuratList.adapter = muhuratDataListAdapter
    }

    /**************************************** set_On_Click() **********************************/
    fun set_On_Click() {}

    /**
     * Reads rows by position straight from the list it is given and shows a name plus a start and
     * end time for each.
     */
    class MuhuratDataListAdapter constructor(context: Context, val muhuratDataList: ArrayList<MuhuratData>) : RecyclerView.Adapter<MuhuratDataListAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.raw_muhurat, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val muhuratData: MuhuratData = muhuratDataList[position]
            Log.e("onBindViewHolder arrayList_muhurat", "" + muhuratDataList.size)
            // Hora rows carry a planet name; any row with an empty planet_name shows its muhurta
            // instead.
            if (!TextUtils.isEmpty(muhuratData.planet_name)) {  // HORO
                holder.txt_planet_name.setText(muhuratData.planet_name)
            } else { //Chogadia
                holder.txt_planet_name.setText(muhuratData.muhurta)
            }

            // time is "HH:mm <separator> HH:mm"
            val time = muhuratData.time.toString()
            // Splits on single spaces and takes tokens 0 and 2. For example, "06:15 <sep> 07:20"
            // gives "06:15" and "07:20". A value with fewer than three tokens throws
            // IndexOutOfBoundsException during binding.
            val start_time = time.split(" ")[0]
            val end_time = time.split(" ")[2]
            // Splits each time at the colon, so "06:15" gives hour "06" and minute "15"; a token
            // without a colon throws on index 1.
            val start_timeHour = start_time.split(":")[0]
            val start_timeMin = start_time.split(":")[1]
            val end_timeHour = end_time.split(":")[0]
            val end_timeMin = end_time.split(":")[1]

            // DateTimeUtils.setAM_PM turns each hour and minute pair into the displayed text.
            val start_time_am_pm = DateTimeUtils.setAM_PM(start_timeHour, start_timeMin)
            val end_time_am_pm = DateTimeUtils.setAM_PM(end_timeHour, end_timeMin)
            Log.e("time", start_time + " : " + end_time)

            holder.txt_start_time.text = start_time_am_pm
            holder.txt_end_time.text = end_time_am_pm

        }

        /**
         * The row count is the size of the list passed in at construction.
         */
        override fun getItemCount(): Int {
            return muhuratDataList.size
        }

        /**
         * Looks up the three text views once per holder, so binding only sets their text.
         */
        inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var txt_planet_name : AppCompatTextView
            var txt_start_time : AppCompatTextView
            var txt_end_time : AppCompatTextView

            init {
                txt_planet_name = itemView.findViewById(R.id.txt_planet_name)
                txt_start_time = itemView.findViewById(R.id.txt_start_time)
                txt_end_time = itemView.findViewById(R.id.txt_end_time)
            }
        }
    }
}
