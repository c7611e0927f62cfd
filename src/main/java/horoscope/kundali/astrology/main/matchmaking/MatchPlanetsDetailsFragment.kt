/*
 * Shows two lists of planet details for a match: one for the stored user and one for the partner.
 * The user's birth data comes from a JSON profile in shared preferences. The partner's comes from
 * fields on the hosting MatchingDetailsActivity. Both are sent in one POST request, and the reply
 * fills two RecyclerViews through two near-identical adapters. getPrefValue must run before
 * executeAPI, because getParams reads the fields it fills. initView must run before adapterSet,
 * because adapterSet sets up the views it finds. A fresh request goes out on every onStart and on
 * every visible-hint call with true.
 */
package horoscope.kundali.astrology.main.matchmaking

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
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.kundali.PageViewModel
import horoscope.kundali.astrology.main.matchmaking.PlanetDetailsModel.FemalePlanetDetail
import horoscope.kundali.astrology.main.matchmaking.PlanetDetailsModel.MalePlanetDetail
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.prefs.MySharedPreferences.Companion.KEY_SELECTED_LANGUAGE
import horoscope.kundali.astrology.main.prefs.MySharedPreferences.Companion.KEY_USER_DATA
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.API_KEY
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.ENGLISH_LANG
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.MATCH_PLANETS_DETAILS
import horoscope.kundali.astrology.main.utils.AppConstants.Companion.USER_ID
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

/**
 * The birth fields, language, lists and adapters are shared state. They are written by
 * getPrefValue and the response listener, and read later by getParams, getHeaders and adapterSet.
 */
class MatchPlanetsDetailsFragment : Fragment() {
    private lateinit var pageViewModel: PageViewModel
    private var mySharedPreferences: MySharedPreferences? = null
    private var bundle_data: Bundle? = null
    private var gson: Gson? = null
    private var user_data: UserData?=null
    private var gender: Int?=null
    private var globalContext: Context? = null
    private lateinit var rv_current_user: RecyclerView
    private lateinit var rv_partner: RecyclerView
    private var first_name: String? = ""
    private var last_name: String? = ""
    /**
     * Birth fields of the stored user, empty until getPrefValue fills them. getParams sends them
     * as the male parameters.
     */
    var day: String = ""
    var month: String = ""
    var year: String = ""
    var hour: String = ""
    var minute: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var timezone: String = ""
    /**
     * Sent as the Accept-language header; getPrefValue falls back to ENGLISH_LANG when no language
     * is stored.
     */
    var language_code : String = ""

    /**
     * Set in onAttach. getParams dereferences it with !!, so a request can only be built while the
     * host is a MatchingDetailsActivity whose partner fields are set.
     */
    var matchingDetailsActivity: MatchingDetailsActivity? = null
    /**
     * Both lists are replaced whole by each successful response, not appended to, and adapterSet
     * wraps the current lists.
     */
    private var arrayList_FemalePlanetDetail = ArrayList<FemalePlanetDetail>()
    private var arrayList_MalePlanetDetail = ArrayList<MalePlanetDetail>()
    private lateinit var malePlanetDetailAdapter: MalePlanetDetailAdapter
    private lateinit var femalePlanetDetailAdapter: FeMalePlanetDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, not shared with the activity.
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }

        gson = Gson()
        // Kept for the network check, the no-internet dialog and the Toasts, which run from
        // setUserVisibleHint and the Volley callbacks.
        globalContext=activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_matching_planets_details, container, false)
        pageViewModel.text.observe(this, Observer {
        })
        // Profile fields are loaded before the view is returned, so they are ready when onStart
        // triggers the request.
        getPrefValue()
        initView(root)
        return root
    }

    /**
     * onAttach runs before onCreate and onStart, so the activity reference is in place before any
     * request can be queued.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MatchingDetailsActivity) {
            matchingDetailsActivity = context
        } else {
            matchingDetailsActivity = null
        }

    }

    /**
     * Gson returns null for a null string, so a missing KEY_USER_DATA entry makes the user_data!!
     * dereferences below throw NullPointerException.
     */
    fun getPrefValue(){

        val userData= mySharedPreferences!!.getString(KEY_USER_DATA)
        user_data=gson!!.fromJson(userData, UserData::class.java)
        Log.e("userData", ""+userData)

        first_name=user_data!!.first_name
        last_name=user_data!!.last_name
        latitude=user_data!!.birth_latitude
        longitude=user_data!!.birth_longitude
        day=user_data!!.birth_day
        month=user_data!!.birth_month
        year=user_data!!.birth_year
        minute=user_data!!.birth_minute
        // The stored hour is already in 24-hour form, so no AM/PM conversion is done on the user's
        // side, unlike the partner's.
        hour=user_data!!.birth_hour_24
        timezone=user_data!!.birth_timezone
        gender=user_data!!.gender

        language_code=mySharedPreferences!!.getString(KEY_SELECTED_LANGUAGE, ENGLISH_LANG)!!
    }

    fun initView(view: View) {
        rv_current_user=view.findViewById(R.id.rv_current_user)
        rv_partner=view.findViewById(R.id.rv_partner)
    }
    //  method is used checking the user visible hint
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each true call queues a new request; with onStart also calling this, the same data can
        // be fetched more than once.
        if (isVisibleToUser) {
            try {
                if (NetworkUtils.isNetworkAvailable(globalContext)) {
                    executeAPI()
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
        // Forces the visible path on every start, so the data loads even when no pager ever calls
        // setUserVisibleHint.
        setUserVisibleHint(true)
    }

    fun executeAPI() {

        val url = AppConstants.API_END_POINT + MATCH_PLANETS_DETAILS

        // The request is a POST whose body is form-encoded from getParams. The reply is handled as
        // a raw string and parsed with Gson in the listener.
        val jsonObjReq = object : StringRequest(
            Method.POST,
            url,
            Response.Listener { response ->
                try {
                    // Any parse or cast failure, and any exception from adapterSet, is caught here,
                    // logged and shown in a Toast. The lists and the RecyclerViews then keep whatever they
                    // held before.
                    val matching_details_model = gson!!.fromJson(response, PlanetDetailsModel::class.java)

                    Log.e("MATCH_PLANETS_DETAILS response", "" + response)
                    arrayList_MalePlanetDetail = matching_details_model.malePlanetDetails as ArrayList<MalePlanetDetail>
                    arrayList_FemalePlanetDetail=matching_details_model.femalePlanetDetails as ArrayList<FemalePlanetDetail>

                    adapterSet()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("MATCH_PLANETS_DETAILS Exception", "" + e)
                    Toast.makeText(
                        globalContext,
                        e.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }, Response.ErrorListener { error ->
                Toast.makeText(
                    globalContext,
                    error.toString(),
                    Toast.LENGTH_LONG
                ).show()
            }) {

            /**
             * Passing some request headers
             */
            override fun getHeaders(): Map<String, String> {
                // Both headers are added only when credentials is non-null; otherwise an empty map
                // is returned, and Accept-language is left out too.
                val headers = HashMap<String, String>()

                // add headers <key,value>
                val credentials = AppConstants.basic(USER_ID, API_KEY)
                if (credentials != null) {
                    headers["Authorization"] = credentials
                    headers["Accept-language"] = language_code
                }
                return headers
            }

            // The stored user always fills the male parameters and the partner the female ones;
            // the stored gender is not consulted.
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params[AppConstants.PARAM_MALE_DAY] = day
                params[AppConstants.PARAM_MALE_MONTH] = month
                params[AppConstants.PARAM_MALE_YEAR] = year
                params[AppConstants.PARAM_MALE_HOUR] = hour
                params[AppConstants.PARAM_MALE_MIN] = minute
                params[AppConstants.PARAM_MALE_LATITUDE] = latitude
                params[AppConstants.PARAM_MALE_LONGITUDE] = longitude
                params[AppConstants.PARAM_MALE_TIME_ZONE] = timezone

                // The partner date is split on "-" and read as day, month and year. A value with
                // fewer than three parts makes split[1] or split[2] throw
                // ArrayIndexOutOfBoundsException.
                val data:String= matchingDetailsActivity!!.partner_birth_date!!
                val split:Array<String> =data.split("-").toTypedArray()
                Log.e("Day", "" +split[0])
                Log.e("month", "" +split[1])
                Log.e("Year", "" +split[2])

                val time:String= matchingDetailsActivity!!.partner_birth_time!!
                // The time is expected as "hh:mm AM" or "hh:mm PM". For example, "07:45 PM" gives
                // "07", and the minute part "45 PM" splits on the space to "45" and "PM", so the
                // 24-hour hour 19 and the minute 45 are sent.
                val time_split:Array<String> =time.split(":").toTypedArray()
                val min_pre_split:Array<String> =time_split[1].split(" ").toTypedArray()
                Log.e("Min Pre", "" +min_pre_split[0])
                Log.e("Hour", "" +time_split[0])

                // For example, "05-11-1994" sends day "05", month "11" and year "1994", passed on
                // as strings without parsing.
                params[AppConstants.PARAM_FEMALE_DAY] = split[0]
                params[AppConstants.PARAM_FEMALE_MONTH] = split[1]
                params[AppConstants.PARAM_FEMALE_YEAR] = split[2]
                // Hour 12 wraps to 0 before the PM offset: "12:30 AM" gives 12 % 12 + 0 = 0, and
                // "12:30 PM" gives 0 + 12 = 12. A suffix other than exactly "PM" is treated as AM.
                params[AppConstants.PARAM_FEMALE_HOUR] = (time_split[0].toInt() % 12 + if (min_pre_split[1] == "PM") 12 else 0).toString()
                params[AppConstants.PARAM_FEMALE_MIN] = min_pre_split[0]
                params[AppConstants.PARAM_FEMALE_LATITUDE] =matchingDetailsActivity!!.partner_latitude.toString()
                params[AppConstants.PARAM_FEMALE_LONGITUDE] = matchingDetailsActivity!!.partner_longitude.toString()
                params[AppConstants.PARAM_FEMALE_TIME_ZONE] = matchingDetailsActivity!!.partner_timezone.toString()
                return params
            }

        }

        // Adding request to request queue
        jsonObjReq.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(jsonObjReq)
    }



    /**
     * Each call builds new adapters and layout managers from the current lists, replacing whatever
     * the RecyclerViews showed. context!! requires the fragment to still be attached when the
     * response arrives.
     */
    fun adapterSet() {

        malePlanetDetailAdapter = MalePlanetDetailAdapter(
            context!!,
            arrayList_MalePlanetDetail
        )
        val layoutManager = LinearLayoutManager(activity)
        rv_current_user.layoutManager = layoutManager
        rv_current_user.itemAnimator = DefaultItemAnimator()
        rv_current_user.adapter = malePlanetDetailAdapter

        femalePlanetDetailAdapter = FeMalePlanetDetailAdapter(
            context!!,
            arrayList_FemalePlanetDetail
        )
        val layoutManager1 = LinearLayoutManager(activity)
        rv_partner.layoutManager = layoutManager1
        rv_partner.itemAnimator = DefaultItemAnimator()
        rv_partner.adapter = femalePlanetDetailAdapter
    }



    /**
     * Binds one row per MalePlanetDetail using the raw_match_planets_details layout. The female
     * adapter uses the same layout, so both lists show the same columns.
     */
    class MalePlanetDetailAdapter(context: Context, val malePlanetDetailList: ArrayList<MalePlanetDetail>) :
        RecyclerView.Adapter<MalePlanetDetailAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.raw_match_planets_details, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val malePlanetDetails = malePlanetDetailList.get(position)

        Log.e("onBindViewHolder pujaDataList", "" + malePlanetDetailList.size)

            // Rows are numbered from 1, so position 0 shows "1".
            holder.txt_planets_number.text=""+(position+1)
            holder.txt_name.text=malePlanetDetails.name
            holder.txt_planet_position.text=malePlanetDetails.planetAwastha
            holder.txt_sign.text=malePlanetDetails.sign
            // signLord is converted with toString, while the other fields are assigned directly.
            holder.txt_sign_lord.text=malePlanetDetails.signLord.toString()
            holder.txt_nakshatra.text=malePlanetDetails.nakshatra
            holder.txt_nakshatra_lord.text=malePlanetDetails.nakshatraLord

        }

        override fun getItemCount(): Int {
            return malePlanetDetailList.size
        }

        /**
         * The seven text views are looked up once when a row is inflated; onBindViewHolder then
         * only sets their text, also on recycled rows.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


            var txt_planets_number: AppCompatTextView


            var txt_name: AppCompatTextView


            var txt_planet_position: AppCompatTextView

            var txt_sign: AppCompatTextView
            var txt_sign_lord: AppCompatTextView
            var txt_nakshatra: AppCompatTextView
            var txt_nakshatra_lord: AppCompatTextView


            init {

                txt_planets_number=itemView.findViewById(R.id.txt_planets_number)
                txt_name=itemView.findViewById(R.id.txt_name)
                txt_planet_position=itemView.findViewById(R.id.txt_planet_position)

                txt_sign=itemView.findViewById(R.id.txt_sign)
                txt_sign_lord=itemView.findViewById(R.id.txt_sign_lord)
                txt_nakshatra=itemView.findViewById(R.id.txt_nakshatra)
                txt_nakshatra_lord=itemView.findViewById(R.id.txt_nakshatra_lord)

            }
        }
    }


    /**
     * Mirrors MalePlanetDetailAdapter field for field, but reads FemalePlanetDetail entries for
     * the partner list.
     */
    class FeMalePlanetDetailAdapter(context: Context, val femalePlanetDetailList: ArrayList<FemalePlanetDetail>) :
        RecyclerView.Adapter<FeMalePlanetDetailAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.raw_match_planets_details, parent, false)
            return ViewHolder(view)
        }

        /**
         * As in the male adapter, the shown number is position plus one, and signLord goes through
         * toString.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val femalePlanetDetails = femalePlanetDetailList.get(position)

            Log.e("onBindViewHolder femalePlanetDetailList", "" + femalePlanetDetailList.size)

            holder.txt_planets_number.text=""+(position+1)
            holder.txt_name.text=femalePlanetDetails.name
            holder.txt_planet_position.text=femalePlanetDetails.planetAwastha
            holder.txt_sign.text=femalePlanetDetails.sign
            holder.txt_sign_lord.text=femalePlanetDetails.signLord.toString()
            holder.txt_nakshatra.text=femalePlanetDetails.nakshatra
            holder.txt_nakshatra_lord.text=femalePlanetDetails.nakshatraLord

        }

        override fun getItemCount(): Int {
            return femalePlanetDetailList.size
        }

        /**
         * Same lookups as the male ViewHolder, done once per inflated row so rebinding only
         * changes text.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


            var txt_planets_number: AppCompatTextView


            var txt_name: AppCompatTextView


            var txt_planet_position: AppCompatTextView

            var txt_sign: AppCompatTextView
            var txt_sign_lord: AppCompatTextView
            var txt_nakshatra: AppCompatTextView
            var txt_nakshatra_lord: AppCompatTextView


            init {

                txt_planets_number=itemView.findViewById(R.id.txt_planets_number)
                txt_name=itemView.findViewById(R.id.txt_name)
                txt_planet_position=itemView.findViewById(R.id.txt_planet_position)

                txt_sign=itemView.findViewById(R.id.txt_sign)
                txt_sign_lord=itemView.findViewById(R.id.txt_sign_lord)
                txt_nakshatra=itemView.findViewById(R.id.txt_nakshatra)
                txt_nakshatra_lord=itemView.findViewById(R.id.txt_nakshatra_lord)

            }
        }
    }

}
