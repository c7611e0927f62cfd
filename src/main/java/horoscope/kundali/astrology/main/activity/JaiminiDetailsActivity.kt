/*
 * Shows the Jaimini details of a birth chart: four lagna values and seven karakas, each with a
 * planet and a sign, for the user saved in shared preferences. onCreate loads the birth data and
 * language through getPrefValue and binds the views. It then looks for a cached JSON response
 * stored under a key chosen by language. If the cache is empty, executeAPI posts the birth data
 * and stores the raw response before rendering it; otherwise the cached string is parsed. Either
 * path ends in responseData, which copies the parsed fields into the bound text views.
 */
package horoscope.kundali.astrology.main.activity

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
import horoscope.kundali.astrology.main.data.JaiminiDetails
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

class JaiminiDetailsActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate before getPrefValue runs; every use dereferences it with !!, so no method
     * that reads preferences may run before onCreate.
     */
    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var gson: Gson
    /**
     * Intent extras. When they are null, getPrefValue leaves every birth field and language_code
     * as an empty string, so the English cache key is used and any request carries empty values.
     */
    private var bundle_data: Bundle? = null
    private var strHeader = ""
    private var name = ""
    private var first_name = ""
    private var last_name = ""
    /**
     * Birth fields copied as strings from UserData and posted unchanged by getParams; hour is
     * taken from birth_hour_24.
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
     * Decides both the cache key and the Accept-language header. Only the exact value "hi" selects
     * the Hindi key; any other value, including an empty one, selects the English key.
     */
    var language_code: String = ""
    /**
     * Raw JSON of an earlier successful response, kept so the chart can be shown without a
     * request.
     */
    private var apiSavedData: String? = ""
    private var user_data: UserData? = null
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_kakamsha_lagna: AppCompatTextView
    private lateinit var txt_up_pad_lagna: AppCompatTextView
    private lateinit var txt_pad_lagna: AppCompatTextView
    private lateinit var txt_janma_lagna: AppCompatTextView
    private lateinit var txt_atma_karaka_name: AppCompatTextView
    private lateinit var txt_atma_karaka_planet: AppCompatTextView
    private lateinit var txt_atma_karaka_sign: AppCompatTextView
    private lateinit var txt_amatya_karaka_name: AppCompatTextView
    private lateinit var txt_amatya_karaka_planet: AppCompatTextView
    private lateinit var txt_amatya_karaka_sign: AppCompatTextView
    private lateinit var txt_bhatri_karaka_name: AppCompatTextView
    private lateinit var txt_bhatri_karaka_planet: AppCompatTextView
    private lateinit var txt_bhatri_karaka_sign: AppCompatTextView
    private lateinit var txt_matri_karaka_name: AppCompatTextView
    private lateinit var txt_matri_karaka_planet: AppCompatTextView
    private lateinit var txt_matri_karaka_sign: AppCompatTextView
    private lateinit var txt_putra_karaka_name: AppCompatTextView
    private lateinit var txt_putra_karaka_planet: AppCompatTextView
    private lateinit var txt_putra_karaka_sign: AppCompatTextView
    private lateinit var txt_gnati_karaka_name: AppCompatTextView
    private lateinit var txt_gnati_karaka_planet: AppCompatTextView
    private lateinit var txt_gnati_karaka_sign: AppCompatTextView
    private lateinit var txt_dara_karaka_name: AppCompatTextView
    private lateinit var txt_dara_karaka_planet: AppCompatTextView
    private lateinit var txt_dara_karaka_sign: AppCompatTextView

    /**
     * The order of calls matters. gson and mySharedPreferences must exist before getPrefValue.
     * language_code must be read before the cache key is chosen. The views must be bound before
     * responseData writes to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jaimini_details)

        AppAdmob.checkInterstitialAdTimer(this, this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "JaiminiDetailsActivity")
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        // Runs outside the try block, so a failure here, such as a missing title extra or missing
        // user data, ends onCreate with an exception.
        getPrefValue()
        findIds()
        init_view_header()
        try {
            // The cache key depends only on the language and not on the birth fields. A response
            // stored once is shown again for each later open in that language.
            if (language_code.equals("hi")) {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_JAIMINI_DETAILS_API_HI)
            } else {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_JAIMINI_DETAILS_API_EN)
            }

            // TextUtils.isEmpty is true for both null and "", so a key that was never written also
            // leads to a request. Without a network, only the dialog is shown and the views stay
            // blank.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // If the cached string cannot be parsed, the catch below only logs it. The screen
                // stays empty, and because the cache is not cleared, the same string is parsed
                // again on the next open.
                val userData = gson.fromJson(apiSavedData, JaiminiDetails::class.java)
                Log.e("userData", "" + apiSavedData)
                responseData(userData)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }

    }


    /**
     * Binds the lagna views and, for each karaka, a label view, a planet view and a sign view.
     * responseData fills the labels from string resources and the other two from the response.
     */
    private fun findIds() {
        txt_kakamsha_lagna = findViewById(R.id.txt_kakamsha_lagna)
        txt_up_pad_lagna = findViewById(R.id.txt_up_pad_lagna)
        txt_pad_lagna = findViewById(R.id.txt_pad_lagna)
        txt_janma_lagna = findViewById(R.id.txt_janma_lagna)
        txt_atma_karaka_name = findViewById(R.id.txt_atma_karaka_name)
        txt_atma_karaka_planet = findViewById(R.id.txt_atma_karaka_planet)
        txt_atma_karaka_sign = findViewById(R.id.txt_atma_karaka_sign)
        txt_amatya_karaka_name = findViewById(R.id.txt_amatya_karaka_name)
        txt_amatya_karaka_planet = findViewById(R.id.txt_amatya_karaka_planet)
        txt_amatya_karaka_sign = findViewById(R.id.txt_amatya_karaka_sign)
        txt_bhatri_karaka_name = findViewById(R.id.txt_bhatri_karaka_name)
        txt_bhatri_karaka_planet = findViewById(R.id.txt_bhatri_karaka_planet)
        txt_bhatri_karaka_sign = findViewById(R.id.txt_bhatri_karaka_sign)
        txt_matri_karaka_name = findViewById(R.id.txt_matri_karaka_name)
        txt_matri_karaka_planet = findViewById(R.id.txt_matri_karaka_planet)
        txt_matri_karaka_sign = findViewById(R.id.txt_matri_karaka_sign)
        txt_putra_karaka_name = findViewById(R.id.txt_putra_karaka_name)
        txt_putra_karaka_planet = findViewById(R.id.txt_putra_karaka_planet)
        txt_putra_karaka_sign = findViewById(R.id.txt_putra_karaka_sign)
        txt_gnati_karaka_name = findViewById(R.id.txt_gnati_karaka_name)
        txt_gnati_karaka_planet = findViewById(R.id.txt_gnati_karaka_planet)
        txt_gnati_karaka_sign = findViewById(R.id.txt_gnati_karaka_sign)
        txt_dara_karaka_name = findViewById(R.id.txt_dara_karaka_name)
        txt_dara_karaka_planet = findViewById(R.id.txt_dara_karaka_planet)
        txt_dara_karaka_sign = findViewById(R.id.txt_dara_karaka_sign)
    }

    /**
     * Precondition: the extras must hold the title, and KEY_USER_DATA must hold UserData JSON. A
     * missing title or unparsable user data throws at the !! below.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            var strUserData =
                mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
            user_data = gson.fromJson(strUserData, UserData::class.java)
            Log.e("userData", "" + strUserData)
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

            // Joins the two name parts with one space; for example, first_name "A" and last_name
            // "B" give "A B".
            name = "${user_data!!.first_name} ${user_data!!.last_name}"
            // Uses AppConstants.ENGLISH_LANG when no language has been stored.
            language_code = mySharedPreferences!!.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE,
                AppConstants.ENGLISH_LANG
            )!!
        }
    }


    /**
     * Shows only the back arrow and hides the info icon. The back arrow is the only view that gets
     * this activity as its click listener.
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

    /**
     * strHeader stays empty when the activity was started without extras.
     */
    fun set_header() {
        txt_header!!.text = strHeader
    }

    /**
     * Hides the soft keyboard before leaving, so it does not stay open on the previous screen.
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
     * Sends the birth data as a POST form. The response is parsed before it is stored, so a body
     * that does not parse is never cached, and the next open tries the request again. An empty
     * response is ignored without any message.
     */
    fun executeAPI() {
        val url = AppConstants.API_END_POINT + AppConstants.JAIMINI_DETAILS_API
        val response_Listener = Response.Listener<String> { response ->
            if (!TextUtils.isEmpty(response)) {
                val userData = try {
                    gson.fromJson(response, JaiminiDetails::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("executeAPI Exception", "" + e)
                    return@Listener
                }
                // The cache key follows the language at the time of the response. It must match
                // the key that onCreate reads, or the stored data is never found.
                if (language_code.equals("hi")) {
                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_JAIMINI_DETAILS_API_HI,
                        response
                    )
                } else {
                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_JAIMINI_DETAILS_API_EN,
                        response
                    )
                }
                responseData(userData)
            }
        }
        val error_Listener = Response.ErrorListener { error ->
            Log.e("Response_error", "" + error)
            // Only an error whose string form is exactly this class name opens the
            // work-in-progress screen; any other failure except an auth failure shows a toast.
            if ("com.android.volley.ClientError".equals("" + error)) {
                // Leaves this screen for the work-in-progress screen. An AuthFailureError shows
                // nothing at all.
                AppConstants.call_work_in_progress_activity(this)
            } else if (error !is AuthFailureError) {
                AppToast.lBottom(this, getString(R.string.something_went_wrong_please_try_again_later))
            }
        }

        // Request a string response from the provided URL.
        val stringRequest: StringRequest =
            object : StringRequest(Request.Method.POST, url, response_Listener, error_Listener) {
                // Volley calls this to build the form body. Every value is sent as stored, so
                // missing preferences produce empty parameters instead of an error.
                @Throws(com.android.volley.AuthFailureError::class)
                override fun getParams(): MutableMap<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap()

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

                // Sends both headers only when AppConstants.basic returns a value. If it returns
                // null, the Accept-language header is left out as well.
                @Throws(com.android.volley.AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap()

                    val userPass = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                    if (userPass != null) {
                        params["Authorization"] = userPass
                        params["Accept-language"] = language_code
                    }
                    return params
                }
            }

        // Turns off Volley's HTTP cache. Shared preferences are then the only place a response is
        // kept.
        stringRequest.setShouldCache(false)

        // Queued on the shared queue of the application. Volley delivers the listeners on the main
        // thread, so they can update the views directly.
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * Fields are written in order: lagnas, then labels, then the planet and sign of each karaka. A
     * null anywhere stops the rest through the inner catch. For example, a null jaiminiKaraka
     * leaves the four lagnas and the seven labels filled, but every planet and sign blank.
     */
    fun responseData(response: JaiminiDetails) {
        try {
            Log.e("responseData response", "" + response)
            try {
                txt_janma_lagna.text = response!!.janmaLagna
                txt_pad_lagna.text = response!!.padLagna
                txt_up_pad_lagna.text = response!!.upPadLagna
                txt_kakamsha_lagna.text = response!!.kakamshaLagna

                txt_atma_karaka_name.text = getText(R.string.atma_karaka)
                txt_amatya_karaka_name.text = getText(R.string.amatya_karaka)
                txt_bhatri_karaka_name.text = getText(R.string.bhatri_karaka)
                txt_matri_karaka_name.text = getText(R.string.matri_karaka)
                txt_putra_karaka_name.text = getText(R.string.putra_karaka)
                txt_gnati_karaka_name.text = getText(R.string.gnati_karaka)
                txt_dara_karaka_name.text = getText(R.string.dara_karaka)

                txt_atma_karaka_planet.text = response!!.jaiminiKaraka!!.atmaKaraka!!.planetName
                txt_atma_karaka_sign.text = response!!.jaiminiKaraka!!.atmaKaraka!!.sign

                txt_amatya_karaka_planet.text = response!!.jaiminiKaraka!!.amatyaKaraka!!.planetName
                txt_amatya_karaka_sign.text = response!!.jaiminiKaraka!!.amatyaKaraka!!.sign

                txt_bhatri_karaka_planet.text = response!!.jaiminiKaraka!!.bhatriKaraka!!.planetName
                txt_bhatri_karaka_sign.text = response!!.jaiminiKaraka!!.bhatriKaraka!!.sign

                txt_matri_karaka_planet.text = response!!.jaiminiKaraka!!.matriKaraka!!.planetName
                txt_matri_karaka_sign.text = response!!.jaiminiKaraka!!.matriKaraka!!.sign

                txt_putra_karaka_planet.text = response!!.jaiminiKaraka!!.putraKaraka!!.planetName
                txt_putra_karaka_sign.text = response!!.jaiminiKaraka!!.putraKaraka!!.sign

                txt_gnati_karaka_planet.text = response!!.jaiminiKaraka!!.gnatiKaraka!!.planetName
                txt_gnati_karaka_sign.text = response!!.jaiminiKaraka!!.gnatiKaraka!!.sign

                txt_dara_karaka_planet.text = response!!.jaiminiKaraka!!.daraKaraka!!.planetName
                txt_dara_karaka_sign.text = response!!.jaiminiKaraka!!.daraKaraka!!.sign

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Pujas Exception", "" + e)
            }

            // Runs even after the inner block fails, because that block catches its own
            // exceptions.
            dataSet()


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("responseData Exception", "" + e)
        }
    }

    private fun dataSet() {

    }
}
