package horoscope.kundali.astrology.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.PlacesData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Locale

import org.json.JSONObject


/**
 * Lets the user search a place by name and returns the chosen place to the caller as Gson JSON
 * under Argument_OBJECT_CLASS with RESULT_OK.
 */
class PlaceActivity : AppCompatActivity(), View.OnClickListener {

    // Declare Variables.
    private lateinit var edt_city_name: AppCompatEditText
    private lateinit var ll_search_place: LinearLayout
    private lateinit var rv_city_list: RecyclerView

    // Object of PlacesData list class
    // used for getting places name.
    private lateinit var placesDataListAdapter: PlacesDataListAdapter

    // Declare ArrayList for
    // storing data of all cities.
    private var arrayList_placeData: ArrayList<PlacesData> =
        ArrayList<PlacesData>()

    // Declare Gson Object
    private var gson: Gson? = null

    //Access Header views
    private lateinit var txt_header: AppCompatTextView
    private var strHeader = ""
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView

    // object for MySharedPreferences class.
    private lateinit var mySharedPreferences: MySharedPreferences

    // Object For Bundle
    private var bundle_data: Bundle? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_places)
        ViewUtils.set_FirebaseAnalytics_Events(this, "Search Places")

        // Apply class on mySharedPreferences object
        // for storing data in shared preferences.
        mySharedPreferences = MySharedPreferences.getInstance(this)
        // Must be set before any search; it parses the response and the adapter reaches it through
        // the activity to serialize the picked place.
        gson = Gson()

        // get data from intent extras
        getPrefValue()
        // Runs after getPrefValue because set_header reads strHeader.
        init_view_header()

        // call method for initialize views.
        initView()

        // call method for set on click listener.
        set_On_Click()

        //Banner Ad Add Code..
        val adContainerView = findViewById<View>(R.id.ad_view_container) as LinearLayout
        val context: Context = this
        AppConstants.banner_admob(context, this, adContainerView)
    }

    // get data from intent extras
    fun getPrefValue() {
        // Get the intent bundle for
        // getting the header title
        bundle_data = this.intent.extras
        if (bundle_data != null) {
            // A caller that passes extras must include Argument_Title; if it is absent, getString
            // returns null and the !! throws.
            strHeader = bundle_data!!.getString(AppConstants.Argument_Title)!!
        }
    }

    // Method for initialize views
    // of header
    fun init_view_header() {

        // init Header Title
        txt_header = findViewById<View>(R.id.txt_header_title) as AppCompatTextView

        // init Back arrow
        img_back_arrow = findViewById<View>(R.id.img_back_arrow) as AppCompatImageView

        // init info
        img_info = findViewById<View>(R.id.img_info) as AppCompatImageView

        // Setting visibility of others button
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        // set on click listener.
        img_back_arrow.setOnClickListener(this)

        // Call method for setting header
        set_header()
    }

    // Method for set header of this activity.
    fun set_header() {
        txt_header.text = strHeader
    }

    // Method for initialize views.
    fun initView() {
        edt_city_name =
            findViewById<View>(R.id.edt_city_name) as AppCompatEditText

        ll_search_place = this.findViewById<View>(R.id.ll_search_place) as LinearLayout

        rv_city_list = this.findViewById<View>(R.id.rv_city_list) as RecyclerView
    }

    // Method for set on click listener.
    fun set_On_Click() {
        ll_search_place.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {

        if (p0!!.id == R.id.img_back_arrow) {

            // method for hide keyboard if it is opened.
            KeyboardUtils.hideSoftInput(this, this)
            // The keyboard is hidden first so it does not stay up over the previous screen.
            onBackPressed()

        } else if (p0.id == R.id.ll_search_place) {
            // check for Edit text is empty or not.
            // if edit text is not empty then call API method
            // otherwise return a toast to enter a city name
            if (!TextUtils.isEmpty(edt_city_name.text)) {
                // try for get city detail.
                try {
                    // method for hide keyboard if it is opened.
                    KeyboardUtils.hideSoftInput(this, this)
                    // check for InterNet Connection
                    if (NetworkUtils.isNetworkAvailable(
                            this
                        )
                    ) {
                        // Show Progress Bar
                        AppConstants.Custom_Progress_bar(this, getString(R.string.search_city))
                        // method for execute API
                        executeAPI()
                    } else {
                        // Dismiss Progress Bar
                        AppConstants.Dismiss_Progress_bar(this)
                        // alert dialog for interNet connection.
                        ViewUtils.showAlertDialog_InterNet(this)
                    }
                } catch (e: Exception) {
                    // A failure here is only logged, so the user sees no message.
                    e.printStackTrace()
                    Log.e("onCreate positiveButtonListener ", "" + e.toString())
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.error_city_search),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    }

    // Method for execute geoname api.
    fun executeAPI() {

        // The search is a form POST; the body comes from getParams and credentials from
        // getHeaders.
        val str_url = "https://api.vedicrishiastro.com/v1/" + AppConstants.GEO_DETAILS_API

        // Volley runs both listeners on the main thread; every path dismisses the progress bar
        // shown before executeAPI.
        val stringRequest: StringRequest =
            object : StringRequest(
                Request.Method.POST, str_url,
                Response.Listener { response ->
                    try {
                        // The response must be a JSON object holding a "geonames" array; otherwise
                        // the catch leaves the shown list as it was.
                        Log.e("executeAPI response", "" + response)
                        // converting response to json object
                        val obj = JSONObject(response)

                        // get geoname array from json object
                        val array_response = obj.getJSONArray("geonames")

                        // creating List object of PlacesData Class.
                        arrayList_placeData = ArrayList<PlacesData>()

                        // put data in model class
                        for (i in 0 until array_response.length()) {
                            var placesData = PlacesData()
                            val dataobj = array_response.getJSONObject(i)

                            if (!TextUtils.isEmpty(dataobj.toString())) {
                                // Gson maps fields onto PlacesData by name and ignores JSON keys
                                // it has no field for.
                                placesData = gson!!.fromJson(
                                    dataobj.toString(),
                                    object : TypeToken<PlacesData>() {}.type)
                            }

                            // add item to arraylist
                            arrayList_placeData.add(placesData)
                            Log.e(
                                "arrayList_placeData",
                                "" + arrayList_placeData.size
                            )
                        }

                        // Call This method for Set data to adapter
                        adapterSet()
                        // Dismiss Progress Bar
                        AppConstants.Dismiss_Progress_bar(
                            this
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()

                        Log.e("executeAPI Exception", "" + e.toString())
                        // Dismiss Progress Bar
                        AppConstants.Dismiss_Progress_bar(this)
                    }
                },
                Response.ErrorListener { error ->
                    Log.e("Response_error", "" + error.toString())
                    // Throwable.toString gives the bare class name only when the message is null,
                    // so this matches a ClientError without a message.
                    if ("com.android.volley.ClientError" == "" + error.toString()) {
                        AppConstants.call_work_in_progress_activity(this)
                    }
                    // Dismiss Progress Bar
                    AppConstants.Dismiss_Progress_bar(
                        this
                    )
                }) {
                // Volley calls this while building the body, so the text is read then, not at
                // click time.
                override fun getParams(): Map<String, String> {
                    // we are putting values as parameter
                    val params = HashMap<String, String>()
                    params[AppConstants.PARAM_PLACE_NAME] =
                        edt_city_name.text.toString().trim()
                    // Caps the server's answer at six places.
                    params[AppConstants.PARAM_MAX_ROWS] =
                        "6"
                    return params
                }

                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> =
                        HashMap()
                    val loginbasicauth = AppConstants.basic(
                        AppConstants.USER_ID,
                        AppConstants.API_KEY
                    )
                    // When basic returns null, the request is sent without an Authorization
                    // header.
                    if (loginbasicauth != null) {
                        headers["Authorization"] = loginbasicauth
                    }
                    return headers
                }
            }

        // Stop caching to always check for data from server.
        stringRequest.setShouldCache(false)

        // MyApplication must already hold its instance, or the !! throws before the request is
        // queued.
        MyApplication.getInstance()!!
            .addToRequestQueue(
                stringRequest
            )

    }

    // Method for set data to adapter.
    fun adapterSet() {

        // A new adapter is built for each response because the field now points to a fresh list;
        // an empty geonames array shows an empty list.
        placesDataListAdapter = PlacesDataListAdapter(this, arrayList_placeData)

        val mLayoutManager = LinearLayoutManager(applicationContext)
        rv_city_list.layoutManager = mLayoutManager
        rv_city_list.itemAnimator = DefaultItemAnimator()
        rv_city_list.adapter = placesDataListAdapter
    }


    /*
        This Data Adapter Class for Set Data to Adapter.
     */
    class PlacesDataListAdapter(
        val context: Context,
        val placesList: ArrayList<PlacesData>
    ) :
        RecyclerView.Adapter<PlacesDataListAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.raw_places, parent, false)

            return ViewHolder(itemView)
        }

        /**
         * Each row shows the place name and the country name; tapping it ends this screen with
         * that place.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val placesData = placesList[position]

            Log.e("onBindViewHolder placesList", "" + placesList.size)
            holder.txt_city_name.text = placesData.place_name + " ,"
            // An empty language with the country code makes displayCountry give the country name
            // in the device's default locale.
            val loc = Locale("", placesData.country_code)

            holder.txt_country.text = loc.displayCountry
            val cityName = placesData.place_name
            val country_name = loc.displayCountry
            holder.ll_main.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    val returnIntent = Intent()
                    // The adapter's context must be this PlaceActivity; the whole PlacesData goes
                    // back as one JSON string.
                    returnIntent.putExtra(
                        AppConstants.Argument_OBJECT_CLASS,
                        (context as PlaceActivity).gson!!.toJson(
                            placesData
                        )
                    )
                    (context as Activity).setResult(Activity.RESULT_OK, returnIntent)
                    (context as Activity).finish()

                }
            })
        }

        override fun getItemCount(): Int {
            return placesList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The raw_places row layout must contain ll_main, txt_city_name and txt_country.
             */
            var ll_main: LinearLayout = itemView.findViewById<View>(R.id.ll_main) as LinearLayout

            // Declare Raw Views
            var txt_city_name: AppCompatTextView =
                itemView.findViewById<View>(R.id.txt_city_name) as AppCompatTextView
            var txt_country: AppCompatTextView =
                itemView.findViewById<View>(R.id.txt_country) as AppCompatTextView

        }

    }

}
