/*
 * Shows one numerology report, a title and a description, for the stored user. The report is
 * chosen by the header text passed in the launching intent. onCreate first loads the user's birth
 * details, language and report name through getPrefValue, then binds views and looks for a cached
 * response stored under a key for that report and language. A non-empty cache entry is rendered at
 * once through responseData and displayData. Otherwise executeAPI posts the birth details, caches
 * a response that passes isValidReport, and renders it the same way.
 */
package horoscope.kundali.astrology.main.numero

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

/**
 * Holds the birth details, language and report name read once in onCreate, plus the parsed title
 * and description that displayData writes into the views.
 */
class NumeroDetailAPI : AppCompatActivity(), View.OnClickListener{
    private lateinit var gson: Gson
    private lateinit var mySharedPreferences: MySharedPreferences
    private var bundle_data: Bundle? = null
    private var strHeader = ""
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    /**
     * Birth fields are copied as strings from UserData and sent unchanged as form parameters in
     * getParams.
     */
    var day = ""
    var month = ""
    var year = ""
    var hour = ""
    var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    private var title = ""
    private var description = ""
    /**
     * Stays empty when the header text matches none of the six titles; then no cache branch
     * matches and the request goes to the bare endpoint.
     */
    private var api_name  = ""
    var language_code = ""
    /**
     * Nullable so the cache read can be passed to TextUtils.isEmpty, which treats null and ""
     * alike as a cache miss.
     */
    private var apiSavedData: String? = ""
    private lateinit var user_data: UserData

    private lateinit var txt_header:AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView


    private lateinit var txt_title:AppCompatTextView
    private lateinit var txt_desc:AppCompatTextView
    private lateinit var txt_user_name:AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_numero_details_api)
        ViewUtils.set_FirebaseAnalytics_Events(this,"NumeroDetail Table")
        mySharedPreferences = MySharedPreferences.getInstance(this@NumeroDetailAPI)
        gson = Gson()

        // Must run after mySharedPreferences and gson are set, because it reads preferences and
        // parses JSON with them; both are lateinit and would throw if read first.
        getPrefValue()
        // Runs after getPrefValue because set_header writes strHeader, which is only filled from
        // the intent there.
        init_view_header()
        // The text views must be bound before any responseData call, since displayData writes to
        // these lateinit fields.
        initView()
        set_On_Click()
        AppAdmob.loadBannerAds(this@NumeroDetailAPI, findViewById(R.id.ad_view_container))

        try {
            // Look up a cached response for the selected report in the current language
            if (api_name.equals(AppConstants.NUMERO_RADICAL_NUMBER_API, false)) {
                // Only the exact code "hi" picks the Hindi key; every other value, including the
                // English default, reads the _EN key, so each report keeps at most two cached
                // copies.
                apiSavedData = if(language_code.equals("hi")) {
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_RADICAL_NUM_API_HI)
                }else{
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_RADICAL_NUM_API_EN)
                }
            } else if (api_name.equals(AppConstants.NUMERO_FAV_TIME_API, false)) {
                apiSavedData = if(language_code.equals("hi")) {
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_FAV_TIME_API_HI)
                }else{
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_FAV_TIME_API_EN)
                }
            } else if (api_name.equals(AppConstants.NUMERO_FAV_VASTU_API, false)){
                apiSavedData = if(language_code.equals("hi")) {
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_FAV_VASTU_API_HI)
                }else{
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_FAV_VASTU_API_EN)
                }
            }
            else if (api_name.equals(AppConstants.NUMERO_FAST_TIMING_API, false)){
                apiSavedData = if(language_code.equals("hi")) {
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_FAST_TIMING_API_HI)
                }else{
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_FAST_TIMING_API_EN)
                }
            }
            else if (api_name.equals(AppConstants.NUMERO_FAV_LORD_API, false)){
                apiSavedData = if(language_code.equals("hi")) {
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_FAV_LORD_API_HI)
                }else{
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_FAV_LORD_API_EN)
                }
            }
            else if (api_name.equals(AppConstants.NUMERO_GAYATRI_MANTRA_API, false)){
                apiSavedData = if(language_code.equals("hi")) {
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_GAYATRI_MANTRA_API_HI)
                }else{
                    mySharedPreferences.getString(MySharedPreferences.KEY_NUMERO_GAYATRI_MANTRA_API_EN)
                }
            }
            // Cache miss: fetch only when the network is up; offline the dialog is shown and the
            // report views stay empty.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI(api_name)
                }
                else {
                    ViewUtils.showAlertDialog_InterNet(this@NumeroDetailAPI)
                }
            }else{
                Log.e("apiSavedData = ",""+apiSavedData)
                // Cached text goes straight to parsing, and it was stored only after isValidReport
                // accepted it.
                responseData(apiSavedData.toString())
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ",""+e)
        }
    }

    /**
     * Maps the intent's header title to a report name by comparing it with localized string
     * resources, so the caller must pass the exact resource text in the current locale. If extras
     * exist but hold no title, the !! throws.
     */
    fun getPrefValue(){
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            if (strHeader.equals(getString(R.string.radical_number))) {
                api_name = AppConstants.NUMERO_RADICAL_NUMBER_API
            } else if (strHeader.equals(getString(R.string.fav_time))) {
                api_name = AppConstants.NUMERO_FAV_TIME_API
            } else if (strHeader.equals(getString(R.string.fav_place_vastu))) {
                api_name = AppConstants.NUMERO_FAV_VASTU_API
            } else if (strHeader.equals(getString(R.string.fav_fast_report))) {
                api_name = AppConstants.NUMERO_FAST_TIMING_API
            }else if (strHeader.equals(getString(R.string.fav_lord))) {
                api_name = AppConstants.NUMERO_FAV_LORD_API
            }else if (strHeader.equals(getString(R.string.fav_gayatri_mantra))) {
                api_name = AppConstants.NUMERO_GAYATRI_MANTRA_API
            }
        }

        // The stored user JSON is parsed into UserData; the display name is first and last name
        // joined by one space.
        val userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        user_data = gson.fromJson(userData, UserData::class.java)
        Log.e("userData", "" + userData)

        first_name=user_data.first_name
        last_name=user_data.last_name
        latitude = user_data.birth_latitude
        longitude = user_data.birth_longitude
        day = user_data.birth_day
        month = user_data.birth_month
        year = user_data.birth_year
        minute=user_data.birth_minute
        hour=user_data.birth_hour_24
        timezone=user_data.birth_timezone
        name=user_data.first_name+" "+user_data.last_name

        // With no stored language, AppConstants.ENGLISH_LANG is used, which leads to the _EN cache
        // keys.
        language_code= mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE,AppConstants.ENGLISH_LANG)!!
    }

    /**
     * Shows the back arrow, hides the info icon and routes back-arrow clicks to onClick before
     * writing the header text.
     */
    fun init_view_header(){
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        img_back_arrow.setVisibility(View.VISIBLE)
        img_info.setVisibility(View.GONE)
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header(){
        txt_header.setText(strHeader)
    }

    fun initView(){
        txt_title = findViewById(R.id.txt_title)
        txt_desc = findViewById(R.id.txt_desc)
        txt_user_name = findViewById(R.id.txt_user_name)
    }

    /**
     * Only the back arrow is handled; it hides the keyboard first and then finishes through the
     * normal back navigation.
     */
    override fun onClick(view: View?) {
        if(view!!.id == R.id.img_back_arrow){
            KeyboardUtils.hideSoftInput(this@NumeroDetailAPI,this@NumeroDetailAPI)
            onBackPressed()
        }
    }

    /**
     * Posts to the endpoint plus the report name; Volley delivers both listeners on the main
     * thread, so they can update views directly. A response without title and description is
     * dropped silently: it is neither cached nor shown, and no toast appears.
     */
    fun executeAPI(api_name:String){
        var url = AppConstants.API_END_POINT+api_name
        // An anonymous subclass of StringRequest supplies the form body and headers by overriding
        // getParams and getHeaders.
        val mStringRequest: StringRequest = object : StringRequest(Request.Method.POST, url,
            Response.Listener<String> { response ->
                if (!TextUtils.isEmpty(response) && isValidReport(response)) {
                    // The response is stored only if it holds title and description. That text is
                    // exactly what later openings read back from the cache.
                    if(api_name.equals(AppConstants.NUMERO_RADICAL_NUMBER_API)){
                        if(language_code.equals("hi")) {
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_RADICAL_NUM_API_HI,response)
                        }else{
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_RADICAL_NUM_API_EN,response)
                        }
                    }else if (api_name.equals(AppConstants.NUMERO_FAV_TIME_API)){
                        if(language_code.equals("hi")) {
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_TIME_API_HI,response)
                        }else{
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_TIME_API_EN,response)
                        }
                    }else if (api_name.equals(AppConstants.NUMERO_FAV_VASTU_API)){
                        if(language_code.equals("hi")) {
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_VASTU_API_HI,response)
                        }else{
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_VASTU_API_EN,response)
                        }
                    }
                    else if (api_name.equals(AppConstants.NUMERO_FAST_TIMING_API)){
                        if(language_code.equals("hi")) {
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAST_TIMING_API_HI,response)
                        }else{
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAST_TIMING_API_EN,response)
                        }
                    }
                    else if (api_name.equals(AppConstants.NUMERO_FAV_LORD_API)){
                        if(language_code.equals("hi")) {
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_LORD_API_HI,response)
                        }else{
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_LORD_API_EN,response)
                        }
                    }
                    else if (api_name.equals(AppConstants.NUMERO_GAYATRI_MANTRA_API)){
                        if(language_code.equals("hi")) {
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_GAYATRI_MANTRA_API_HI,response)
                        }else{
                            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_GAYATRI_MANTRA_API_EN,response)
                        }
                    }


                    // Rendering happens after the cache write, so a response that is shown has
                    // also been stored.
                    responseData(response)
                }
            },
            Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // This matches only when the error's string form is the bare class name, which is
                // a ClientError with no message. All other failures except auth show a toast.
                if("com.android.volley.ClientError".equals(""+error.toString())){
                   AppConstants.call_work_in_progress_activity(this@NumeroDetailAPI)
                } else if (error !is AuthFailureError) {
                   AppToast.lBottom(this@NumeroDetailAPI, getString(R.string.something_went_wrong_please_try_again_later))
                }
            }
        ) {
            // Volley calls this when it builds the request body and form-encodes the map. It reads
            // the fields at that moment, so it sends whatever getPrefValue loaded.
            override fun getParams(): MutableMap<String, String> {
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

            // When basic returns null, both headers are skipped, so the request goes without the
            // language as well as without authorization.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                val credentials = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (credentials != null) {
                    headers["Authorization"] = credentials
                    // Sets the Accept-language header to the same code that chose the cache key,
                    // so each cached copy matches its language.
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        // Volley's own HTTP cache is bypassed; the only reuse of responses is through the
        // preference keys above.
        mStringRequest.setShouldCache(false)
        // Queued on the application-wide request queue; the call returns at once and the listeners
        // run later.
        AppApplication.getInstance()!!.addToRequestQueue(mStringRequest)
    }

    /**
     * Parses the JSON and copies both fields before rendering. For {"title":"A","description":"B"}
     * the views show A, B and the user name. A missing key makes get throw; the exception is
     * caught and the views keep their earlier text.
     */
    fun responseData(response:String){
        try{
            Log.e("executeAPI response",""+response)
            val jsonObject = JSONObject(response)
            title = jsonObject.get("title").toString()
            description = jsonObject.get("description").toString()
            displayData()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
            Log.e("executeAPI Exception",""+e)
        }
    }

    /**
     * Accepts any parsable JSON object that has both keys, even if a value is JSON null; that
     * value would later render as the text "null". Unparsable text returns false instead of
     * throwing.
     */
    private fun isValidReport(response: String): Boolean {
        return try {
            val jsonObject = JSONObject(response)
            jsonObject.has("title") && jsonObject.has("description")
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Also writes the user's full name, so the name appears only once a report has been parsed.
     */
    fun displayData(){
        txt_title.setText(title)
        txt_desc.setText(description)
        txt_user_name.setText(name)
    }

    fun set_On_Click(){}
}
