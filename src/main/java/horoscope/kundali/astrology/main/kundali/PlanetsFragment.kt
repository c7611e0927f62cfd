/*
 * Shows a table of planet positions worked out from the birth details of the saved user.
 * onCreateView decodes the user record, stored as JSON in shared preferences, into the string
 * fields below. onStart then forces setUserVisibleHint(true), which posts those fields to the
 * planets endpoint when a network is available. Each element of the JSON array reply becomes a
 * Planets object, and adapterSet binds the list to the RecyclerView. getPrefValue must run before
 * any request, because getParams reads the fields when Volley builds the body, and initView must
 * run before any reply arrives.
 */
package horoscope.kundali.astrology.main.kundali

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.Planets
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.text.DecimalFormat

import org.json.JSONArray

class PlanetsFragment: Fragment() {
    private lateinit var pageViewModel: PageViewModel
    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    private var globalContext: Context? = null
    private var user_data: UserData? = null
    private var first_name = ""
    private var last_name = ""
    private lateinit var rv_planets:RecyclerView
    private lateinit var planetsDataListAdapter: PlanetsDataListAdapter
    /**
     * Each reply replaces this list with a new one rather than clearing it, so an adapter built
     * earlier keeps the old list.
     */
    private var arrayListPalnets = ArrayList<Planets>()

    /**
     * These birth fields go into the request exactly as stored, with no parsing or validation.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        // The host activity serves as the context for network checks, dialogs, toasts and the
        // adapter.
        globalContext = activity

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_planets, container, false)
        pageViewModel.text.observe(this, Observer {

        })
        getPrefValue()
        initView(root)
        return root
    }


    fun initView(view: View){
        rv_planets = view.findViewById(R.id.rv_planets)

    }

    fun getPrefValue() {
        // A user record must already be saved under KEY_USER_DATA, because each following !!
        // throws if the string or the decoded record is null.
        val userData = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        user_data = gson!!.fromJson(userData, UserData::class.java)
        Log.e("userData", "" + userData)
        first_name = user_data!!.first_name
        last_name = user_data!!.last_name
        latitude=user_data!!.birth_latitude
        longitude=user_data!!.birth_longitude
        day=user_data!!.birth_day
        month=user_data!!.birth_month
        year=user_data!!.birth_year
        minute=user_data!!.birth_minute
        // The hour is read from the 24-hour field, so no AM/PM value is sent.
        hour=user_data!!.birth_hour_24
        timezone=user_data!!.birth_timezone
        // The saved language falls back to ENGLISH_LANG and is later sent as the Accept-language
        // header.
        language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE,AppConstants.ENGLISH_LANG)!!


    }
    /**
     * This runs when the pager marks the page visible and again from onStart, so one display can
     * send more than one request.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                // Without a network, an alert is shown and no request is made; exceptions here are
                // only logged.
                if (NetworkUtils.isNetworkAvailable(globalContext)) {
                    executePlanetsAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(globalContext)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("onCreate positiveButtonListener ", "" + e)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Calling this from onStart makes the fetch happen even if the pager never signals
        // visibility.
        setUserVisibleHint(true)
    }

    fun executePlanetsAPI() {
        val url = AppConstants.API_END_POINT + AppConstants.PLANETS_API

        val stringRequest = object : StringRequest(Request.Method.POST, url,
                object : Response.Listener<String> {
                    override fun onResponse(response: String) {
                        try {
                            Log.e("executePlanetsAPI response", "" + response)
                            // The reply must be a top-level JSON array, otherwise this throws and
                            // the catch only logs it, leaving the shown list unchanged.
                            val obj = JSONArray(response)
                            // The list is rebuilt on every reply, so repeated requests do not
                            // append duplicate rows.
                            arrayListPalnets = ArrayList()

                            for(i in 0 until obj.length())
                            {
                                val planets = Planets()
                               // JSONObject.get throws on a missing key, so one entry lacking
                               // name, sign or nakshatra abandons the whole reply.
                               planets.planet_name= obj.getJSONObject(i).get("name").toString()

                               // fullDegree may be a JSON decimal or an integral number; both are
                               // read as a double.
                               planets.degree = obj.getJSONObject(i).getDouble("fullDegree")


                               planets.sign = obj.getJSONObject(i).get("sign").toString()
                               planets.naks = obj.getJSONObject(i).get("nakshatra").toString()
                               // nakshatra_pad must be a JSON integer, or the cast throws.
                               planets.naks_pad = obj.getJSONObject(i).get("nakshatra_pad") as Int

                                arrayListPalnets.add(planets)

                                Log.e("arrayListPalnets", "" + arrayListPalnets.size)

                            }
                            // The adapter is built only after every entry has parsed.
                            adapterSet()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("executePlanetsAPI Exception", "" + e)
                        }

                    }
                }, object : Response.ErrorListener {

            // The toast shows the raw text of the VolleyError.
            override fun onErrorResponse(error: VolleyError) {
                Log.e("executePlanetsAPI Exception", "" + error)

                Toast.makeText(globalContext, error.toString(), Toast.LENGTH_LONG).show()
            }
        }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params.put(AppConstants.PARAM_DAY, day)
                params.put(AppConstants.PARAM_MONTH, month)
                params.put(AppConstants.PARAM_YEAR, year)
                params.put(AppConstants.PARAM_HOUR, hour)
                params.put(AppConstants.PARAM_MIN, minute)
                params.put(AppConstants.PARAM_LATITUDE, latitude)
                params.put(AppConstants.PARAM_LONGITUDE, longitude)
                params.put(AppConstants.PARAM_TIME_ZONE, timezone)
                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                val creds =
                        AppConstants.basic(
                                AppConstants.USER_ID,
                                AppConstants.API_KEY
                        )
                // Both headers are added only when credentials are produced, so the language
                // header is dropped along with Authorization.
                if (creds != null) {
                    headers.put("Authorization", creds)
                    headers.put("Accept-language", language_code)
                }

                return headers
            }
        }
        // Caching is turned off, so each visit fetches fresh data.
        stringRequest.setShouldCache(false)



        // The shared queue belongs to AppApplication, and Volley delivers both listeners on the
        // main thread.
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }

    fun adapterSet(){
        // A new adapter and layout manager are created on each reply, and rv_planets must already
        // be set by initView.
        planetsDataListAdapter = PlanetsDataListAdapter(globalContext, arrayListPalnets)
        val mLayoutManager = LinearLayoutManager(globalContext)
        rv_planets.setLayoutManager(mLayoutManager)
        rv_planets.setItemAnimator(DefaultItemAnimator())
        rv_planets.setAdapter(planetsDataListAdapter)
    }


    class PlanetsDataListAdapter(context: Context?,
                                 val planetDashaDataList: ArrayList<Planets>
    ) :
            RecyclerView.Adapter<PlanetsDataListAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.raw_planets, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(
                holder: ViewHolder,
                position: Int
        ) {
            val result = planetDashaDataList.get(position)
            Log.e("onBindViewHolder planetDashaDataList", "" + planetDashaDataList.size)
            // Rows show abbreviations: the first three characters of the planet and sign names and
            // the first four of the nakshatra, so "Jupiter" becomes "Jup". Each string must be at
            // least that long.
            holder.txt_planet_name.text=result.planet_name!!.substring(0,3)
            holder.txt_sign.text=result.sign!!.substring(0,3)
            holder.txt_naks.text=result.naks!!.substring(0,4)
            holder.txt_naks_pad.text=result.naks_pad.toString()
            // The pattern keeps up to four decimals and drops trailing zeros: 123.456789 becomes
            // "123.4568" and 15.0 becomes "15".
            holder.txt_degree.text= DecimalFormat("###.####").format(result.degree)

        }

        override fun getItemCount(): Int {
            return planetDashaDataList.size
        }

        /**
         * Each inflated row looks up its five text views once, and later binds reuse them.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var txt_planet_name: AppCompatTextView = itemView.findViewById(R.id.txt_planet_name)
            var txt_sign: AppCompatTextView = itemView.findViewById(R.id.txt_sign)
            var txt_degree: AppCompatTextView = itemView.findViewById(R.id.txt_degree)
            var txt_naks: AppCompatTextView = itemView.findViewById(R.id.txt_naks)
            var txt_naks_pad: AppCompatTextView = itemView.findViewById(R.id.txt_naks_pad)

        }
    }
}
