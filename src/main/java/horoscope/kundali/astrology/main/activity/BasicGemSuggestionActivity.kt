/*
 * Shows three gemstone recommendations (life, benefic and lucky) for the birth details stored for
 * the user. onCreate reads the title extra and the saved user record, binds the views, and then
 * takes one of two paths. If a JSON response is cached for the current language, it renders that.
 * If nothing is cached and the network is up, it posts the birth details to the gem endpoint
 * instead. A non-empty reply is saved under that language's key before responseData parses it into
 * the string fields, and displayData then copies those fields into the text views. When parsing
 * fails, the language's cache entry is cleared, so the next visit requests it again.
 */
package horoscope.kundali.astrology.main.activity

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

class BasicGemSuggestionActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Title taken from the intent's AppConstants.argument_Title extra and written to the header by
     * set_header.
     */
    private var strHeader: String = ""
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private var name: String = ""
    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var gson: Gson
    private var first_name: String = ""
    private var last_name: String = ""
    private lateinit var user_data: UserData
    private var bundle_data: Bundle? = null
    /**
     * Birth details copied from the stored UserData in getPrefValue and sent as form parameters by
     * executeAPI. They stay empty if the activity starts without extras.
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
     * Chooses the cache key and is sent as the Accept-language header. "hi" selects
     * KEY_BASIC_GEM_API_HI, and any other value, including an empty one, selects
     * KEY_BASIC_GEM_API_EN.
     */
    var language_code = ""

    /**
     * Values from the response's LIFE object, filled by responseData. They keep their previous
     * values, empty at first, for any key that fails to parse.
     */
    private var gem_name = ""
    private var semi_gem = ""
    private var wear_finger = ""
    private var weight_caret = ""
    private var wear_metal = ""
    private var wear_day = ""
    private var gem_deity = ""
    /**
     * Values from the response's BENEFIC object, filled the same way as the LIFE group.
     */
    private var benefic_gem_name = ""
    private var benefic_semi_gem = ""
    private var benefic_wear_finger = ""
    private var benefic_weight_caret = ""
    private var benefic_wear_metal = ""
    private var benefic_wear_day = ""
    private var benefic_gem_deity = ""
    /**
     * Values from the response's LUCKY object, filled the same way as the LIFE group.
     */
    private var lucky_gem_name = ""
    private var lucky_semi_gem = ""
    private var lucky_wear_finger = ""
    private var lucky_weight_caret = ""
    private var lucky_wear_metal = ""
    private var lucky_wear_day = ""
    private var lucky_gem_deity = ""
    /**
     * Bound in initView, which must run before displayData, or these lateinit views throw on first
     * access.
     */
    private lateinit var txt_gem_name: AppCompatTextView
    private lateinit var txt_semi_gem: AppCompatTextView
    private lateinit var txt_wear_finger: AppCompatTextView
    private lateinit var txt_weight_caret: AppCompatTextView
    private lateinit var txt_wear_metal: AppCompatTextView
    private lateinit var txt_wear_day: AppCompatTextView
    private lateinit var txt_gem_deity: AppCompatTextView
    private lateinit var txt_benefic_semi_gem: AppCompatTextView
    private lateinit var txt_benefic_gem_name: AppCompatTextView
    private lateinit var txt_benefic_wear_finger: AppCompatTextView
    private lateinit var txt_benefic_weight_caret: AppCompatTextView
    private lateinit var txt_benefic_wear_metal: AppCompatTextView
    private lateinit var txt_benefic_wear_day: AppCompatTextView
    private lateinit var txt_benefic_gem_deity: AppCompatTextView
    private lateinit var txt_lucky_gem_name: AppCompatTextView
    private lateinit var txt_lucky_semi_gem: AppCompatTextView
    private lateinit var txt_lucky_wear_finger: AppCompatTextView
    private lateinit var txt_lucky_weight_caret: AppCompatTextView
    private lateinit var txt_lucky_wear_metal: AppCompatTextView
    private lateinit var txt_lucky_wear_day: AppCompatTextView
    private lateinit var txt_lucky_gem_deity: AppCompatTextView
    /**
     * Raw JSON read from preferences for the current language. An empty or null value means no
     * usable cache.
     */
    private var apiSavedData: String? = ""

    /**
     * getPrefValue must run before the cache lookup because it sets language_code. initView must
     * run before responseData because displayData writes into the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_gem)
        AppAdmob.checkInterstitialAdTimer(this, this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "GemStone Suggesstion")

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        val adContainer = findViewById<LinearLayout>(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this, adContainer)

        try {
            // The API response is cached per language; only call the API when nothing is cached
            if (language_code == "hi")
                apiSavedData = mySharedPreferences.getString(MySharedPreferences.KEY_BASIC_GEM_API_HI)
            else
                apiSavedData = mySharedPreferences.getString(MySharedPreferences.KEY_BASIC_GEM_API_EN)

            // TextUtils.isEmpty is true for both null and "", so an entry blanked by
            // responseData's error path triggers a fresh request.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else
                    ViewUtils.showAlertDialog_InterNet(this)
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // The cached copy is parsed and shown without any network call, so it stays in use
                // until responseData clears it.
                responseData(apiSavedData.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }


    /**
     * Does nothing when the intent has no extras, leaving the birth fields and language_code
     * empty. When extras exist, the title extra is asserted with !!, so extras without it throw
     * here, outside onCreate's try block.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!

            val userData = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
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
            // The hour comes from the 24-hour field, so the API receives values 0 to 23 rather
            // than a 12-hour clock value.
            hour = user_data.birth_hour_24

            timezone = user_data.birth_timezone
            name = user_data.first_name + " " + user_data.last_name

            // Falls back to AppConstants.ENGLISH_LANG when no language has been saved.
            language_code = mySharedPreferences.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG
            )!!
        }
    }

    /**
     * Shows the back arrow and routes its clicks to onClick on this activity. The info icon is
     * hidden on this screen.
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


    fun initView() {

        txt_gem_name = findViewById(R.id.txt_gem_name)
        txt_semi_gem = findViewById(R.id.txt_semi_gem)
        txt_wear_finger = findViewById(R.id.txt_wear_finger)
        txt_weight_caret = findViewById(R.id.txt_weight_caret)
        txt_wear_metal = findViewById(R.id.txt_wear_metal)
        txt_wear_day = findViewById(R.id.txt_wear_day)
        txt_gem_deity = findViewById(R.id.txt_gem_deity)

        txt_benefic_semi_gem = findViewById(R.id.txt_benefic_semi_gem)
        txt_benefic_gem_name = findViewById(R.id.txt_benefic_gem_name)
        txt_benefic_wear_finger = findViewById(R.id.txt_benefic_wear_finger)
        txt_benefic_weight_caret = findViewById(R.id.txt_benefic_weight_caret)
        txt_benefic_wear_metal = findViewById(R.id.txt_benefic_wear_metal)
        txt_benefic_wear_day = findViewById(R.id.txt_benefic_wear_day)
        txt_benefic_gem_deity = findViewById(R.id.txt_benefic_gem_deity)

        txt_lucky_gem_name = findViewById(R.id.txt_lucky_gem_name)
        txt_lucky_semi_gem = findViewById(R.id.txt_lucky_semi_gem)
        txt_lucky_wear_finger = findViewById(R.id.txt_lucky_wear_finger)
        txt_lucky_weight_caret = findViewById(R.id.txt_lucky_weight_caret)
        txt_lucky_wear_metal = findViewById(R.id.txt_lucky_wear_metal)
        txt_lucky_wear_day = findViewById(R.id.txt_lucky_wear_day)
        txt_lucky_gem_deity = findViewById(R.id.txt_lucky_gem_deity)
    }

    fun set_On_Click() {

    }

    /**
     * Only the back arrow is handled: the soft keyboard is hidden first, then normal back
     * navigation runs.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this, this)
                onBackPressed()
            }

        }
    }

    /**
     * Posts the birth details to API_END_POINT + BASIC_GEM_API. setShouldCache(false) keeps Volley
     * from reusing an HTTP-cached reply, so the preferences copy is the only cache.
     */
    fun executeAPI() {
        val url = AppConstants.API_END_POINT + AppConstants.BASIC_GEM_API
        val responseListener = Response.Listener<String> { responseStr ->
            if (!TextUtils.isEmpty(responseStr)) {
                if (language_code == "hi")
                    mySharedPreferences.putString(MySharedPreferences.KEY_BASIC_GEM_API_HI, responseStr)
                else
                    mySharedPreferences.putString(MySharedPreferences.KEY_BASIC_GEM_API_EN, responseStr)
                responseData(responseStr)
            }
        }
        val errorLinstener = Response.ErrorListener { error ->
            Log.e("Response_error", "" + error.toString())
            // The whole toString() text is compared, so this matches only when the error's text is
            // exactly that class name. Every other error except an auth failure shows a toast.
            if ("com.android.volley.ClientError".equals("" + error.toString()))
                // Opens the work-in-progress screen instead of showing a toast.
                AppConstants.call_work_in_progress_activity(this@BasicGemSuggestionActivity)
            else if (error !is AuthFailureError)
                AppToast.lBottom(this@BasicGemSuggestionActivity, getString(R.string.something_went_wrong_please_try_again_later))
        }

        val request = object : StringRequest(Method.POST, url, responseListener, errorLinstener) {
            // For a POST StringRequest, Volley form-encodes this map as the request body. Despite
            // the local name, these are body parameters, not HTTP headers.
            override fun getParams(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers[AppConstants.PARAM_DAY] = day.toString()
                headers[AppConstants.PARAM_MONTH] = month.toString()
                headers[AppConstants.PARAM_YEAR] = year.toString()
                headers[AppConstants.PARAM_HOUR] = hour.toString()
                headers[AppConstants.PARAM_MIN] = minute.toString()
                headers[AppConstants.PARAM_LATITUDE] = latitude.toString()
                headers[AppConstants.PARAM_LONGITUDE] = longitude.toString()
                headers[AppConstants.PARAM_TIME_ZONE] = timezone.toString()
                Log.e("params", "" + headers)
                return headers
            }

            // Authorization is built from AppConstants.USER_ID and API_KEY. If basic returns null,
            // neither header is added, so Accept-language is dropped as well.
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                // Adding required header params for api
                val str = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (str != null) {
                    headers["Authorization"] = str
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }
        request.setShouldCache(false)
        // Volley delivers both listeners on the main thread, which lets them touch views and
        // preferences directly.
        AppApplication.getInstance()!!.addToRequestQueue(request)
    }

    /**
     * Expects a top-level object with LIFE, BENEFIC and LUCKY members, each holding name,
     * semi_gem, wear_finger, weight_caret, wear_metal, wear_day and gem_deity. If the body is not
     * JSON at all, the outer catch clears the cache and displayData is skipped.
     */
    private fun responseData(response: String) {
        try {
            Log.e("BASIC_GEM_API executeAPI response", "" + response)
            val repsonseObj = JSONObject(response)
            try {
                // JSONObject.get throws on a missing key, which stops the remaining assignments.
                // For example, if BENEFIC is absent, the LIFE fields are set while the benefic and
                // lucky fields keep their old values. displayData still runs afterwards.
                var mObj = repsonseObj.getJSONObject("LIFE")
                // toString turns any JSON type into text: a numeric weight of 5 becomes "5", and a
                // JSON null becomes "null".
                gem_name = mObj.get("name").toString()
                semi_gem = mObj.get("semi_gem").toString()
                wear_finger = mObj.get("wear_finger").toString()
                weight_caret = mObj.get("weight_caret").toString()
                wear_metal = mObj.get("wear_metal").toString()
                wear_day = mObj.get("wear_day").toString()
                gem_deity = mObj.get("gem_deity").toString()

                mObj = repsonseObj.getJSONObject("BENEFIC")
                benefic_gem_name = mObj.get("name").toString()
                benefic_semi_gem = mObj.get("semi_gem").toString()
                benefic_wear_finger = mObj.get("wear_finger").toString()
                benefic_weight_caret = mObj.get("weight_caret").toString()
                benefic_wear_metal = mObj.get("wear_metal").toString()
                benefic_wear_day = mObj.get("wear_day").toString()
                benefic_gem_deity = mObj.get("gem_deity").toString()

                mObj = repsonseObj.getJSONObject("LUCKY")
                lucky_gem_name = mObj.get("name").toString()
                lucky_semi_gem = mObj.get("semi_gem").toString()
                lucky_wear_finger = mObj.get("wear_finger").toString()
                lucky_weight_caret = mObj.get("weight_caret").toString()
                lucky_wear_metal = mObj.get("wear_metal").toString()
                lucky_wear_day = mObj.get("wear_day").toString()
                lucky_gem_deity = mObj.get("gem_deity").toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("BASIC_GEM_API Exception", "" + e)
                // A body that cannot be parsed is not kept, so the next open requests it again.
                if (language_code == "hi") mySharedPreferences.putString(MySharedPreferences.KEY_BASIC_GEM_API_HI, "") else mySharedPreferences.putString(MySharedPreferences.KEY_BASIC_GEM_API_EN, "")
            }

            // Runs after the inner catch as well, so a partly parsed response is still displayed.
            displayData()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("BASIC_GEM_API Exception", "" + e)
            if (language_code == "hi") mySharedPreferences.putString(MySharedPreferences.KEY_BASIC_GEM_API_HI, "") else mySharedPreferences.putString(MySharedPreferences.KEY_BASIC_GEM_API_EN, "")
        }
    }

    /**
     * Only copies the stored strings into the views, so it can be called again after any refill of
     * the fields. It depends on initView having bound every view.
     */
    fun displayData() {
        txt_gem_name.text = gem_name
        txt_semi_gem.text = semi_gem
        txt_wear_finger.text = wear_finger
        txt_wear_metal.text = wear_metal
        txt_weight_caret.text = weight_caret
        txt_wear_day.text = wear_day
        txt_gem_deity.text = gem_deity
        txt_benefic_gem_name.text = benefic_gem_name
        txt_benefic_semi_gem.text = benefic_semi_gem
        txt_benefic_wear_finger.text = benefic_wear_finger
        txt_benefic_wear_metal.text = benefic_wear_metal
        txt_benefic_weight_caret.text = benefic_weight_caret
        txt_benefic_wear_day.text = benefic_wear_day
        txt_benefic_gem_deity.text = benefic_gem_deity
        txt_lucky_gem_name.text = lucky_gem_name
        txt_lucky_semi_gem.text = lucky_semi_gem
        txt_lucky_wear_finger.text = lucky_wear_finger
        txt_lucky_wear_metal.text = lucky_wear_metal
        txt_lucky_weight_caret.text = lucky_weight_caret
        txt_lucky_wear_day.text = lucky_wear_day
        txt_lucky_gem_deity.text = lucky_gem_deity
    }
}
