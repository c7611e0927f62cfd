/*
 * Shows the Lal Kitab remedies for one planet, chosen by the title string passed in the launch
 * intent. onCreate first gathers the title, the stored user's birth details and the language, then
 * looks for a saved JSON body under a preference key built from that planet and language. A saved
 * body is parsed and shown at once. Without one, a POST with the birth details is sent when the
 * network is up, and its body is stored under the same key before it is shown. Both paths end in
 * responseData, which fills the four text views.
 */
package horoscope.kundali.astrology.main.lalkitab

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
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
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

class PlanetRemediesActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    /**
     * Title from the intent. It is compared with the seven planet strings to pick both the
     * endpoint suffix and the preference keys, so it must match one of those resources exactly.
     */
    private var strHeader: String = ""
    private lateinit var mySharedPreferences: MySharedPreferences
    private var user_data: UserData? = null
    private var name: String = ""
    private var first_name: String = ""
    private var last_name: String = ""
    private lateinit var gson: Gson
    /**
     * Birth details copied from the stored user in getPrefValue and sent as request parameters.
     * They hold empty strings until that call.
     */
    var day: String = ""
    var month: String = ""
    var year: String = ""
    var hour: String = ""
    var minute: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var timezone: String = ""
    private var bundle_data: Bundle? = null
    /**
     * Shared remedies prefix plus the planet suffix, such as the prefix followed by "moon". It
     * stays empty when the title matches no planet.
     */
    private var api_name = ""
    /**
     * Read from preferences with English as the default. Only the exact value "hi" selects the
     * Hindi keys; any other value selects the English ones. It is also sent as the Accept-language
     * header.
     */
    var language_code = ""
    /**
     * Saved JSON for the current planet and language. Null or empty means nothing was saved, so a
     * request is needed.
     */
    private var apiSavedData: String? = ""

    //creating reference of views
    private lateinit var txt_planet_name: AppCompatTextView
    private lateinit var txt_house: AppCompatTextView
    private lateinit var txt_lal_kitab_desc: AppCompatTextView
    private lateinit var txt_lal_kitab_remedies: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_planet_remedies_api)
        ViewUtils.set_FirebaseAnalytics_Events(this, "PlanetRemediesActivity")
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        // mySharedPreferences and gson must be set before this call, because it reads and parses
        // through them. It must also run before init_view_header, because set_header shows
        // strHeader.
        getPrefValue()
        init_view_header()
        // initView must run before any responseData call, since that method writes to these views.
        initView()
        set_On_Click()
        try {
            // Example: a moon title with language "hi" reads MOON_API_HI. If no planet matches,
            // apiSavedData keeps its empty initial value and the request branch below runs with an
            // empty api_name.
            if (strHeader.equals(getString(R.string.planet_sun))) {
                apiSavedData = if (language_code.equals("hi")) {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_SUN_API_HI
                    )
                } else {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_SUN_API_EN
                    )
                }
            } else if (strHeader.equals(getString(R.string.planet_moon))) {
                apiSavedData = if (language_code.equals("hi")) {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_MOON_API_HI
                    )
                } else {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_MOON_API_EN
                    )
                }
            } else if (strHeader.equals(getString(R.string.planet_mars))) {
                apiSavedData = if (language_code.equals("hi")) {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_MARS_API_HI
                    )
                } else {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_MARS_API_EN
                    )
                }
            } else if (strHeader.equals(getString(R.string.planet_mercury))) {
                apiSavedData = if (language_code.equals("hi")) {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_MERCURY_API_HI
                    )
                } else {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_MERCURY_API_EN
                    )
                }
            } else if (strHeader.equals(getString(R.string.planet_jupiter))) {
                apiSavedData = if (language_code.equals("hi")) {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_JUPITER_API_HI
                    )
                } else {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_JUPITER_API_EN
                    )
                }
            } else if (strHeader.equals(getString(R.string.planet_venus))) {
                apiSavedData = if (language_code.equals("hi")) {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_VENUS_API_HI
                    )
                } else {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_VENUS_API_EN
                    )
                }
            } else if (strHeader.equals(getString(R.string.planet_saturn))) {
                apiSavedData = if (language_code.equals("hi")) {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_SATURN_API_HI
                    )
                } else {
                    mySharedPreferences.getString(
                        MySharedPreferences.KEY_LALKITAB_PLANET_SATURN_API_EN
                    )
                }
            }

            // TextUtils.isEmpty treats null and empty alike, so a key that was never written leads
            // to a request. With no network only an alert is shown, and the views stay blank.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI(api_name)
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // A saved body that fails to parse throws into the catch below, which only logs.
                // The saved value is left in place, so the same body is read again on the next
                // open.
                responseData((gson.fromJson(apiSavedData, PlanetRemediesModel::class.java)))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    /**
     * Gathers the title, endpoint, birth details and language. It runs outside onCreate's try, so
     * an exception here is not caught there. That includes a missing title when extras exist, and
     * user JSON that parses to null.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            if (strHeader.equals(getString(R.string.planet_sun))) {
                api_name = AppConstants.NUMERO_LALKITAB_REMEDIES_API + "sun"
            } else if (strHeader.equals(getString(R.string.planet_moon))) {
                api_name = AppConstants.NUMERO_LALKITAB_REMEDIES_API + "moon"
            } else if (strHeader.equals(getString(R.string.planet_mars))) {
                api_name = AppConstants.NUMERO_LALKITAB_REMEDIES_API + "mars"
            } else if (strHeader.equals(getString(R.string.planet_mercury))) {
                api_name = AppConstants.NUMERO_LALKITAB_REMEDIES_API + "mercury"
            } else if (strHeader.equals(getString(R.string.planet_jupiter))) {
                api_name = AppConstants.NUMERO_LALKITAB_REMEDIES_API + "jupiter"
            } else if (strHeader.equals(getString(R.string.planet_venus))) {
                api_name = AppConstants.NUMERO_LALKITAB_REMEDIES_API + "venus"
            } else if (strHeader.equals(getString(R.string.planet_saturn))) {
                api_name = AppConstants.NUMERO_LALKITAB_REMEDIES_API + "saturn"
            }
        }

        val userData = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
        user_data = gson.fromJson(userData, UserData::class.java)
        Log.e("userData", "" + userData)
        // The qualified targets write the activity's own fields rather than UserData's. The
        // unqualified names resolve to activity fields because UserData's matching values carry a
        // birth_ prefix.
        with (user_data!!) {
            this@PlanetRemediesActivity.first_name = this.first_name
            this@PlanetRemediesActivity.last_name = this.last_name
            latitude = this.birth_latitude
            longitude = this.birth_longitude
            day = this.birth_day
            month = this.birth_month
            year = this.birth_year
            minute = this.birth_minute
            hour = this.birth_hour_24
            timezone = this.birth_timezone
            // Example: first_name "A" and last_name "B" give "A B".
            this@PlanetRemediesActivity.name = "${this.first_name} ${this.last_name}"
        }

        language_code =
            mySharedPreferences.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG
            )!!
    }

    /**
     * Binds the shared header bar. The back arrow is shown and routed to onClick, the info icon is
     * hidden, and the title comes from strHeader, which getPrefValue must already have filled.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title) as AppCompatTextView
        img_back_arrow = findViewById(R.id.img_back_arrow) as AppCompatImageView
        img_info = findViewById(R.id.img_info) as AppCompatImageView
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    fun initView() {
        txt_planet_name = findViewById(R.id.txt_planet_name)
        txt_house = findViewById(R.id.txt_house)
        txt_lal_kitab_desc = findViewById(R.id.txt_lal_kitab_desc)
        txt_lal_kitab_remedies = findViewById(R.id.txt_lal_kitab_remedies)
    }

    /**
     * Only the back arrow is handled. The soft keyboard is hidden before the screen is left.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this, this)
                onBackPressed()
            }
        }
    }


    /**
     * Has no body. The only click listener is set in init_view_header.
     */
    fun set_On_Click() {
    }

    /**
     * Posts the birth details to API_END_POINT plus api_name through the application-wide Volley
     * queue. The reply is handled in the listeners below, which Volley calls on the main thread,
     * so they may touch views.
     */
    fun executeAPI(api_name: String) {
        val url = AppConstants.API_END_POINT + api_name
        val response = Response.Listener<String> { response ->
            if (!TextUtils.isEmpty(response)) {
                // A body that fails to parse is logged, and the listener returns before anything
                // is stored or shown.
                val planetRemedies = try {
                    gson.fromJson(
                        response, PlanetRemediesModel::class.java
                    )
                } catch (e: Exception) {
                    Log.e("executeAPI parse Exception", "" + e)
                    return@Listener
                }
                // The raw body is stored, not the parsed model, so the cached branch in onCreate
                // parses it the same way. It must use the same planet and language key as that
                // lookup. A body without remedies is not stored, so the next open requests it again.
                if (planetRemedies?.lalKitabRemedies == null) {
                    Log.e("executeAPI response not stored", "" + response)
                } else if (strHeader.equals(getString(R.string.planet_sun))) {
                    if (language_code.equals("hi")) {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_SUN_API_HI, response
                        )
                    } else {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_SUN_API_EN, response
                        )
                    }
                } else if (strHeader.equals(getString(R.string.planet_moon))) {
                    if (language_code.equals("hi")) {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_MOON_API_HI, response
                        )
                    } else {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_MOON_API_EN, response
                        )
                    }
                } else if (strHeader.equals(getString(R.string.planet_mars))) {
                    if (language_code.equals("hi")) {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_MARS_API_HI, response
                        )
                    } else {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_MARS_API_EN, response
                        )
                    }
                } else if (strHeader.equals(getString(R.string.planet_mercury))) {
                    if (language_code.equals("hi")) {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_MERCURY_API_HI, response
                        )
                    } else {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_MERCURY_API_EN, response
                        )
                    }
                } else if (strHeader.equals(getString(R.string.planet_jupiter))) {
                    if (language_code.equals("hi")) {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_JUPITER_API_HI, response
                        )
                    } else {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_JUPITER_API_EN, response
                        )
                    }
                } else if (strHeader.equals(getString(R.string.planet_venus))) {
                    if (language_code.equals("hi")) {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_VENUS_API_HI, response
                        )
                    } else {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_VENUS_API_EN, response
                        )
                    }
                } else if (strHeader.equals(getString(R.string.planet_saturn))) {
                    if (language_code.equals("hi")) {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_SATURN_API_HI, response
                        )
                    } else {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_LALKITAB_PLANET_SATURN_API_EN, response
                        )
                    }
                }
                // This runs after storing, so a parsed body without remedies still reaches
                // responseData. There, planet, house and description are set, and the missing list
                // is caught.
                responseData((planetRemedies))
            }
        }
        // Failures are logged and, except auth failures, shown as a toast. Nothing is stored.
        val error = Response.ErrorListener { error ->
            Log.e("Response_error", "" + error)
            // The error's text form is compared with the class name. Throwable.toString gives the
            // bare class name only when the error has no message, and that case opens the
            // work-in-progress screen instead of a toast.
            if ("com.android.volley.ClientError".equals("" + error)) {
                AppConstants.call_work_in_progress_activity(this)
            } else if (error !is AuthFailureError) {
                AppToast.lBottom(this, getString(R.string.something_went_wrong_please_try_again_later))
            }
        }
        // An anonymous StringRequest, so Volley reads parameters and headers from this activity's
        // fields while building the request. By then getPrefValue has filled them.
        val request = object : StringRequest(Method.POST, url, response, error) {
            // Sent as form parameters. Every value is a string copied from the stored user, and an
            // empty string is sent as it is.
            override fun getParams(): Map<String, String> {
                val user_Params = HashMap<String, String>()
                user_Params[AppConstants.PARAM_DAY] = day
                user_Params[AppConstants.PARAM_MONTH] = month
                user_Params[AppConstants.PARAM_YEAR] = year
                user_Params[AppConstants.PARAM_HOUR] = hour
                user_Params[AppConstants.PARAM_MIN] = minute
                user_Params[AppConstants.PARAM_LATITUDE] = latitude
                user_Params[AppConstants.PARAM_LONGITUDE] = longitude
                user_Params[AppConstants.PARAM_TIME_ZONE] = timezone

                Log.e("params", "" + user_Params)
                return user_Params
            }

            // Credentials come from AppConstants.basic with the fixed user id and key.
            override fun getHeaders(): Map<String, String> {
                val user_Headers = HashMap<String, String>()
                val authHeader = AppConstants.basic(
                    AppConstants.USER_ID, AppConstants.API_KEY
                )
                // Both headers depend on the basic value. When it is null, the request carries
                // neither header, so no language is sent either, yet the reply is still stored
                // under the language key.
                if (authHeader != null) {
                    user_Headers["Authorization"] = authHeader
                    user_Headers["Accept-language"] = language_code
                }
                return user_Headers
            }
        }
        // Volley's own response cache is turned off. Replies are kept only through the preference
        // keys above.
        request.setShouldCache(false)
        // The !! requires the application instance to exist when a request is queued.
        val queue = AppApplication.getInstance()!!
        queue.addToRequestQueue(request)
    }


    /**
     * Fills the views from a model that comes from either the saved body or the network reply. Any
     * exception is caught and logged, so a partial model leaves some views set and others
     * unchanged.
     */
    fun responseData(response: PlanetRemediesModel) {
        try {
            Log.e("executeAPI response", "" + response)
            txt_planet_name.text = response.planet
            txt_house.text = response.house
            txt_lal_kitab_desc.text = response.lalKitabDesc
            var punarvasu = ""
            // A null list throws here after planet, house and description are already set. An
            // empty list gives empty remedies text.
            val list = response.lalKitabRemedies!!
            for (i in list.indices) {
                // Both branches add the same "\n- " prefix, so every item starts on its own line.
                // Example: ["A", "B"] becomes "\n- A\n- B", with a leading newline before the
                // first item.
                if (TextUtils.isEmpty(punarvasu)) {
                    punarvasu = "\n- ${list[i]}"
                } else {
                    punarvasu += "\n- ${list[i]}"
                }
            }
            txt_lal_kitab_remedies.text = punarvasu

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
        }
    }
}
