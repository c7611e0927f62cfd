/*
 * Shows three sets of gemstone advice, taken from the LIFE, BENEFIC and LUCKY sections of a JSON
 * reply, for the birth details of the stored user. onCreate reads the intent title and the saved
 * user record into string fields, binds the header and the twenty-one text views, and then takes
 * one of two paths. If a reply is already stored in shared preferences under a key chosen by
 * language, it parses that reply. Otherwise, when the network is up, it posts the birth fields to
 * a remote endpoint. Both paths meet in responseData, which copies each section's seven values
 * into fields; displayData then pushes those fields into the views.
 */
package horoscope.kundali.astrology.main.gem

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MyApplication
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

/**
 * The activity is its own click listener, but only the back arrow is registered with it, so
 * onClick sees no other view.
 */
class BasicGemSuggestionActivity : AppCompatActivity(), View.OnClickListener {
    private var mySharedPreferences: MySharedPreferences? = null
    private var bundle_data: Bundle? = null
    private var gson: Gson? = null
    private var user_data: UserData? = null
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_info: AppCompatImageView
    private lateinit var img_back_arrow: AppCompatImageView

    //set header
    private var strHeader = ""

    //user data
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    /**
     * The birth fields are public strings copied unchanged from UserData and sent unchanged as
     * request parameters. They stay empty when the activity starts without intent extras.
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
     * The value "hi" selects the Hindi cache key and is also sent as the language header. Any
     * other value, including the empty string left when there are no extras, selects the English
     * key.
     */
    var language_code = ""

    /**
     * Each section has seven values. They stay empty until responseData parses that section, and
     * they keep earlier values if a later parse stops partway.
     */
    private var gem_name = ""
    private var semi_gem = ""
    private var wear_finger = ""
    private var weight_caret = ""
    private var wear_metal = ""
    private var wear_day = ""
    private var gem_deity = ""
    private var benefic_gem_name = ""
    private var benefic_semi_gem = ""
    private var benefic_wear_finger = ""
    private var benefic_weight_caret = ""
    private var benefic_wear_metal = ""
    private var benefic_wear_day = ""
    private var benefic_gem_deity = ""
    private var lucky_gem_name = ""
    private var lucky_semi_gem = ""
    private var lucky_wear_finger = ""
    private var lucky_weight_caret = ""
    private var lucky_wear_metal = ""
    private var lucky_wear_day = ""
    private var lucky_gem_deity = ""

    //pref_data
    private var apiSavedData = ""

    /**
     * These views are bound in initView, which must run before displayData; otherwise any setText
     * here throws UninitializedPropertyAccessException.
     */
    private lateinit var txt_weight_caret: AppCompatTextView
    private lateinit var txt_wear_metal: AppCompatTextView
    private lateinit var txt_wear_day: AppCompatTextView
    private lateinit var txt_gem_deity: AppCompatTextView
    private lateinit var txt_semi_gem: AppCompatTextView
    private lateinit var txt_gem_name: AppCompatTextView
    private lateinit var txt_wear_finger: AppCompatTextView
    private lateinit var txt_benefic_weight_caret: AppCompatTextView
    private lateinit var txt_benefic_wear_metal: AppCompatTextView
    private lateinit var txt_benefic_wear_day: AppCompatTextView
    private lateinit var txt_benefic_gem_deity: AppCompatTextView
    private lateinit var txt_benefic_semi_gem: AppCompatTextView
    private lateinit var txt_benefic_gem_name: AppCompatTextView
    private lateinit var txt_benefic_wear_finger: AppCompatTextView
    private lateinit var txt_lucky_weight_caret: AppCompatTextView
    private lateinit var txt_lucky_wear_metal: AppCompatTextView
    private lateinit var txt_lucky_wear_day: AppCompatTextView
    private lateinit var txt_lucky_gem_deity: AppCompatTextView
    private lateinit var txt_lucky_semi_gem: AppCompatTextView
    private lateinit var txt_lucky_gem_name: AppCompatTextView
    private lateinit var txt_lucky_wear_finger: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_gem)
        ViewUtils.set_FirebaseAnalytics_Events(this, "GemStone Suggesstion")
        val mcontext: BasicGemSuggestionActivity = this@BasicGemSuggestionActivity
        mySharedPreferences = MySharedPreferences.getInstance(mcontext)
        gson = Gson()
        // getPrefValue must run before the cache lookup below, because it sets language_code and
        // the birth fields that executeAPI sends.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        val ad_view_container = findViewById<LinearLayout>(R.id.ad_view_container)
        AppConstants.banner_admob(mcontext, this@BasicGemSuggestionActivity, ad_view_container)

        try {
            // The language picks which stored reply is read, so English and Hindi results are kept
            // and reused separately.
            apiSavedData = if (language_code == "hi") {
                mySharedPreferences!!.getString(MySharedPreferences.KEY_BASIC_GEM_API_HI)
            } else {
                mySharedPreferences!!.getString(MySharedPreferences.KEY_BASIC_GEM_API_EN)
            }

            // TextUtils.isEmpty treats both null and "" as empty, so a key that was never written
            // also leads to a network fetch.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    //executing api
                    executeAPI()
                } else {
                    // Without a network no request is queued and nothing retries it later, so the
                    // views stay empty on this visit.
                    ViewUtils.showAlertDialog_InterNet(this@BasicGemSuggestionActivity)
                }
            } else { //when data coming previously and display according that
                Log.e("apiSavedData = ", "$apiSavedData")
                responseData(apiSavedData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e.toString())
        }
    }

    /**
     * The method requires the title extra and a stored user record whenever extras are present. A
     * missing title, or a record that Gson turns into null, makes the !! throw here, outside
     * onCreate's try block.
     */
    fun getPrefValue() {
        bundle_data = this.intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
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
            name = user_data!!.first_name + " " + user_data!!.last_name
            // If no language has been saved, AppConstants.ENGLISH_LANG is used as the default.
            language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
        }
    }

    fun init_view_header() {
        txt_header = this@BasicGemSuggestionActivity.findViewById(R.id.txt_header_title) as AppCompatTextView
        img_back_arrow = this@BasicGemSuggestionActivity.findViewById(R.id.img_back_arrow) as AppCompatImageView
        img_info = this@BasicGemSuggestionActivity.findViewById(R.id.img_info) as AppCompatImageView

        // This screen shows the back arrow and hides the info icon.
        img_back_arrow.setVisibility(View.VISIBLE)
        img_info.setVisibility(View.GONE)

        // Registering this activity makes taps on the back arrow reach onClick below.
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.setText(strHeader)
    }

    fun initView() {
        txt_gem_name = this@BasicGemSuggestionActivity.findViewById(R.id.txt_gem_name) as AppCompatTextView
        txt_semi_gem = this@BasicGemSuggestionActivity.findViewById(R.id.txt_semi_gem) as AppCompatTextView
        txt_wear_finger = this@BasicGemSuggestionActivity.findViewById(R.id.txt_wear_finger) as AppCompatTextView
        txt_weight_caret = this@BasicGemSuggestionActivity.findViewById(R.id.txt_weight_caret) as AppCompatTextView
        txt_wear_metal = this@BasicGemSuggestionActivity.findViewById(R.id.txt_wear_metal) as AppCompatTextView
        txt_wear_day = this@BasicGemSuggestionActivity.findViewById(R.id.txt_wear_day) as AppCompatTextView
        txt_gem_deity = this@BasicGemSuggestionActivity.findViewById(R.id.txt_gem_deity) as AppCompatTextView

        txt_benefic_semi_gem = this@BasicGemSuggestionActivity.findViewById(R.id.txt_benefic_semi_gem) as AppCompatTextView
        txt_benefic_gem_name = this@BasicGemSuggestionActivity.findViewById(R.id.txt_benefic_gem_name) as AppCompatTextView
        txt_benefic_wear_finger = this@BasicGemSuggestionActivity.findViewById(R.id.txt_benefic_wear_finger) as AppCompatTextView
        txt_benefic_weight_caret = this@BasicGemSuggestionActivity.findViewById(R.id.txt_benefic_weight_caret) as AppCompatTextView
        txt_benefic_wear_metal = this@BasicGemSuggestionActivity.findViewById(R.id.txt_benefic_wear_metal) as AppCompatTextView
        txt_benefic_wear_day = this@BasicGemSuggestionActivity.findViewById(R.id.txt_benefic_wear_day) as AppCompatTextView
        txt_benefic_gem_deity = this@BasicGemSuggestionActivity.findViewById(R.id.txt_benefic_gem_deity) as AppCompatTextView

        txt_lucky_gem_name = this@BasicGemSuggestionActivity.findViewById(R.id.txt_lucky_gem_name) as AppCompatTextView
        txt_lucky_semi_gem = this@BasicGemSuggestionActivity.findViewById(R.id.txt_lucky_semi_gem) as AppCompatTextView
        txt_lucky_wear_finger = this@BasicGemSuggestionActivity.findViewById(R.id.txt_lucky_wear_finger) as AppCompatTextView
        txt_lucky_weight_caret = this@BasicGemSuggestionActivity.findViewById(R.id.txt_lucky_weight_caret) as AppCompatTextView
        txt_lucky_wear_metal = this@BasicGemSuggestionActivity.findViewById(R.id.txt_lucky_wear_metal) as AppCompatTextView
        txt_lucky_wear_day = this@BasicGemSuggestionActivity.findViewById(R.id.txt_lucky_wear_day) as AppCompatTextView
        txt_lucky_gem_deity = this@BasicGemSuggestionActivity.findViewById(R.id.txt_lucky_gem_deity) as AppCompatTextView
    }

    /**
     * Only the back arrow is handled: it hides the soft keyboard first and then leaves through the
     * normal back handling.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this, this@BasicGemSuggestionActivity)
                onBackPressed()
            }
        }
    }

    /**
     * The method builds a POST to the fixed base URL plus AppConstants.BASIC_GEM_API. The form
     * fields come from getParams and the headers from getHeaders, and the request is added to the
     * application-wide Volley queue. Volley delivers both listeners on the main thread, so they
     * can touch the views directly. An empty body is ignored entirely: nothing is stored and
     * nothing is shown.
     */
    fun executeAPI() {
        val url = "https://api.vedicrishiastro.com/v1/" + AppConstants.BASIC_GEM_API
        val stringRequest: StringRequest = object : StringRequest(Method.POST, url,
            Response.Listener { response ->
                if (!TextUtils.isEmpty(response)) {
                    // The body is stored before it is parsed, but only when it holds the LIFE,
                    // BENEFIC and LUCKY sections; it is then reused on later opens without another
                    // request.
                    if (hasGemSections(response)) {
                        if (language_code == "hi") {
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_BASIC_GEM_API_HI, response)
                        } else {
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_BASIC_GEM_API_EN, response)
                        }
                    }
                    responseData(response)
                }
            },
            Response.ErrorListener { error ->
                Log.e("Response_error", "" + error.toString())
                // Throwable.toString gives the bare class name only when the message is null. So
                // the work-in-progress screen opens only for a ClientError without a message;
                // every other error is just logged and the views stay as they are.
                if (("com.android.volley.ClientError" == "" + error.toString())) {
                    AppConstants.call_work_in_progress_activity(this@BasicGemSuggestionActivity)
                }
            }) {
            // Volley sends this map as a form-encoded body. The values are read when the request
            // is sent, so they reflect the birth fields at that moment.
            override fun getParams(): MutableMap<String, String> {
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

            @Throws(AuthFailureError::class)
            public override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                val req_authentication = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (req_authentication != null) {
                    params["Authorization"] = req_authentication
                    params["Accept-language"] = language_code
                }
                return params
            }
        }
        // Volley's own HTTP cache is turned off here, so the only reuse of a reply is the copy
        // stored in preferences.
        stringRequest.setShouldCache(false)
        MyApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * optJSONObject returns null for a missing key or a value that is not an object, and malformed
     * JSON throws in the constructor, which yields false. For example, {"LIFE":{},"BENEFIC":{}}
     * gives false, so it is not stored but is still passed to responseData.
     */
    private fun hasGemSections(response: String): Boolean {
        return try {
            val jsonObject = JSONObject(response)
            jsonObject.optJSONObject("LIFE") != null && jsonObject.optJSONObject("BENEFIC") != null &&
                jsonObject.optJSONObject("LUCKY") != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The outer try catches a body that is not valid JSON; in that case displayData is never
     * called and the views keep their old text. Inside, get throws on the first missing key. For
     * example, if only LUCKY is absent, the LIFE and BENEFIC fields update, the lucky fields keep
     * their earlier values (empty on a first load), and displayData still runs. A JSON null value
     * becomes the text "null" through toString.
     */
    private fun responseData(response: String) {
        try {
            Log.e("BASIC_GEM_API executeAPI response", "" + response)
            val jsonObject = JSONObject(response)
            try {
                val jObj_LIFE_API = jsonObject.getJSONObject("LIFE")
                gem_name = jObj_LIFE_API.get("name").toString()
                semi_gem = jObj_LIFE_API.get("semi_gem").toString()
                wear_finger = jObj_LIFE_API.get("wear_finger").toString()
                weight_caret = jObj_LIFE_API.get("weight_caret").toString()
                wear_metal = jObj_LIFE_API.get("wear_metal").toString()
                wear_day = jObj_LIFE_API.get("wear_day").toString()
                gem_deity = jObj_LIFE_API.get("gem_deity").toString()

                val jObj_BENEFIC_API = jsonObject.getJSONObject("BENEFIC")
                benefic_gem_name = jObj_BENEFIC_API.get("name").toString()
                benefic_semi_gem = jObj_BENEFIC_API.get("semi_gem").toString()
                benefic_wear_finger = jObj_BENEFIC_API.get("wear_finger").toString()
                benefic_weight_caret = jObj_BENEFIC_API.get("weight_caret").toString()
                benefic_wear_metal = jObj_BENEFIC_API.get("wear_metal").toString()
                benefic_wear_day = jObj_BENEFIC_API.get("wear_day").toString()
                benefic_gem_deity = jObj_BENEFIC_API.get("gem_deity").toString()

                val jObj_LUCKY_API = jsonObject.getJSONObject("LUCKY")
                lucky_gem_name = jObj_LUCKY_API.get("name").toString()
                lucky_semi_gem = jObj_LUCKY_API.get("semi_gem").toString()
                lucky_wear_finger = jObj_LUCKY_API.get("wear_finger").toString()
                lucky_weight_caret = jObj_LUCKY_API.get("weight_caret").toString()
                lucky_wear_metal = jObj_LUCKY_API.get("wear_metal").toString()
                lucky_wear_day = jObj_LUCKY_API.get("wear_day").toString()
                lucky_gem_deity = jObj_LUCKY_API.get("gem_deity").toString()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("BASIC_GEM_API Exception", "" + e.toString())
            }
            displayData()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("BASIC_GEM_API Exception", "" + e.toString())
        }
    }

    /**
     * All three sections are written to the views from the fields on every call, whether the data
     * came from the stored reply or from a fresh network reply.
     */
    fun displayData() {
        txt_gem_name.setText(gem_name)
        txt_semi_gem.setText(semi_gem)
        txt_wear_finger.setText(wear_finger)
        txt_wear_metal.setText(wear_metal)
        txt_weight_caret.setText(weight_caret)
        txt_wear_day.setText(wear_day)
        txt_gem_deity.setText(gem_deity)

        txt_benefic_gem_name.setText(benefic_gem_name)
        txt_benefic_semi_gem.setText(benefic_semi_gem)
        txt_benefic_wear_finger.setText(benefic_wear_finger)
        txt_benefic_wear_metal.setText(benefic_wear_metal)
        txt_benefic_weight_caret.setText(benefic_weight_caret)
        txt_benefic_wear_day.setText(benefic_wear_day)
        txt_benefic_gem_deity.setText(benefic_gem_deity)

        txt_lucky_gem_name.setText(lucky_gem_name)
        txt_lucky_semi_gem.setText(lucky_semi_gem)
        txt_lucky_wear_finger.setText(lucky_wear_finger)
        txt_lucky_wear_metal.setText(lucky_wear_metal)
        txt_lucky_weight_caret.setText(lucky_weight_caret)
        txt_lucky_wear_day.setText(lucky_wear_day)
        txt_lucky_gem_deity.setText(lucky_gem_deity)
    }


    fun set_On_Click() {
    }
}
