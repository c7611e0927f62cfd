/*
 * Reads the stored user's birth details from shared preferences, posts them to a remote endpoint
 * through the app's Volley request queue, and shows the returned sign, type and a table of
 * per-sign points. onCreateView loads the preferences and binds the views. onStart then forces the
 * visibility hook, which either sends the request or shows a no-internet alert. On success, the
 * response listener parses twelve sign objects into a list in fixed order, and displayData puts a
 * new adapter over that list. The nested adapter renders each list element as one row of planet
 * values plus a total.
 */
package horoscope.kundali.astrology.main.kundali

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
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

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.Ashatakvarga
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

class AshtakvargaFragment : Fragment() {

    private var first_name: String = ""
    private var last_name: String = ""
    private var gson: Gson? = null
    private var mySharedPreferences: MySharedPreferences? = null
    private var globalContext: Context? = null
    private lateinit var pageViewModel: PageViewModel
    private lateinit var txt_type: AppCompatTextView
    private lateinit var txt_sign: AppCompatTextView
    private var rv_ashtak: RecyclerView? = null
    /**
     * The birth fields below are copied from UserData in getPrefValue and read only later, when
     * Volley asks getParams for the POST body, so getPrefValue must run before any request is
     * sent.
     */
    var day = ""
    var month= ""
    var year= ""
    var hour = ""
    var minute = ""
    var latitude = ""
    var longitude = ""
    var timezone = ""
    /**
     * Sent as the Accept-language header; it falls back to AppConstants.ENGLISH_LANG when no
     * language has been stored.
     */
    var language_code = ""
    private var user_data: UserData? = null
    /**
     * Replaced with a new list on each successful response before the twelve rows are added, so a
     * repeated request never appends to the previous rows.
     */
    private var arrayList_ashatakvarga: ArrayList<Ashatakvarga> =  ArrayList()
    private lateinit var ashtakVargaDataListAdapter: AshtakVargaDataListAdapter
    /**
     * type and sign hold the values from the response's ashtak_varga object until displayData
     * copies them into the text views.
     */
    private var type: String = ""
    private var sign: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        // If the fragment has no context here, this stays null and the !! in getPrefValue throws.
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        // The host activity captured here is used for the network check, the alert dialog, the
        // toasts and the adapter.
        globalContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_ashtakvarga_details, container, false)

        pageViewModel.text.observe(this, Observer<String> {

        })
        // Preferences are loaded before the views are bound. Both must be done before a response
        // arrives, since displayData writes to the views set in initView.
        getPrefValue()
        initView(rootView)
        return rootView
    }

    /**
     * Assigns the lateinit text views that displayData writes to. Reading them before this call
     * throws UninitializedPropertyAccessException.
     */
    fun initView( view: View) {
        txt_type = view.findViewById<View>(R.id.txt_type) as AppCompatTextView
        txt_sign = view.findViewById<View>(R.id.txt_sign) as AppCompatTextView
        rv_ashtak = view.findViewById<View>(R.id.rv_ashtak) as RecyclerView
    }

    fun getPrefValue() {
        // The stored user JSON is mapped by Gson onto UserData. If it yields null, the !! accesses
        // below throw and the fragment fails while creating its view.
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
        // hour takes the 24-hour birth field, so a 3 pm birth is sent as 15.
        hour = user_data!!.birth_hour_24
        timezone = user_data!!.birth_timezone
        language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
    }


    /**
     * When made visible, the fragment either enqueues the request or shows an alert; any exception
     * from either path is logged and swallowed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                if (NetworkUtils.isNetworkAvailable(globalContext)) executeAshtakAPI() else  ViewUtils.showAlertDialog_InterNet(globalContext)
            }catch (e: Exception){
                e.printStackTrace()
                Log.e("onCreate positiveButtonListener ", ""+e)

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Forcing the hint here means a request is sent every time the fragment starts, as well as
        // on any separate visibility change.
        setUserVisibleHint(true)
    }

    /**
     * POSTs to API_END_POINT + SARVASHTAK_API. Volley delivers both listeners on the main thread,
     * so they can touch views directly.
     */
    fun executeAshtakAPI(){
        val url =AppConstants.API_END_POINT + AppConstants.SARVASHTAK_API
        val reqData: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                try{
                    Log.e("executeAshtakAPI response", ""+response)
                    // getJSONObject throws JSONException when a key is missing. A response lacking
                    // any one of the twelve signs abandons the whole parse and shows a toast
                    // instead, and displayData is not called.
                    val jsonObject = JSONObject(response)
                    val jasonObject_ashtak_varga = jsonObject.getJSONObject("ashtak_varga")
                    Log.e("jasonObject_ashtak_varga", ""+jasonObject_ashtak_varga)

                    sign = jasonObject_ashtak_varga.get("sign").toString()
                    type = jasonObject_ashtak_varga.get("type").toString()

                    val jasonObject_ashtak_points = jsonObject.getJSONObject("ashtak_points")
                    Log.e("jasonObject_ashtak_points", ""+jasonObject_ashtak_points)
                    // A fresh list is made here, after the ashtak_varga values have parsed, so a
                    // failure before this line leaves the old list intact.
                    arrayList_ashatakvarga = ArrayList<Ashatakvarga>()

                    // The call order fixes the row order: aries becomes row 0 and pisces row 11.
                    val jasonObject_aries = jasonObject_ashtak_points.getJSONObject("aries")
                    Log.e("jasonObject_aries", ""+jasonObject_aries)
                    addDatatoArray(jasonObject_aries)

                    val jasonObject_taurus = jasonObject_ashtak_points.getJSONObject("taurus")
                    addDatatoArray(jasonObject_taurus)

                    val jasonObject_gemini = jasonObject_ashtak_points.getJSONObject("gemini")
                    addDatatoArray(jasonObject_gemini)

                    val jasonObject_cancer = jasonObject_ashtak_points.getJSONObject("cancer")
                    addDatatoArray(jasonObject_cancer)

                    val jasonObject_leo = jasonObject_ashtak_points.getJSONObject("leo")
                    addDatatoArray(jasonObject_leo)

                    val jasonObject_virgo = jasonObject_ashtak_points.getJSONObject("virgo")
                    addDatatoArray(jasonObject_virgo)

                    val jasonObject_libra = jasonObject_ashtak_points.getJSONObject("libra")
                    addDatatoArray(jasonObject_libra)

                    val jasonObject_scorpio = jasonObject_ashtak_points.getJSONObject("scorpio")
                    addDatatoArray(jasonObject_scorpio)

                    val jasonObject_sagittarius = jasonObject_ashtak_points.getJSONObject("sagittarius")
                    addDatatoArray(jasonObject_sagittarius)

                    val jasonObject_capricorn = jasonObject_ashtak_points.getJSONObject("capricorn")
                    addDatatoArray(jasonObject_capricorn)

                    val jasonObject_aquarius = jasonObject_ashtak_points.getJSONObject("aquarius")
                    addDatatoArray(jasonObject_aquarius)

                    val jasonObject_pisces = jasonObject_ashtak_points.getJSONObject("pisces")
                    addDatatoArray(jasonObject_pisces)

                    // Runs only after all twelve signs parsed, so the table never shows a partial
                    // set.
                    displayData()
                }catch (e: Exception){
                    e.printStackTrace()
                    Log.e("executeAshtakAPI Exception", ""+e)
                    Toast.makeText(globalContext, e.toString(), Toast.LENGTH_LONG).show()
                }

            }, Response.ErrorListener { error ->

                Toast.makeText(globalContext, error.toString(), Toast.LENGTH_LONG).show()

            }) {

            // Volley calls this when it builds the form-encoded body, so it sends whatever the
            // fields hold at that moment, not at request creation.
            override fun getParams(): Map<String, String> {

                val params = HashMap<String, String>()

                params.put(AppConstants.PARAM_DAY, day.toString())
                params.put(AppConstants.PARAM_MONTH, month.toString())
                params.put(AppConstants.PARAM_YEAR, year.toString())
                params.put(AppConstants.PARAM_HOUR, hour.toString())
                params.put(AppConstants.PARAM_MIN, minute.toString())

                params.put(AppConstants.PARAM_LATITUDE, latitude.toString())
                params.put(AppConstants.PARAM_LONGITUDE, longitude.toString())
                params.put(AppConstants.PARAM_TIME_ZONE, timezone.toString())

                Log.e("params", "= " + params)
                return params
            }

            override fun getHeaders(): Map<String, String> {

                val headers = HashMap<String, String>()

                // If basic returns null, neither the Authorization nor the Accept-language header
                // is added and an empty map is returned.
                val keyBasic = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (keyBasic != null) {
                    headers.put("Authorization", keyBasic)
                    headers.put("Accept-language", language_code)
                }
                return headers
            }
        }
        // Turns off Volley's response cache, so every start reaches the server.
        reqData.setShouldCache(false)
        // Hands the request to the shared queue held by the application instance; the call returns
        // before any response.
        AppApplication.getInstance()!!.addToRequestQueue(reqData)
    }

    /**
     * Builds a new adapter and layout manager on each call rather than notifying the existing
     * adapter, so the RecyclerView always shows the list created by the latest response.
     */
    private fun displayData() {
        txt_sign.text = sign
        txt_type.text = type
        ashtakVargaDataListAdapter = AshtakVargaDataListAdapter(globalContext,arrayList_ashatakvarga)
        val mLayoutManager  = LinearLayoutManager(globalContext)
        rv_ashtak!!.layoutManager = mLayoutManager
        rv_ashtak!!.itemAnimator = DefaultItemAnimator()
        rv_ashtak!!.adapter = ashtakVargaDataListAdapter
    }

    /**
     * Serializes the sign object back to a string and lets Gson map its keys onto Ashatakvarga
     * fields; keys with no matching field are ignored, and fields with no key keep their defaults.
     */
    fun addDatatoArray( jasonObject: JSONObject){
        if (!TextUtils.isEmpty(jasonObject.toString())) {
            val ashtakData = Ashatakvarga()
            // The TypeToken gives Gson the Ashatakvarga type at runtime.
            val type = object : TypeToken<Ashatakvarga?>() {}.type
            val ashtakData_fromJson: Ashatakvarga = gson!!.fromJson<Ashatakvarga>(jasonObject.toString(), type)
            arrayList_ashatakvarga.add(ashtakData_fromJson)
        }

    }

    /**
     * Keeps the list reference it was given. Because the fragment replaces its list on each
     * response, displayData has to create a new adapter for new data to appear.
     */
    class AshtakVargaDataListAdapter(
        context: Context?,
        val ashtakDataList: ArrayList<Ashatakvarga>) :
        RecyclerView.Adapter<AshtakVargaDataListAdapter.ViewHolder>() {

        // Holds the text views of a row item
        inner class ViewHolder : RecyclerView.ViewHolder {
            /**
             * Looked up once in the constructor, so binding a recycled row does not search the
             * view tree again.
             */
            var txt_sun: AppCompatTextView
            var txt_moon: AppCompatTextView
            var txt_mars: AppCompatTextView
            var txt_mercury: AppCompatTextView
            var txt_jupiter: AppCompatTextView
            var txt_venus: AppCompatTextView
            var txt_saturn: AppCompatTextView
            var txt_total_points: AppCompatTextView

            constructor(itemView: View) : super(itemView) {

                txt_sun = itemView.findViewById<View>(R.id.txt_sun) as AppCompatTextView
                txt_moon = itemView.findViewById<View>(R.id.txt_moon) as AppCompatTextView
                txt_mars = itemView.findViewById<View>(R.id.txt_mars) as AppCompatTextView
                txt_mercury = itemView.findViewById<View>(R.id.txt_mercury) as AppCompatTextView
                txt_jupiter = itemView.findViewById<View>(R.id.txt_jupiter) as AppCompatTextView
                txt_venus = itemView.findViewById<View>(R.id.txt_venus) as AppCompatTextView
                txt_saturn = itemView.findViewById<View>(R.id.txt_saturn) as AppCompatTextView
                txt_total_points = itemView.findViewById<View>(R.id.txt_total_points) as AppCompatTextView

            }
        }

        // Creates and inflates a new view for the row item
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.raw_sarvashtak, parent, false)
            return ViewHolder(view)
        }

        // Binds the data to the textview in each row
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position indexes the list directly, so row order follows insertion order, aries
            // first.
            val selectedItem = ashtakDataList[position]
            Log.e("onBindViewHolder ashtakDataList","" + ashtakDataList.size)
            // Each text view gets the matching planet field of that sign's element, and the total
            // goes into txt_total_points.
            holder.txt_sun.text = selectedItem.sun
            holder.txt_moon.text = selectedItem.moon
            holder.txt_mars.text = selectedItem.mars
            holder.txt_mercury.text = selectedItem.mercury
            holder.txt_jupiter.text = selectedItem.jupiter
            holder.txt_venus.text = selectedItem.venus
            holder.txt_saturn.text = selectedItem.saturn
            holder.txt_total_points.text = selectedItem.total
        }

        // Returns the number of items in the list
        override fun getItemCount(): Int {
            // Twelve after a complete successful parse; zero before any response.
            return ashtakDataList.size
        }
    }


}
