/*
 * Shows a numerology summary for the stored user. It reads the user's birth data and language from
 * shared preferences. It then either renders a cached API reply for that language, or posts the
 * birth details to the numerology table endpoint and caches what comes back. onCreate has to call
 * getPrefValue first, because the header title, the request parameters, the language header and
 * the cache key all come from fields it fills. initView has to run before any reply is shown,
 * because displayData writes into lateinit views. Six cards each open NumeroDetailAPI, and the
 * only thing that differs between them is the title extra.
 */
package horoscope.kundali.astrology.main.numero

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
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

/**
 * Implements View.OnClickListener so that one onClick handles the back arrow and all six cards by
 * comparing view ids.
 */
class NumeroDetailsActivity : AppCompatActivity(), View.OnClickListener
{
    ///////// views ///////////
    private lateinit var txt_header:AppCompatTextView
    private lateinit var img_back_arrow:AppCompatImageView
    private lateinit var img_info:AppCompatImageView

    private lateinit var txt_destiny_num:AppCompatTextView
    private lateinit var txt_radical_num:AppCompatTextView
    private lateinit var txt_name_num:AppCompatTextView
    private lateinit var txt_name:AppCompatTextView
    private lateinit var txt_birth_date:AppCompatTextView
    private lateinit var txt_evil_num:AppCompatTextView
    private lateinit var txt_fav_color:AppCompatTextView
    private lateinit var txt_fav_day:AppCompatTextView
    private lateinit var txt_fav_god:AppCompatTextView
    private lateinit var txt_fav_mantra:AppCompatTextView
    private lateinit var txt_fav_metal:AppCompatTextView
    private lateinit var txt_fav_stone:AppCompatTextView
    private lateinit var txt_fav_sub_stone:AppCompatTextView
    private lateinit var txt_friendly_num:AppCompatTextView
    private lateinit var txt_neutral_num:AppCompatTextView
    private lateinit var txt_radical_ruler:AppCompatTextView

    private lateinit var card_fast_timing:CardView
    private lateinit var card_fav_lord:CardView
    private lateinit var card_radical_num:CardView
    private lateinit var card_fav_time:CardView
    private lateinit var card_place_vastu:CardView
    private lateinit var card_gayatri_mantra:CardView


    // Holds the launching intent's extras; when there are none, strHeader stays empty and the
    // toolbar title is blank.
    private var bundle_data:Bundle? = null
    private var gson:Gson? = null
    private var mySharedPreferences: MySharedPreferences? = null
    private var user_data:UserData? = null
    private var strHeader = ""

    // Display strings filled by responseData and copied to views by displayData; each one stays ""
    // until a reply parses without error.
    private var destiny_num = ""
    private var radical_num = ""
    private var name_num = ""
    private var name = ""
    private var birth_date = ""
    private var evil_num = ""
    private var fav_color = ""
    private var fav_day = ""
    private var fav_god = ""
    private var fav_mantra = ""
    private var fav_metal = ""
    private var fav_stone = ""
    private var fav_sub_stone = ""
    private var friendly_num = ""
    private var neutral_num = ""
    private var radical_ruler = ""

    // Birth details copied out of UserData by getPrefValue; getParams reads them as the POST form
    // fields. They are already strings, so the toString calls in getParams return them unchanged.
    private var first_name = ""
    private var last_name = ""
    var day = ""
    var month = ""
    var year = ""
    var hour = ""
    var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    var language_code = ""
    // The cached JSON body for the current language; null or empty means nothing usable is cached
    // and a network fetch is needed.
    private var apiSavedData: String? = ""

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_numero_details)
        AppAdmob.checkInterstitialAdTimer(this,this)
        ViewUtils.set_FirebaseAnalytics_Events(this,"Numerology Details")
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

        // getPrefValue must come before init_view_header, because set_header reads strHeader, and
        // before the cache lookup below, because language_code picks the key.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()


        try
        {
            // Only the exact code "hi" selects the Hindi cache; every other language code,
            // including the English default, reads and writes the EN key.
            if(language_code == "hi")
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_NUMERO_TABLE_API_HI)
            else
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_NUMERO_TABLE_API_EN)

            // TextUtils.isEmpty treats null and "" alike, so a key never written and a key cleared
            // after a failed parse both lead to a fresh request. When offline, only the dialog
            // appears and the fields keep their layout defaults.
            if(TextUtils.isEmpty(apiSavedData))
            {
                if(NetworkUtils.isNetworkAvailable(this))
                    executeAPI()
                else
                    ViewUtils.showAlertDialog_InterNet(this)
            }
            else
            {
                Log.e("apiSavedData = ",""+apiSavedData)
                // The !! holds because isEmpty returned false, which rules out null.
                responseData(apiSavedData!!)
            }
        }
        catch (e:Exception)
        {
            // This catch covers the preference lookup and the synchronous part of the fetch only.
            // Network errors arrive later through the ErrorListener, and parse errors are caught
            // inside responseData.
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ",""+e)
        }
    }


    fun getPrefValue()
    {
        // Precondition: if extras are present they must carry argument_Title, since the !! turns a
        // missing title into an exception outside any try.
        bundle_data = intent.extras
        if(bundle_data != null)
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!


        val userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        // A user record must already be stored under KEY_USER_DATA: every following line
        // dereferences user_data with !!, and this method runs outside onCreate's try.
        user_data = gson!!.fromJson(userData, UserData::class.java)
        Log.e("userData",""+userData)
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

        // Falls back to AppConstants.ENGLISH_LANG when no language has been saved. The same value
        // is later sent as the Accept-language header.
        language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
    }


    ///////// initialisation of toolbar with back arrow ///////////////
    fun init_view_header()
    {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        // The back arrow is shown and given this listener; the info icon is hidden and gets no
        // listener.
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)
        set_header()
    }


    fun set_header()
    {
        // Reads strHeader, so it only shows the intent title if getPrefValue has already run.
        txt_header.text = strHeader
    }





    ///////// initialisation of views //////////
    fun initView()
    {
        // Every view that displayData writes is bound here, so this must run before any cached or
        // fetched reply is rendered.
        txt_destiny_num = findViewById(R.id.txt_destiny_num)
        txt_radical_num = findViewById(R.id.txt_radical_num)
        txt_name_num = findViewById(R.id.txt_name_num)
        txt_name = findViewById(R.id.txt_name)
        txt_birth_date = findViewById(R.id.txt_birth_date)
        txt_evil_num = findViewById(R.id.txt_evil_num)
        txt_fav_color = findViewById(R.id.txt_fav_color)
        txt_fav_day = findViewById(R.id.txt_fav_day)
        txt_fav_god = findViewById(R.id.txt_fav_god)
        txt_fav_mantra = findViewById(R.id.txt_fav_mantra)
        txt_fav_metal = findViewById(R.id.txt_fav_metal)
        txt_fav_stone = findViewById(R.id.txt_fav_stone)
        txt_fav_sub_stone = findViewById(R.id.txt_fav_sub_stone)
        txt_friendly_num = findViewById(R.id.txt_friendly_num)
        txt_neutral_num = findViewById(R.id.txt_neutral_num)
        txt_radical_ruler = findViewById(R.id.txt_radical_ruler)

        card_fast_timing = findViewById(R.id.card_fast_timing)
        card_fav_lord = findViewById(R.id.card_fav_lord)
        card_radical_num = findViewById(R.id.card_radical_num)
        card_fav_time = findViewById(R.id.card_fav_time)
        card_place_vastu = findViewById(R.id.card_place_vastu)
        card_gayatri_mantra = findViewById(R.id.card_gayatri_mantra)

    }

    fun set_On_Click()
    {
        // Only the six cards are wired here; the back arrow's listener is set in init_view_header.
        card_radical_num.setOnClickListener(this)
        card_fast_timing.setOnClickListener(this)
        card_fav_lord.setOnClickListener(this)
        card_fav_time.setOnClickListener(this)
        card_place_vastu.setOnClickListener(this)
        card_gayatri_mantra.setOnClickListener(this)
    }


    override fun onClick(v: View?)
    {
        // Views only reach this method through the listeners set above, so v is never null in
        // practice. The back arrow hides the keyboard before leaving the screen.
        if(v!!.id == R.id.img_back_arrow)
        {
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()
        }
        else if(v.id == R.id.card_radical_num)
        {
            // Each card passes only a localized title string from resources to NumeroDetailAPI; no
            // birth data or cached reply goes with it.
            startActivity(Intent(this,NumeroDetailAPI::class.java).apply {
                putExtra(AppConstants.argument_Title,getString(R.string.radical_number))
            })
        }
        else if(v.id == R.id.card_fast_timing)
        {
            startActivity(Intent(this,NumeroDetailAPI::class.java).apply {
                putExtra(AppConstants.argument_Title,getString(R.string.fav_fast_report))
            })
        }
        else if(v.id == R.id.card_fav_lord)
        {
            startActivity(Intent(this,NumeroDetailAPI::class.java).apply {
                putExtra(AppConstants.argument_Title,getString(R.string.fav_lord))
            })
        }
        else if(v.id == R.id.card_fav_time)
        {
            startActivity(Intent(this,NumeroDetailAPI::class.java).apply {
                putExtra(AppConstants.argument_Title,getString(R.string.fav_time))
            })
        }
        else if(v.id == R.id.card_place_vastu)
        {
            startActivity(Intent(this,NumeroDetailAPI::class.java).apply {
                putExtra(AppConstants.argument_Title,getString(R.string.fav_place_vastu))
            })
        }
        else if(v.id == R.id.card_gayatri_mantra)
        {
            startActivity(Intent(this,NumeroDetailAPI::class.java).apply {
                putExtra(AppConstants.argument_Title,getString(R.string.fav_gayatri_mantra))
            })
        }
    }






    ////////////// Get Data From API //////////////
    fun executeAPI()
    {
        val url = AppConstants.API_END_POINT+AppConstants.NUMERO_TABLE_API
        // The request's callbacks live inside an object expression, where this refers to the
        // StringRequest, so the activity is captured here for toasts and navigation.
        val activity = this
        // Volley delivers this listener on the main thread, so it can touch views directly. An
        // empty body is ignored: nothing is cached, nothing is shown and no message appears.
        val postRequest: StringRequest = object : StringRequest(Method.POST, url,
                Response.Listener { response ->
                    if(!TextUtils.isEmpty(response))
                    {
                        // The body is cached before it is parsed; if parsing then fails,
                        // responseData clears this same key, so a bad body does not stick.
                        if(language_code == "hi")
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_NUMERO_TABLE_API_HI, response)
                        else
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_NUMERO_TABLE_API_EN, response)
                        responseData(response)
                    }
                },
                Response.ErrorListener { error ->
                    Log.e("Response_error",""+error.toString())
                    // error_str holds the full toString text that the check below compares
                    // against.
                    val error_str = ""+error.toString()
                    // This compares the full toString text, so only a ClientError with no message
                    // matches. Every other error except an auth failure shows a toast.
                    if("com.android.volley.ClientError".equals(error_str))
                        AppConstants.call_work_in_progress_activity(activity)
                    else if (error !is AuthFailureError)
                        // Auth failures fall through both branches and only reach the log above.
                        AppToast.lBottom(activity, getString(R.string.something_went_wrong_please_try_again_later))
                }) {
            // Volley calls getParams when it builds the body and form-encodes the map, so it sends
            // whatever values the fields hold at that moment.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params[AppConstants.PARAM_DAY] = day.toString()
                params[AppConstants.PARAM_MONTH] = month.toString()
                params[AppConstants.PARAM_YEAR] = year.toString()
                params[AppConstants.PARAM_HOUR] = hour.toString()
                params[AppConstants.PARAM_MIN] = minute.toString()
                params[AppConstants.PARAM_LATITUDE] = latitude.toString()
                params[AppConstants.PARAM_LONGITUDE] = longitude.toString()
                params[AppConstants.PARAM_TIME_ZONE] = timezone.toString()
                return params
            }

            // Both headers are added only when basic returns non-null; otherwise the request goes
            // out with no Authorization and no Accept-language.
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                val strAuth = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (strAuth != null) {
                    headers["Authorization"] = strAuth
                    headers["Accept-language"] = language_code
                }
                return headers
            }
        }

        // Turns off Volley's own HTTP cache; this screen caches through shared preferences
        // instead, keyed by language.
        postRequest.setShouldCache(false)
        // The application object owns the shared Volley queue; the !! requires it to exist.
        val queue = AppApplication.getInstance()!!
        queue.addToRequestQueue(postRequest)
    }



    // Used for both cached and fresh bodies. JSONObject.get throws when a key is missing, so one
    // absent field aborts the whole parse and no fields are shown. Prefixing "" turns any value
    // into text: a number 7 becomes "7", and a JSON null becomes "null".
    fun responseData(response: String)
    {
        try {
            Log.e("executeAPI response",""+response)
            val jsonObject = JSONObject(response)

            // The name comes from the stored user, not the reply. An empty last name leaves a
            // trailing space, as in "First ".
            name = "" + user_data!!.first_name +" "+ user_data!!.last_name
            birth_date = ""+jsonObject.get("date")
            destiny_num = ""+jsonObject.get("destiny_number")
            radical_num = ""+jsonObject.get("radical_number")
            name_num = ""+jsonObject.get("name_number")
            evil_num = ""+jsonObject.get("evil_num")
            fav_color = ""+jsonObject.get("fav_color")
            fav_day = ""+jsonObject.get("fav_day")
            fav_god = ""+jsonObject.get("fav_god")
            fav_mantra = ""+jsonObject.get("fav_mantra")
            fav_metal = ""+jsonObject.get("fav_metal")
            fav_stone = ""+jsonObject.get("fav_stone")
            // The JSON key is fav_substone, without the underscore the field name has; keys must
            // match the reply exactly.
            fav_sub_stone = ""+jsonObject.get("fav_substone")
            friendly_num = ""+jsonObject.get("friendly_num")
            neutral_num = ""+jsonObject.get("neutral_num")
            radical_ruler = ""+jsonObject.get("radical_ruler")

            displayData()
        }
        catch (e: Exception)
        {
            // On failure the cached body for the current language is cleared, even when it came
            // from the cache rather than the network, and the user is sent to the work-in-progress
            // screen.
            e.printStackTrace()
            Log.e("executeAPI Exception",""+e)
            // A body that cannot be shown is not kept, so the next visit fetches again.
            if(language_code == "hi")
                mySharedPreferences!!.putString(MySharedPreferences.KEY_NUMERO_TABLE_API_HI, "")
            else
                mySharedPreferences!!.putString(MySharedPreferences.KEY_NUMERO_TABLE_API_EN, "")
            AppConstants.call_work_in_progress_activity(this)
        }
    }


    fun displayData()
    {
        // A plain copy of the parsed strings into their views; it depends on initView having bound
        // every view.
        txt_name.text = name
        txt_birth_date.text = birth_date
        txt_destiny_num.text = destiny_num
        txt_radical_num.text = radical_num
        txt_name_num.text = name_num
        txt_evil_num.text = evil_num
        txt_fav_color.text = fav_color
        txt_fav_day.text = fav_day
        txt_fav_god.text = fav_god
        txt_fav_mantra.text = fav_mantra
        txt_fav_metal.text = fav_metal
        txt_fav_stone.text = fav_stone
        txt_fav_sub_stone.text = fav_sub_stone
        txt_friendly_num.text = friendly_num
        txt_neutral_num.text = neutral_num
        txt_radical_ruler.text = radical_ruler
    }
}
