/*
 * Shows a list of remedy texts taken from a POST request built from the stored user's birth
 * details. The raw JSON body is cached in shared preferences under a Hindi or an English key,
 * chosen by the selected language. onCreate loads the birth data and either finds a cached body or
 * starts the request. onCreateView binds the views and renders any cached body, and onStart
 * requests again whenever the network is up. Each successful body is stored and passed to
 * responseData, which fills the heading and the RecyclerView; getPrefValue must run before a
 * request goes out, since the request reads this fragment's public fields.
 */
package horoscope.kundali.astrology.main.sadhesati

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.kundali.PageViewModel
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONArray
import org.json.JSONObject

class RemediesFragment : Fragment() {
    lateinit  var rv_remedies: RecyclerView
    lateinit var txt_remedies: AppCompatTextView
    lateinit var remediesAdapter: RemediesAdapter
    var remedies_array: ArrayList<String>? = null
    private lateinit var pageViewModel: PageViewModel
  
    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null

    private var user_data: UserData? = null

    private var first_name = ""
    private var last_name =""

    /**
     * Public so that RemediesStringRequest can read them as request parameters; each is copied as
     * stored from UserData, with hour taken from the 24-hour field.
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
     * The value "hi" picks the Hindi cache key and any other value picks the English one; it is
     * also sent as the Accept-language header.
     */
    var language_code = ""

    private var name = ""
    /**
     * Set to the hosting activity in onCreate; the visibility handler and the error listener use
     * it for the network check, the alert and the toast.
     */
    private var globalContext: Context? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        globalContext = activity


        try {
            // The birth data and language are read before the cache lookup and the request use them.
            getPrefValue()
            // The cache is kept per language, so after a language switch the other key is empty
            // and a fresh request is made.
            if (language_code == "hi") {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_SADHESATI_REMEDIES_API_HI)

            } else {
                apiSavedData = mySharedPreferences!!.getString(MySharedPreferences.KEY_SADHESATI_REMEDIES_API_EN)

            }
            if (TextUtils.isEmpty(apiSavedData)) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    executeAPI()

                } else {
                    ViewUtils.showAlertDialog_InterNet(activity)
                }
            } else {
                Log.e("apiSavedData = ", "" + apiSavedData)
                // The saved response is parsed in onCreateView, once the views are bound.

            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("onCreate positiveButtonListener ", "" + e)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =
            inflater.inflate(R.layout.fragment_sadhesati_remedies, container, false)
        pageViewModel.text.observe(this, { s: String? -> })


        // Runs again so the request fields and the language reflect the preferences at the time
        // the view is created, not only at onCreate.
        getPrefValue()
        initView(root)
        // Only a body found in onCreate is rendered here; a body arriving later from the network
        // is rendered by the response listener, which does not update apiSavedData.
        if (!TextUtils.isEmpty(apiSavedData)) {
            responseData(apiSavedData!!)
        }
        return root

    }

    /**
     * With no stored user record, Gson yields null and the first !! on user_data throws; only the
     * call from onCreate sits inside a try.
     */
    fun getPrefValue() {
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
        hour = user_data!!.birth_hour_24
        timezone = user_data!!.birth_timezone
        language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!


    }

    fun initView(view: View) {
        rv_remedies = view.findViewById(R.id.rv_remedies)
        txt_remedies = view.findViewById(R.id.txt_remedies)

    }

    /**
     * Holds the cached body read in onCreate; an empty string means nothing is cached for the
     * current language.
     */
    private var apiSavedData: String? = ""
    /**
     * Each call with true sends a new request when the network is up, whether or not a cached body
     * exists; onStart calls it, so the list is refreshed every time the fragment starts.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                if (NetworkUtils.isNetworkAvailable(globalContext)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(globalContext)
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e("onCreate positiveButtonListener ", "" + e)
            }

        }
    }

    override fun onStart() {
        super.onStart()

        setUserVisibleHint(true)
    }

    fun executeAPI() {
        var url: String = AppConstants.API_END_POINT + AppConstants.SADHESATI_REMEDIES_API
        val stringRequest = RemediesStringRequest(this@RemediesFragment,
            url,
            Response.Listener { response ->

                if (!TextUtils.isEmpty(response)) {
                    if(!TextUtils.isEmpty(response) ){
                        // The body is cached before parsing; if parsing then fails, responseData
                        // clears this same key.
                        if(language_code == "hi"){
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_SADHESATI_REMEDIES_API_HI, response)

                        }else{
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_SADHESATI_REMEDIES_API_EN, response)

                        }
                        responseData(response)

                    }

                }
            }, Response.ErrorListener { error: VolleyError ->
                Log.e("Response_error", "" + error.toString())
                // VolleyError keeps Throwable.toString, so this equality holds only for a
                // ClientError with no message; one that carries a message has the message appended
                // and falls through to the toast.
                if ("com.android.volley.ClientError" == "" + error.toString()) {
                    AppConstants.call_work_in_progress_activity(activity)
                } else if (error !is AuthFailureError) {
                    AppToast.lBottom(globalContext!!, globalContext!!.getString(R.string.something_went_wrong_please_try_again_later))
                }

            })
        // Volley's own cache is off; the fragment keeps its copy in shared preferences instead.
        stringRequest.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)

    }
    /**
     * The catch below is reached for a body that is not an object with a "remedies" array, or
     * whose array is empty, because get(0) then fails.
     */
    fun responseData(response: String) {
        try {
            Log.e("executeAPI response", "" + response)
            var jo: JSONObject = JSONObject(response)
            var ja_remedies: JSONArray = jo.getJSONArray("remedies")
            Log.e("remedies", "" + ja_remedies)

            txt_remedies.setText(ja_remedies.get(0).toString())

            // The first entry is shown as the heading; the list takes the entries after it, except the last one
            remedies_array = ArrayList()
            // For a 5-entry array, index 0 is the heading, indexes 1 to 3 are listed and index 4
            // is dropped; with one or two entries the list is empty.
            for (i: Int in 1 until (ja_remedies.length())-1) {
                Log.e("remedies", "" + ja_remedies.get(i))

                remedies_array!!.add(ja_remedies.get(i).toString())

            }
            Log.e("remedies_array", "" + remedies_array!!.size)
            //adapter set
            adapterSet()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("executeAPI Exception", "" + e)
            // A body that cannot be parsed is not kept, so the next open requests it again.
            if (language_code == "hi") mySharedPreferences!!.putString(MySharedPreferences.KEY_SADHESATI_REMEDIES_API_HI, "") else mySharedPreferences!!.putString(MySharedPreferences.KEY_SADHESATI_REMEDIES_API_EN, "")

        }

    }

    fun adapterSet() {

        // A new adapter replaces the old one on every render; the !! throws if the fragment is no
        // longer attached, which the caller's try catches.
        remediesAdapter = activity?.let { RemediesAdapter(it, remedies_array) }!!
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        rv_remedies.layoutManager = mLayoutManager
        rv_remedies.itemAnimator = DefaultItemAnimator()
        rv_remedies.adapter = remediesAdapter

    }


    /***
     * Recycler View Adapter
     */

    class RemediesAdapter(context: Context,lifeDetailsList: ArrayList<String>?) :
        RecyclerView.Adapter<RemediesAdapter.ViewHolder>() {


        /**
         * Holds the same list object as the fragment's remedies_array; the fragment assigns a new
         * list before each new adapter, so an existing adapter's list is never changed.
         */
        val lifeDetailsList: ArrayList<String>?

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.raw_sadhesati_remedies, parent, false)
            return ViewHolder(itemView)

        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val lifeDetails = lifeDetailsList?.get(position)
            Log.e("onBindViewHolder lifeDetailsList", "" + lifeDetailsList!!.size)
            holder.txt_remedies.text = lifeDetailsList!!.get(position)

        }

        override fun getItemCount(): Int {
            return lifeDetailsList!!.size
        }


        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var txt_remedies: AppCompatTextView = itemView.findViewById(R.id.txt_remedies)


        }

        init {
            this.lifeDetailsList = lifeDetailsList
        }
    }

}
