/*
 * Lets the user search for a place by name, lists the matches and hands the chosen one back to the
 * calling activity. onCreate reads the title from the intent extras, binds the header and search
 * views, and loads a banner ad. Tapping the search row posts the typed name to a geo-details
 * endpoint through the application's Volley queue. The "geonames" array in the reply is parsed
 * with Gson into PlacesData items, which replace the list, and a new PlacesDataListAdapter is
 * attached for them. Tapping a row puts that item, as JSON, into the result intent with RESULT_OK
 * and finishes the activity.
 */
package horoscope.kundali.astrology.main.activity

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

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.PlacesData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class PlaceActivity : AppCompatActivity() , View.OnClickListener {
    /**
     * Stays empty when the intent carries no extras, so the header then shows no title.
     */
    private var strHeader: String = ""
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private var bundle_data: Bundle? = null
    private lateinit var mySharedPreferences: MySharedPreferences

    /**
     * Replaced with a new list on each successful response rather than cleared; the adapter keeps
     * the list it was built with.
     */
    private var arrayList_placeData: ArrayList<PlacesData> = ArrayList()
    lateinit var edt_city_name: AppCompatEditText
    private lateinit var ll_search_place: LinearLayout
    private lateinit var rv_city_list: RecyclerView
    private lateinit var placesDataListAdapter: PlacesDataListAdapter
    /**
     * Set in onCreate before any request can run; the adapter reaches it through a cast of its
     * context to reuse the same instance for serializing.
     */
    private var gson: Gson? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_places)
        ViewUtils.set_FirebaseAnalytics_Events(this,"Search Places")
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        // Add Banner Ad //
        val ll = findViewById<View>(R.id.ad_view_container) as LinearLayout
        AppAdmob.loadBannerAds(this, ll)
    }

    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            // Read only when extras exist, and must run before init_view_header, which copies
            // strHeader into the title view.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }
    }

    fun init_view_header() {
        txt_header = findViewById<View>(R.id.txt_header_title) as AppCompatTextView
        img_back_arrow = findViewById<View>(R.id.img_back_arrow) as AppCompatImageView
        img_info = findViewById<View>(R.id.img_info) as AppCompatImageView

        // The back arrow is the only header action here, so the info icon is hidden.
        img_back_arrow.setVisibility(View.VISIBLE)
        img_info.setVisibility(View.GONE)
        img_back_arrow.setOnClickListener(this)

        set_header()
    }


    fun set_header() {
        txt_header.setText(strHeader)
    }


    fun initView() {
        edt_city_name = findViewById<View>(R.id.edt_city_name) as AppCompatEditText
        ll_search_place = findViewById<View>(R.id.ll_search_place) as LinearLayout
        rv_city_list = findViewById<View>(R.id.rv_city_list) as RecyclerView
    }

    fun set_On_Click() {
        ll_search_place.setOnClickListener(this)

    }


    override fun onClick(view: View) {
        if (view.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()
        } else if (view.id == R.id.ll_search_place) {
            // An empty field shows a toast and sends no request.
            if (!TextUtils.isEmpty(edt_city_name.text)) {
                try {
                    KeyboardUtils.hideSoftInput(this, this)
                    // When offline, any open progress dialog is dismissed and the internet alert
                    // is shown instead of calling the API.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        AppConstants.Custom_Progress_bar(this, getString(R.string.search_city))
                        // The progress dialog is shown first, and every callback path in
                        // executeAPI dismisses it again.
                        executeAPI()
                    } else {
                        AppConstants.Dismiss_Progress_bar(this)
                        ViewUtils.showAlertDialog_InterNet(this)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("onCreate positiveButtonListener ", "" + e)
                }

            } else {
                Toast.makeText(this, getString(R.string.error_city_search), Toast.LENGTH_LONG).show()
            }
        }
    }

    fun executeAPI() {
        val url_Workshop_data: String =
            AppConstants.API_END_POINT + AppConstants.GEO_DETAILS_API
        val stringRequest: StringRequest =
            object : StringRequest(Method.POST, url_Workshop_data, Response.Listener { response: String ->
                try {
                    Log.e("executeAPI response", "" + response)
                    // A reply without a "geonames" array throws here, and the catch below keeps
                    // the previous list and adapter on screen.
                    var jsonObject = JSONObject(response)
                    var jsonArray: JSONArray = jsonObject.getJSONArray("geonames")
                    arrayList_placeData = ArrayList<PlacesData>()
                    for (i in 0 until jsonArray.length()) {
                        var data = PlacesData()
                        val jsonObject1 = jsonArray.getJSONObject(i)
                        // Each element is turned back into a string and mapped onto PlacesData by
                        // Gson; the default PlacesData is kept only if that string is empty.
                        if (!TextUtils.isEmpty(jsonObject1.toString())) {
                            data = gson!!.fromJson<PlacesData>(jsonObject1.toString(), object : TypeToken<PlacesData>() {}.type)
                        }
                        arrayList_placeData.add(data)
                        Log.e("arrayList_placeData","" + arrayList_placeData.size)
                    }
                    // Rebuilds the list UI from the new data; for example, four geonames entries
                    // give four rows.
                    adapterSet()
                    AppConstants.Dismiss_Progress_bar(this)

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("executeAPI Exception", "" + e)
                    AppConstants.Dismiss_Progress_bar(this)

                }
            }, Response.ErrorListener { error ->
                Log.e("Response_error", "" + error)
                // Matches only when the error's string form is exactly the class name, which for a
                // Throwable means a Volley ClientError (a 4xx reply) with no message; only that
                // case opens the work-in-progress screen.
                if ("com.android.volley.ClientError" == "" + error) {
                    AppConstants.call_work_in_progress_activity(this)
                }

                AppConstants.Dismiss_Progress_bar(this)

            }) {
                // Sent as a form body. Volley calls this while building the request, so it sends
                // the field's text as it is at that moment. The row limit of "6" caps the reply at
                // six places.
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params[AppConstants.PARAM_PLACE_NAME] = edt_city_name.getText().toString().trim()
                    params[AppConstants.PARAM_MAX_ROWS] = "6"
                    return params
                }

                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    // The Authorization header is added only when basic() returns a value;
                    // otherwise the request goes out without it.
                    val loginAuth: String? = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                    if (loginAuth != null) {
                        params["Authorization"] = loginAuth
                    }
                    return params
                }
            }
        // Caching is off, so repeating the same search still calls the API.
        stringRequest.setShouldCache(false)
        // The request queue is owned by the application singleton, not by this activity.
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    fun adapterSet() {
        // Each search creates a new adapter, layout manager and animator instead of notifying the
        // old adapter.
        placesDataListAdapter = PlacesDataListAdapter(this, arrayList_placeData)
        var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
        rv_city_list.setLayoutManager(layoutManager)
        rv_city_list.setItemAnimator(DefaultItemAnimator())
        rv_city_list.setAdapter(placesDataListAdapter)
    }

    /**
     * Its context must be a PlaceActivity, because a row tap casts it to reach gson and to set the
     * activity's result.
     */
    class PlacesDataListAdapter(val context: Context, val placesList: ArrayList<PlacesData>) :
        RecyclerView.Adapter<PlacesDataListAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_places, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val data = placesList[position]
            Log.e("onBindViewHolder placesList","" + placesList.size)
            // A trailing comma joins the name to the country shown beside it; for example, "Pune"
            // is shown as "Pune ,".
            holder.txt_city_name.text = "" + data.place_name + " ,"
            // The country code becomes a Locale whose display country is given in the device's
            // language, for example "IN" shows as "India" on an English device.
            val locale = Locale("", data.country_code)
            val country = locale.displayCountry
            holder.txt_country.text = "" + locale.displayCountry
            val place_name=data.place_name
            val countryName=country
            holder.ll_main.setOnClickListener {
                val intent: Intent = Intent()
                // The whole PlacesData is returned as JSON under argument_OBJECT_CLASS, for the
                // caller to parse back from the result intent.
                intent.putExtra(AppConstants.argument_OBJECT_CLASS, (context as PlaceActivity).gson!!.toJson(data))
                (context as Activity).setResult(Activity.RESULT_OK, intent)
                (context as Activity).finish()
            }
        }

        override fun getItemCount(): Int {
            return placesList.size
        }

        /**
         * Looks up the three row views once per holder so binding only sets text and the click
         * listener.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var txt_city_name: AppCompatTextView = itemView.findViewById<View>(R.id.txt_city_name) as AppCompatTextView
            var txt_country: AppCompatTextView = itemView.findViewById<View>(R.id.txt_country) as AppCompatTextView
            var ll_main: LinearLayout = itemView.findViewById<View>(R.id.ll_main) as LinearLayout
        }
    }

}
