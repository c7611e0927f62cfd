/*
 * Shows a numbered list of puja suggestions and a summary for the user's saved birth details.
 * onCreate reads the screen title from the intent and the stored user profile into string fields,
 * then sets up the header. It then either parses a cached JSON response for the current language
 * or, when nothing is cached and the network is up, posts the birth details to the puja suggestion
 * endpoint through Volley. A good response is saved under the language's key and passed to
 * responseData, which fills the summary and builds the nested adapter. getPrefValue must run
 * before executeAPI, because the request's headers and params read the fields it sets.
 */
package horoscope.kundali.astrology.main.activity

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
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.Pujas
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

/**
 * Handles its own header clicks; the back arrow is the only view given this listener.
 */
class PujaSuggestionActivity : AppCompatActivity() , View.OnClickListener{

    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    private lateinit var rv_pujas : RecyclerView
    private lateinit var pujaSuggestionAdapter: PujaSuggestionAdapter
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private var bundle_data: Bundle? = null
    private var strHeader: String = ""
    private var user_data : UserData? = null
    private lateinit var  txt_summary : AppCompatTextView
    /**
     * Starts empty, so if parsing fails the adapter is still built, just with no rows.
     */
    private var arrayList_pujas = ArrayList<Pujas.Suggestion>()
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
     * Raw JSON text from preferences, parsed with Gson when present instead of calling the API.
     */
    private var apiSavedData : String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_puja_suggestion)
        AppAdmob.checkInterstitialAdTimer(this,this)
        ViewUtils.set_FirebaseAnalytics_Events(this,"PujaSuggestionActivity")
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        getPrefValue()
        findIds()
        init_view_header()

        try {
            // The API response is cached separately for Hindi and for all other languages
            apiSavedData = if(language_code == "hi") {
                mySharedPreferences!!.getString(MySharedPreferences.KEY_PUJA_SUGGESTION_API_HI)
            }else{
                mySharedPreferences!!.getString(MySharedPreferences.KEY_PUJA_SUGGESTION_API_EN)
            }
            // isEmpty is true for both null and "", so a missing key and an empty saved value both
            // lead to a network request.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            }else{
                Log.e("apiSavedData = " ,""+apiSavedData)
                // Once a response has been saved for a language, this screen shows it without
                // contacting the server again.
                responseData(gson!!.fromJson(apiSavedData, Pujas::class.java))
            }


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ","" + e)
        }

    }
    private fun findIds() {

        rv_pujas = findViewById<RecyclerView>(R.id.rv_pujas)
        txt_summary = findViewById<AppCompatTextView>(R.id.txt_summary)
    }

    /**
     * When the intent has no extras, every field keeps its "" default, including language_code, so
     * the English cache key is used and the Accept-language header is sent as "". When extras
     * exist, the title extra and a saved user profile are expected.
     */
    fun getPrefValue(){
        bundle_data = intent.extras
        if(bundle_data != null){
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            var userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
            user_data = gson!!.fromJson(userData, UserData::class.java)
            Log.e("userData" , ""+userData)
            first_name = user_data!!.first_name
            last_name = user_data!!.last_name
            latitude = user_data!!.birth_latitude
            longitude = user_data!!.birth_longitude
            day = user_data!!.birth_day
            month = user_data!!.birth_month
            year = user_data!!.birth_year
            minute = user_data!!.birth_minute
            // The 24-hour hour is used, so 3 PM is sent as the profile's 24-hour value rather than
            // a 12-hour one.
            hour = user_data!!.birth_hour_24
            timezone = user_data!!.birth_timezone
            name= user_data!!.first_name+" "+user_data!!.last_name
           // Falls back to AppConstants.ENGLISH_LANG when no language has been chosen.
           language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!

        }

    }

    fun init_view_header(){
        txt_header = findViewById<View>(R.id.txt_header_title) as AppCompatTextView
        img_back_arrow = findViewById<View>(R.id.img_back_arrow) as AppCompatImageView
        img_info = findViewById<View>(R.id.img_info) as AppCompatImageView
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)

        set_header()
    }
    fun set_header(){
        txt_header.setText(strHeader)

    }

    override fun onClick(v: View?) {
        // The when has a single branch, so clicks on any other view do nothing.
        when (v!!.id) {
            R.id.img_back_arrow -> {
                KeyboardUtils.hideSoftInput(this,this)
                onBackPressed()
            }

        }
    }
    /**
     * Sends one POST with the birth details. The response is handled on Volley's callback, so
     * onCreate returns before any data is shown.
     */
    fun executeAPI() {
        var url = AppConstants.API_END_POINT + AppConstants.PUJA_SUGGESTION_API

        val stringRequest: StringRequest = object :
            StringRequest(Method.POST, url, Response.Listener { response ->
                if (!TextUtils.isEmpty(response)) {
                    try {
                    // Parsing happens before the response is saved, so a body that Gson cannot
                    // parse throws first and is never cached.
                    var pujas = gson!!.fromJson(response, Pujas::class.java)
                    if(language_code == "hi") {
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_PUJA_SUGGESTION_API_HI, response)
                    }else{
                        mySharedPreferences!!.putString(MySharedPreferences.KEY_PUJA_SUGGESTION_API_EN, response)
                    }

                    responseData(pujas)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("executeAPI Exception", "" + e)
                    }

                }
            }, Response.ErrorListener { error ->
                Log.e("Response_error", "" + error)
                // This matches only when the error's string form is exactly the class name, which
                // Throwable.toString gives for a ClientError with no message. Every other error
                // except an auth failure shows a toast.
                if("com.android.volley.ClientError" == "" + error){
                    AppConstants.call_work_in_progress_activity(this@PujaSuggestionActivity)
                } else if (error !is AuthFailureError) {
                    AppToast.lBottom(this@PujaSuggestionActivity, getString(R.string.something_went_wrong_please_try_again_later))
                }
            }) {

            // Both headers depend on the auth value. If AppConstants.basic returns null, the
            // request goes out with no Authorization and no Accept-language header.
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                val auth = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if(auth!=null){
                    headers.put("Authorization", auth)
                    headers.put("Accept-language",language_code)
                }


                return headers
            }

           // Volley encodes this map as the form body of the POST. Values are sent exactly as read
           // from the saved profile.
           protected override fun getParams(): Map<String, String> {
                var params: MutableMap<String, String> = HashMap()

               params.put(AppConstants.PARAM_DAY, day)
               params.put(AppConstants.PARAM_MONTH, month)
               params.put(AppConstants.PARAM_YEAR, year)
               params.put(AppConstants.PARAM_HOUR, hour)
               params.put(AppConstants.PARAM_MIN, minute)
               params.put(AppConstants.PARAM_LATITUDE, latitude)
               params.put(AppConstants.PARAM_LONGITUDE, longitude)
               params.put(AppConstants.PARAM_TIME_ZONE, timezone)

                Log.e("params" , "" + params)
                return params
            }
        }
        // Turns off Volley's own response cache, because caching here is done through the
        // language-keyed preferences.
        stringRequest.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    /**
     * Used by both the cached path and the network path, so either source fills the screen in the
     * same way.
     */
    fun responseData(response: Pujas) {
        try {
            Log.e("executeAPI response" , ""+response)
            try {
                // The summary is set before the cast below. If the cast fails, the new summary
                // still shows while the list keeps its earlier contents.
                txt_summary.setText(response.summary)
                // This cast throws if Gson produced a list type other than ArrayList. The inner
                // catch then keeps the previous list so that adapterSet still runs.
                arrayList_pujas = response.suggestions as ArrayList<Pujas.Suggestion>
            }catch (e : java.lang.Exception){
                e.printStackTrace()
                Log.e("Pujas Exception" , ""+e)
            }


            adapterSet()


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception" , ""+e)
        }
    }


    /**
     * Builds a new adapter and layout manager on each call, rather than updating the old adapter,
     * and hands the current list reference to the adapter.
     */
    fun adapterSet(){
        pujaSuggestionAdapter = PujaSuggestionAdapter(this,arrayList_pujas)
        var layoutManager = LinearLayoutManager(applicationContext)
        rv_pujas.setLayoutManager(layoutManager)
        rv_pujas.setItemAnimator(DefaultItemAnimator())
        rv_pujas.setAdapter(pujaSuggestionAdapter)
    }

    /**
     * Binds each suggestion to one raw_puja row. Rows are shown in the order the response lists
     * them.
     */
    class PujaSuggestionAdapter(context: Context, val pujaSuggestionList: ArrayList<Pujas.Suggestion>): RecyclerView.Adapter<PujaSuggestionAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.raw_puja, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = pujaSuggestionList[position]
            Log.e("onBindViewHolder pujaDataList",""+pujaSuggestionList.size)
            // Numbers are 1-based, so the item at position 0 shows "1" and position 4 shows "5".
            holder.txt_puja_number.setText((position+1).toString())
            holder.txt_title.setText(data.title)
            // String templates turn a null field into the text "null". The same is true of the
            // one-line suggestion and the summary below.
            holder.txt_status.setText("${data.status}")
            holder.txt_one_line_suggestion.setText("${data.oneLine}")
            holder.txt_summary.setText("${data.summary}")
        }


        override fun getItemCount(): Int {
            return pujaSuggestionList.size
        }

        /**
         * Looks up the five text views once, when a row is inflated, so binding a recycled row
         * does no findViewById calls.
         */
        inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            var txt_title: AppCompatTextView
            var txt_status: AppCompatTextView
            var txt_one_line_suggestion: AppCompatTextView
            var txt_summary: AppCompatTextView
            var txt_puja_number: AppCompatTextView
            init {
                txt_title = itemView.findViewById<View>(R.id.txt_title) as AppCompatTextView
                txt_status= itemView.findViewById<View>(R.id.txt_status) as AppCompatTextView
                txt_one_line_suggestion = itemView.findViewById<View>(R.id.txt_one_line_suggestion) as AppCompatTextView
                txt_summary = itemView.findViewById<View>(R.id.txt_summary) as AppCompatTextView
                txt_puja_number = itemView.findViewById<View>(R.id.txt_puja_number) as AppCompatTextView

            }
        }
    }
}
