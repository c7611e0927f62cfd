/*
 * Shows today's hora or chogadia time slots in a RecyclerView. onCreate reads the screen title
 * from the intent extras and the user and location data from MySharedPreferences, then builds the
 * header and date views. When a network is available, it posts a Volley request whose endpoint is
 * chosen by that title. A non-empty response is stored in preferences under a key picked by
 * endpoint and language, parsed by responseData into MuhuratData rows, and handed to the nested
 * adapter, which splits each time range into start and end labels. getPrefValue must run before
 * the view setup and the request, because both read the fields it fills.
 */
package horoscope.kundali.astrology.main.activity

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
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.MuhuratData
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

/**
 * Acts as its own click listener, but only the header back arrow is registered with it.
 */
class MuhuratsDetailsActivity : AppCompatActivity(), View.OnClickListener {

    private var bundle_data: Bundle? = null
    private var strHeader = ""
    /**
     * Parsed from the KEY_USER_DATA JSON in getPrefValue; its birth fields fill the string fields
     * below.
     */
    private lateinit var user_data: UserData
    private var gson: Gson? = null
    private lateinit var mySharedPreferences: MySharedPreferences
    /**
     * These hold the saved current location. They stay at 0.0 until getPrefValue reads them, and
     * they replace the birth place only when any of them differs from its default.
     */
    private var current_latitude: Double? = 0.0
    private var current_longitude: Double? = 0.0
    private var current_timezone: Double? = 0.0

    private var name = ""
    private var first_name = ""
    private var last_name = ""
    private var day = ""
    private var month = ""
    private var year = ""
    private var hour = ""
    private var minute = ""
    /**
     * These three strings are sent as request parameters in executeAPI, so getPrefValue must set
     * them before the request is built.
     */
    var latitude = ""
    var longitude = ""
    var timezone = ""
    /**
     * Chooses between the "hi" and English preference keys and is sent as the Accept-language
     * header; any value other than "hi" uses the English keys.
     */
    var language_code = ""

    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_title_name: AppCompatTextView
    private lateinit var txt_current_date: AppCompatTextView
    private lateinit var rvMuhuratList: RecyclerView

    /**
     * Endpoint suffix appended to API_END_POINT; it stays empty when the title matches neither the
     * hora nor the chogadia string.
     */
    private var api_name = ""
    /**
     * Replaced with a new list on each parse, so adapterSet must build a new adapter around it
     * rather than reuse the old one.
     */
    private var arrayList_muhurat = ArrayList<MuhuratData>()
    private lateinit var muhuratDataListAdapter: MuhuratDataListAdapter
    private var apiSavedData: String? = ""


    /**
     * Order matters here: preferences are opened before getPrefValue reads them, and getPrefValue
     * sets strHeader and api_name before the header, the title column and the request use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_muhurat_details)

        AppAdmob.checkInterstitialAdTimer(this@MuhuratsDetailsActivity, this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Muhurat")

        mySharedPreferences = MySharedPreferences.getInstance(this@MuhuratsDetailsActivity)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        val ad_view_container: LinearLayout = findViewById(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this, ad_view_container)
        try {
            // Hora reads the hora keys; any other api_name, including an empty one, reads the
            // chogadhiya keys.
            if (api_name.equals(AppConstants.HORO_MUHURAT_API)) {
                if (language_code.equals("hi")) {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_MUHURAT_API_HORA_HI)
                } else {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_MUHURAT_HORA_API_EN)
                }
            } else {
                if (language_code.equals("hi")) {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_HI)
                } else {
                    apiSavedData =
                        mySharedPreferences.getString(MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_EN)
                }
            }

            apiSavedData = ""
            if (TextUtils.isEmpty(apiSavedData)) {
                // Without a network, only the internet alert is shown and no request is sent, so
                // the list stays empty.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI(api_name)
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@MuhuratsDetailsActivity)
                }

            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                responseData(apiSavedData.toString())
            }

        } catch (e: Exception) {
            // Failures here are only logged, so the screen keeps its header and date but shows no
            // list.
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    /**
     * When extras are present, the title extra must exist, or the !! throws. When the extras
     * bundle is null, strHeader and api_name both stay empty.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            if (strHeader == getString(R.string.hora)) {
                api_name = AppConstants.HORO_MUHURAT_API
            } else if (strHeader == getString(R.string.chogadia)) {
                api_name = AppConstants.CHOGADIA_MUHURAT_API
            }
        }
        val userData = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
        // KEY_USER_DATA must hold a UserData JSON string for the birth fields below to be read.
        user_data = gson!!.fromJson(userData, UserData::class.java)
        Log.e("userData", "" + userData)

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

        language_code = mySharedPreferences.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!

        current_latitude = mySharedPreferences.getDouble_to_Long(
            MySharedPreferences.KEY_Current_Latitude,
            AppConstants.DEFAULT_LATITUDE
        )
        current_longitude = mySharedPreferences.getDouble_to_Long(
            MySharedPreferences.KEY_Current_Longitude,
            AppConstants.DEFAULT_LONGITUDE
        )
        current_timezone = mySharedPreferences.getDouble_to_Long(
            MySharedPreferences.KEY_Current_Timezone,
            AppConstants.DEFAULT_TIMEZONE
        )
        // If any one of the three values differs from its default, all three switch to the current
        // values. For example, a saved latitude with longitude and timezone still at their
        // defaults sends that latitude together with the default longitude and timezone, not the
        // birth ones.
        if (current_latitude != AppConstants.DEFAULT_LATITUDE || current_longitude != AppConstants.DEFAULT_LONGITUDE || current_timezone != AppConstants.DEFAULT_TIMEZONE) {
            latitude = current_latitude.toString()
            longitude = current_longitude.toString()
            timezone = current_timezone.toString()
        }
    }

    /**
     * Binds the shared header views: it shows the back arrow, hides the info icon and sets the
     * title from strHeader, so it must run after getPrefValue.
     */
    fun init_view_header(){

        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE
        img_back_arrow.setOnClickListener(this@MuhuratsDetailsActivity)
        set_header()
    }
    fun set_header(){

        txt_header.text = strHeader
    }

    /**
     * The title column reads the planet label for hora and the chogadia label for chogadia; with
     * neither title, the layout's own text is kept.
     */
    fun initView() {
        rvMuhuratList = findViewById(R.id.rvMuhuratList)
        txt_title_name = findViewById(R.id.txt_title_name)
        txt_current_date = findViewById(R.id.txt_current_date)

        if (strHeader == getString(R.string.hora)) {
            txt_title_name.setText(getText(R.string.planet))
        } else if (strHeader == getString(R.string.chogadia)) {
            txt_title_name.setText(getText(R.string.chogadia))
        }

        // Shows the device date at the moment the screen is created; it is not refreshed later.
        var currentDateTime = DateTimeUtils.DATE_TIME_FORMAT_dd_MM_yyyy.format(Date())
        println(" C DATE is  $currentDateTime")
        txt_current_date.setText(currentDateTime)
    }

    /**
     * Only the back arrow uses this listener, so v is never null here in practice; the keyboard is
     * hidden before leaving.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this@MuhuratsDetailsActivity, this)
                onBackPressed()
            }
        }
    }

    /*
         Execute API Call
     */
    fun executeAPI(api_name: String) {
        // Sends a POST to API_END_POINT plus api_name. Volley delivers both callbacks on the main
        // thread, so they can touch preferences and views directly. An empty body is ignored with
        // no message and no list.
        val url = AppConstants.API_END_POINT + api_name
        // Request a string response from the provided URL.
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, url,
            { response ->
                if (!TextUtils.isEmpty(response)) {
                    // Uses the same key choice as onCreate: hora versus everything else, then "hi"
                    // versus everything else.
                    if (api_name.equals(AppConstants.HORO_MUHURAT_API)) {
                        if (language_code.equals("hi")) {
                            mySharedPreferences.putString(
                                MySharedPreferences.KEY_MUHURAT_API_HORA_HI, response
                            )
                        } else {
                            mySharedPreferences.putString(
                                MySharedPreferences.KEY_MUHURAT_HORA_API_EN, response
                            )
                        }
                    } else {
                        if (language_code.equals("hi")) {
                            mySharedPreferences.putString(
                                MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_HI, response
                            )
                        } else {
                            mySharedPreferences.putString(
                                MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_EN, response
                            )
                        }
                    }
                    // The raw text is stored before parsing, so it is saved even when responseData
                    // fails to parse it.
                    responseData(response)
                }
            },
            { error ->
                Log.e("Response_error", "" + error);
                if (("com.android.volley.ClientError" == "" + error)) {
                    AppConstants.call_work_in_progress_activity(this)
                } else if (error !is AuthFailureError) {
                    AppToast.lBottom(this, getString(R.string.something_went_wrong_please_try_again_later))
                }
            }) {

            // Day, month, year, hour and minute come from the device clock at send time, not from
            // the birth data. Calendar.MONTH is zero-based, so March gives 2 and is sent as "3";
            // HOUR_OF_DAY is 24-hour, so 3 PM is sent as "15".
            override fun getParams(): Map<String, String>? {
                val params: MutableMap<String, String> = HashMap()
                val simpleDateFormat = Calendar.getInstance()
                var month = simpleDateFormat.get(Calendar.MONTH) + 1
                params[AppConstants.PARAM_DAY] = simpleDateFormat.get(Calendar.DAY_OF_MONTH)
                    .toString()
                params[AppConstants.PARAM_MONTH] = month.toString()
                params[AppConstants.PARAM_YEAR] = simpleDateFormat.get(Calendar.YEAR).toString()
                params[AppConstants.PARAM_HOUR] = simpleDateFormat.get(Calendar.HOUR_OF_DAY)
                    .toString()
                params[AppConstants.PARAM_MIN] = simpleDateFormat.get(Calendar.MINUTE).toString()
                params[AppConstants.PARAM_LATITUDE] = latitude
                params[AppConstants.PARAM_LONGITUDE] = longitude
                params[AppConstants.PARAM_TIME_ZONE] = timezone

                Log.e("params", "" + params)
                return params
            }

            // Both headers are added only when basic returns a non-null value; otherwise the
            // request carries neither Authorization nor Accept-language.
            override fun getHeaders(): Map<String, String> {
                val params = HashMap<String, String>()
                val basicAuthValue = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (basicAuthValue != null) {
                    params["Authorization"] = basicAuthValue
                    params["Accept-language"] = language_code
                }
                return params
            }
        }

        // Turns off Volley's response cache, so each call reaches the server.
        stringRequest.setShouldCache(false)

        AppApplication.getInstance()!!.addToRequestQueue(stringRequest);
    }

    /**
     * Picks the branch by strHeader, not by api_name, and adds day entries before night entries,
     * so the list runs day then night. Each inner try catches its own errors and adapterSet still
     * runs. A failure after the list reset shows the rows parsed so far, and a missing object or
     * array keeps the previous list. Only an unparseable top-level body skips adapterSet.
     */
    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)
            var jsonObject_main = JSONObject(response)
            if (strHeader == getString(R.string.hora)) {
                try {
                    val jasonObject_hora = jsonObject_main.getJSONObject("hora")
                    Log.e("jasonObject_hora", "" + jasonObject_hora)
                    val jsonarray_day = jasonObject_hora.getJSONArray("day")
                    Log.e("jsonarray_day", "" + jsonarray_day)
                    val jsonarray_night = jasonObject_hora.getJSONArray("night")
                    Log.e("jsonarray_night", "" + jsonarray_night)

                    // The reset happens only after both arrays are found, so a missing "day" or
                    // "night" leaves the earlier list in place.
                    arrayList_muhurat = ArrayList()

                    // The range 0..-1 is empty, so an empty array adds no rows.
                    for (i in 0..(jsonarray_day.length() - 1)) {
                        var muhuratDatas = MuhuratData()

                        val jasonObject = jsonarray_day.getJSONObject(i);
                        // optString returns an empty string for a missing key instead of throwing,
                        // so a row without "hora" is still added with an empty name.
                        muhuratDatas.planet_name = jasonObject.optString("hora").toString();
                        muhuratDatas.time = jasonObject.optString("time").toString();
                        arrayList_muhurat.add(muhuratDatas)
                        Log.e("arrayList_muhurat", "" + arrayList_muhurat.size)
                    }
                    for (i in 0..(jsonarray_night.length() - 1)) {
                        var muhuratDatas = MuhuratData()

                        val jasonObject = jsonarray_night.getJSONObject(i);
                        muhuratDatas.planet_name = jasonObject.optString("hora").toString();
                        muhuratDatas.time = jasonObject.optString("time").toString();
                        arrayList_muhurat.add(muhuratDatas)
                        Log.e("arrayList_muhurat", "" + arrayList_muhurat.size)
                    }

                } catch (Exception: Exception) {
                    Exception.printStackTrace()
                    Log.e("hora Exception", "" + Exception)
                }
            } else if (strHeader == getString(R.string.chogadia)) {
                try {
                    // The chogadia response is read from the "chaughadiya" object, with the same
                    // day and night array layout as hora.
                    val jasonObject_hora = jsonObject_main.getJSONObject("chaughadiya")
                    Log.e("jasonObject_chaughadiya", "" + jasonObject_hora)
                    val jsonarray_day = jasonObject_hora.getJSONArray("day")
                    Log.e("jsonarray_day", "" + jsonarray_day)
                    val jsonarray_night = jasonObject_hora.getJSONArray("night")
                    Log.e("jsonarray_night", "" + jsonarray_night)

                    arrayList_muhurat = ArrayList()

                    for (i in 0..(jsonarray_day.length() - 1)) {
                        var muhuratDatas = MuhuratData()

                        val jasonObject = jsonarray_day.getJSONObject(i);
                        // Chogadia rows set only muhurta, never planet_name, and the adapter
                        // relies on that to choose which label to show.
                        muhuratDatas.muhurta = jasonObject.optString("muhurta").toString();
                        muhuratDatas.time = jasonObject.optString("time").toString();
                        arrayList_muhurat.add(muhuratDatas)
                        Log.e("arrayList_muhurat", "" + arrayList_muhurat.size)
                    }
                    for (i in 0..(jsonarray_night.length() - 1)) {
                        var muhuratDatas = MuhuratData()

                        val jasonObject = jsonarray_night.getJSONObject(i);
                        muhuratDatas.muhurta = jasonObject.optString("muhurta").toString();
                        muhuratDatas.time = jasonObject.optString("time").toString();
                        arrayList_muhurat.add(muhuratDatas)
                        Log.e("arrayList_muhurat", "" + arrayList_muhurat.size)
                    }

                } catch (Exception: Exception) {
                    Exception.printStackTrace()
                    Log.e("hora Exception", "" + Exception)
                }
            }

            // Runs for both known titles and also when strHeader matches neither, in which case
            // the unchanged list is shown.
            adapterSet()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
        }
    }

    /**
     * Creates a new adapter, layout manager and animator on every call, replacing whatever the
     * RecyclerView held before.
     */
    fun adapterSet() {
        muhuratDataListAdapter = MuhuratDataListAdapter(this, arrayList_muhurat)

        val layoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(applicationContext)
        rvMuhuratList.setLayoutManager(layoutManager)
        rvMuhuratList.setItemAnimator(DefaultItemAnimator())
        rvMuhuratList.setAdapter(muhuratDataListAdapter)
    }

    fun set_On_Click() {
    }

    /**
     * Binds one row per MuhuratData, using the list passed in as its only data source.
     */
    class MuhuratDataListAdapter(
        context: Context,
        muhuratDataList: ArrayList<MuhuratData>,
    ) :
        RecyclerView.Adapter<MuhuratDataListAdapter.ViewHolder?>() {
        val muhuratDataList: ArrayList<MuhuratData>

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // The three views come from the raw_muhurat layout inflated in onCreateViewHolder.
            var txt_planet_name: AppCompatTextView = itemView.findViewById(R.id.txt_planet_name)
            var txt_start_time: AppCompatTextView = itemView.findViewById(R.id.txt_start_time)
            var txt_end_time: AppCompatTextView = itemView.findViewById(R.id.txt_end_time)
        }

        override fun getItemCount(): Int {
            return muhuratDataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.raw_muhurat,
                    parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val muhuratData = muhuratDataList[position]

            Log.e("onBindViewHolder arrayList_muhurat", "" + muhuratDataList.size)

            // TextUtils.isEmpty treats null and "" alike, so any row without a planet name shows
            // its muhurta text instead.
            if (!TextUtils.isEmpty(muhuratData.planet_name)) {
                holder.txt_planet_name.text = muhuratData.planet_name
            } else {
                holder.txt_planet_name.text = muhuratData.muhurta
            }


            // The time must have at least three space-separated tokens, with the start at index 0
            // and the end at index 2. For example, "06:12 - 07:05" gives start "06:12" and end
            // "07:05". Fewer tokens throw IndexOutOfBoundsException during binding.
            var timesList = muhuratData.time.toString()
            var startTime = timesList.split(" ")[0]
            var endTime = timesList.split(" ")[2]

            // Each part is split on ':', so "06:12" gives h "06" and m "12". A part without a
            // colon throws here.
            var h = startTime.split(":")[0]
            var m = startTime.split(":")[1]

            var h2 = endTime.split(":")[0]
            var m2 = endTime.split(":")[1]

            // Hour and minute are passed as the raw strings taken from the response.
            val startTimeText = DateTimeUtils.setAM_PM(h, m)
            val endTimeText = DateTimeUtils.setAM_PM(h2, m2)

            Log.e("time", "" + startTime + " : " + endTime)

            holder.txt_start_time.text = startTimeText
            holder.txt_end_time.text = endTimeText
        }

        // Constructor
        init {
            // Keeps the caller's list reference rather than a copy, so getItemCount follows that
            // same list.
            this.muhuratDataList = muhuratDataList
        }
    }
}
