/*
 * Shows the char dasha periods for the user's saved birth details as a scrolling list. onCreate
 * reads the intent and preferences first, then sets up the header and ad views. It then either
 * parses a JSON array cached for the current language or, if none is stored, posts the birth
 * fields to the API. A response that parses as a JSON array is cached, and every response goes to
 * responseData, which turns each element into a CharDasha with Gson. The nested adapter then binds
 * those elements to the RecyclerView.
 */
package horoscope.kundali.astrology.main.dasha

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
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.CharDasha
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONArray

class BasicCharDashaActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var rv_basic_char_dasha: RecyclerView
    private var mySharedPreferences: MySharedPreferences? = null
    private var bundle_data: Bundle? = null
    /**
     * Filled from the intent's title extra; it stays empty when the activity is started without
     * extras.
     */
    private var strHeader: String = ""
    private var gson: Gson? = null
    private var user_data: UserData? = null
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var ChardashaDataListAdapter: CharDashaDataListAdapter
    private var arrayList_char_dasha = ArrayList<CharDasha>()
    private var name: String = ""
    private var first_name: String? = ""
    private var last_name: String? = ""
    /**
     * These birth fields, like language_code, are set only by getPrefValue. Without intent extras
     * they stay empty and are sent as empty strings.
     */
    var day = ""
    var month = ""
    var year = ""
    var hour = ""
    var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    var language_code = ""
    private var apiSavedData: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_char_dasha)

        AppAdmob.checkInterstitialAdTimer(this, this)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Char Dasha")

        mySharedPreferences = MySharedPreferences.getInstance(this@BasicCharDashaActivity)
        gson = Gson()

        // getPrefValue must run first, because set_header reads strHeader and the cache key and
        // request fields below depend on the values it sets.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        val ad_view_container = findViewById<LinearLayout>(R.id.ad_view_container)
        AppAdmob.loadBannerAds(this@BasicCharDashaActivity, ad_view_container)

        try {
            // Only the code "hi" selects the Hindi cache key. Any other code, including an empty
            // one, reads the English key.
            if (language_code == "hi") {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_HI)
            } else {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_EN)
            }

            // A null or empty cached value forces a network call. With no network, only the alert
            // is shown and the RecyclerView never gets an adapter.
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(this@BasicCharDashaActivity)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@BasicCharDashaActivity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // Cached data is displayed without any network call, so the screen stays the same
                // until that preference is cleared.
                responseData(apiSavedData!!)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }
    }

    fun getPrefValue() {
        // All user fields are filled only when extras exist. If extras exist but lack the title,
        // the !! on the next line throws outside onCreate's try block.
        bundle_data = getIntent().getExtras()
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!

            val userData =
                mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
            // The stored user JSON is parsed into UserData. name joins the first and last names
            // with one space, so "A" and "B" give "A B".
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

            // Falls back to English when no language has been chosen yet.
            language_code = mySharedPreferences!!.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE,
                AppConstants.ENGLISH_LANG
            )!!
        }
    }

    fun init_view_header() {
        txt_header = this.findViewById(R.id.txt_header_title);
        img_back_arrow = this.findViewById(R.id.img_back_arrow);
        img_info = this.findViewById(R.id.img_info);

        img_back_arrow.setVisibility(View.VISIBLE);
        // The info icon is hidden, so the back arrow is the only header view wired to onClick.
        img_info.setVisibility(View.GONE);
        img_back_arrow.setOnClickListener(this);

        set_header()
    }

    fun set_header() {
        txt_header.setText(strHeader);
    }


    fun initView() {
        rv_basic_char_dasha = this.findViewById(R.id.rv_basic_char_dasha)
    }

    override fun onClick(view: View?) {
        // Only the back arrow's id is handled; clicks from any other view fall through and do
        // nothing.
        when (view!!.getId()) {

            R.id.img_back_arrow -> {
                // The soft keyboard is hidden before leaving, so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(this, this@BasicCharDashaActivity)
                onBackPressed()
            }

        }
    }

    /**
     * Left empty; the only listener is attached in init_view_header.
     */
    fun set_On_Click() {

    }

    fun executeAPI() {
        try {
            // The request URL is the shared endpoint followed by the char dasha path.
            val url: String = AppConstants.API_END_POINT + AppConstants.MAJOR_CHAR_DASHA_API
            val stringRequest = object : StringRequest(
                Request.Method.POST, url,
                Response.Listener<String>
                { response ->
                    if (!TextUtils.isEmpty(response)) {
                        // The raw body is saved under the language key only when it is a JSON
                        // array. Later launches read back exactly what was received here.
                        val isArray = runCatching { JSONArray(response) }.isSuccess
                        if (isArray && language_code == "hi") {
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_HI, response)
                        } else if (isArray) {
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_EN, response)
                        }
                        // A body that is not a JSON array is still passed on. responseData then
                        // fails on the JSONArray constructor, logs the error, and shows nothing.
                        // An empty body is ignored entirely.
                        responseData(response)
                    }
                },
                Response.ErrorListener { error ->
                    Log.e("Response_error", "" + error)
                    // The error's string form is compared with the bare class name, so this branch
                    // matches only when toString yields exactly that name. That case opens the
                    // work-in-progress screen. Auth failures are silent, and every other error
                    // shows a toast.
                    if ("com.android.volley.ClientError" == "" + error) {
                        AppConstants.call_work_in_progress_activity(this@BasicCharDashaActivity)
                    } else if (error !is AuthFailureError) {
                        AppToast.lBottom(this@BasicCharDashaActivity, getString(R.string.something_went_wrong_please_try_again_later))
                    }
                }) {
                // Volley sends these as the POST form body, using the birth fields that
                // getPrefValue copied from UserData.
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap<String, String>()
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

                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap<String, String>()
                    val token =
                        AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)

                    // Both headers are added only when a token is produced. With a null token the
                    // request carries no Authorization or language header.
                    if (token != null) {
                        params["Authorization"] = token
                        params["Accept-language"] = language_code
                    }

                    return params
                }
            }

            // Volley's HTTP cache is off, so each executeAPI call reaches the server. Reuse comes
            // only from the preference copy saved in the success listener.
            stringRequest.setShouldCache(false)
            // The request is queued on the application-wide queue, and its listeners run later,
            // after onCreate has returned.
            AppApplication.instance!!.addToRequestQueue(stringRequest)
        } catch (e: Exception) {
            Log.e("stringRequest Exception", "" + e)
        }
    }

    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)
            // Get entire response using Array
            val resp = JSONArray(response)
            try {
                // A new list replaces the old one on each call, so repeated responses do not
                // append duplicates.
                arrayList_char_dasha = ArrayList()

                // For an array of length 3 this visits indices 0, 1 and 2. An empty array runs no
                // iterations and shows an empty list.
                for (i in 0..resp.length() - 1) {
                    var charDasha = CharDasha()
                    val data = resp.getJSONObject(i)
                    if (!TextUtils.isEmpty(data.toString())) {
                        val type =
                            object : TypeToken<CharDasha?>() {}.type
                        charDasha =
                            gson!!.fromJson(data.toString(), type)
                    }

                    arrayList_char_dasha.add(charDasha)
                    Log.e("arrayList_char_dasha", "" + arrayList_char_dasha.size)
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("Dasha Exception", "" + e)
            }

            adapterSet()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
        }
    }

    fun adapterSet() {
        // A new adapter and layout manager are set on each call, replacing any earlier binding to
        // the RecyclerView.
        ChardashaDataListAdapter = CharDashaDataListAdapter(this@BasicCharDashaActivity, arrayList_char_dasha)

        val mLayoutManager = LinearLayoutManager(getApplicationContext())
        rv_basic_char_dasha.setLayoutManager(mLayoutManager)
        rv_basic_char_dasha.setItemAnimator(DefaultItemAnimator())
        rv_basic_char_dasha.adapter = ChardashaDataListAdapter
    }

    /**
     * Binds CharDasha items to rows. It keeps the list reference it is given, and the activity's
     * later reassignment of its field does not reach this adapter.
     */
    class CharDashaDataListAdapter(context: Context, charDashaDataListValue: ArrayList<CharDasha>) :
        RecyclerView.Adapter<CharDashaDataListAdapter.ViewHolder>() {
        private val CharDashaDataList: ArrayList<CharDasha>

        init {
            CharDashaDataList = charDashaDataListValue
        }

        /**
         * Looks up the four text views once per inflated row, so binding a recycled row only sets
         * text.
         */
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var txt_sign_name: AppCompatTextView
            var txt_start_date: AppCompatTextView
            var txt_end_date: AppCompatTextView
            var txt_duration: AppCompatTextView

            init {
                // get the reference of item view's
                txt_sign_name = itemView.findViewById(R.id.txt_sign_name) as AppCompatTextView
                txt_start_date = itemView.findViewById(R.id.txt_start_date) as AppCompatTextView
                txt_end_date = itemView.findViewById(R.id.txt_end_date) as AppCompatTextView
                txt_duration = itemView.findViewById(R.id.txt_duration) as AppCompatTextView
            }
        }

        /**
         * Read-only access to the same list the adapter displays.
         */
        val charDashaDataList: ArrayList<CharDasha>
            get() = CharDashaDataList

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // inflate the item Layout
            val v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_char_dasha, parent, false)

            return ViewHolder(v) // pass the view to View Holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // set the data in items
            val charDasha: CharDasha = CharDashaDataList.get(position)

            Log.e("onBindViewHolder CharDashaDataList", "" + CharDashaDataList.size)

            // Each of the four CharDasha fields goes to its own text view in the row.
            holder.txt_sign_name.setText(charDasha.sign_name)
            holder.txt_start_date.setText(charDasha.start_date)
            holder.txt_end_date.setText(charDasha.end_date)
            holder.txt_duration.setText(charDasha.duration)
        }

        override fun getItemCount(): Int {
            // return the number of the items in the list
            return CharDashaDataList.size
        }
    }
}
