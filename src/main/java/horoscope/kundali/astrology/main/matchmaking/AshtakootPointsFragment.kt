/*
 * Shows a horoscope-matching score for the stored user and a partner. It reads the user's birth
 * details from shared preferences, POSTs them with the partner's details (held by the hosting
 * MatchingDetailsActivity) to an Ashtakoot points endpoint through Volley, and writes the parsed
 * result into a grid of text views. The calls run in a fixed order: onAttach saves the host
 * activity, and onCreate creates the preferences, Gson and context that getPrefValue and
 * executeAPI dereference with !!. onCreateView fills the birth fields and binds the views. onStart
 * then sends the request, whose response listener hands the parsed model to displayData.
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

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.kundali.PageViewModel
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

/**
 * Every view and helper is a nullable field assigned in a lifecycle callback and read with !!, so
 * each method depends on the callbacks before it having run.
 */
class AshtakootPointsFragment : Fragment() {
    /**
     * Filled by a safe cast in onAttach, so it is null under any other host; getParams reads the
     * partner's details from it with !!, which then throws when the request is built.
     */
    var matchingDetailsActivity: MatchingDetailsActivity? = null
    /**
     * Holds the host activity from onCreate and serves as the context for the network check, the
     * internet dialog and every toast.
     */
    private var globalContext: Context? = null

    private var mySharedPreferences: MySharedPreferences? = null

    private var gson: Gson? = null

    /**
     * These five views show the overall result: total points, received points, minimum required,
     * status and report text.
     */
    private var txt_total_point: AppCompatTextView? = null
    private var txt_received_points: AppCompatTextView? = null
    private var txt_minimum_required: AppCompatTextView? = null
    private var txt_status: AppCompatTextView? = null
    private var txt_report: AppCompatTextView? = null
    /**
     * Each of the eight koot sections has five views (male attribute, female attribute, received
     * points, total points, description), all bound in initView and filled in displayData.
     */
    private var txt_varna_male_koot_attribute: AppCompatTextView? = null
    private var txt_varna_female_koot_attribute: AppCompatTextView? = null
    private var txt_varna_received_points: AppCompatTextView? = null
    private var txt_varna_total_points: AppCompatTextView? = null
    private var txt_varna_desc: AppCompatTextView? = null
    private var txt_vashya_male_koot_attribute: AppCompatTextView? = null
    private var txt_vashya_female_koot_attribute: AppCompatTextView? = null
    private var txt_vashya_received_points: AppCompatTextView? = null
    private var txt_vashya_total_points: AppCompatTextView? = null
    private var txt_vashya_desc: AppCompatTextView? = null
    private var txt_tara_male_koot_attribute: AppCompatTextView? = null
    private var txt_tara_female_koot_attribute: AppCompatTextView? = null
    private var txt_tara_received_points: AppCompatTextView? = null
    private var txt_tara_total_points: AppCompatTextView? = null
    private var txt_tara_desc: AppCompatTextView? = null
    private var txt_yoni_male_koot_attribute: AppCompatTextView? = null
    private var txt_yoni_female_koot_attribute: AppCompatTextView? = null
    private var txt_yoni_received_points: AppCompatTextView? = null
    private var txt_yoni_total_points: AppCompatTextView? = null
    private var txt_yoni_desc: AppCompatTextView? = null
    private var txt_maitri_male_koot_attribute: AppCompatTextView? = null
    private var txt_maitri_female_koot_attribute: AppCompatTextView? = null
    private var txt_maitri_received_points: AppCompatTextView? = null
    private var txt_maitri_total_points: AppCompatTextView? = null
    private var txt_maitri_desc: AppCompatTextView? = null
    private var txt_gan_male_koot_attribute: AppCompatTextView? = null
    private var txt_gan_female_koot_attribute: AppCompatTextView? = null
    private var txt_gan_received_points: AppCompatTextView? = null
    private var txt_gan_total_points: AppCompatTextView? = null
    private var txt_gan_desc: AppCompatTextView? = null
    private var txt_bhakut_male_koot_attribute: AppCompatTextView? = null
    private var txt_bhakut_female_koot_attribute: AppCompatTextView? = null
    private var txt_bhakut_received_points: AppCompatTextView? = null
    private var txt_bhakut_total_points: AppCompatTextView? = null
    private var txt_bhakut_desc: AppCompatTextView? = null
    private var txt_nadi_male_koot_attribute: AppCompatTextView? = null
    private var txt_nadi_female_koot_attribute: AppCompatTextView? = null
    private var txt_nadi_received_points: AppCompatTextView? = null
    private var txt_nadi_total_points: AppCompatTextView? = null
    private var txt_nadi_desc: AppCompatTextView? = null


    private var bundle_data: Bundle? = null

    private var user_data: UserData? = null
    private var first_name: String? = ""
    private var last_name: String? = ""
    /**
     * Filled by getPrefValue with the stored user's birth values exactly as the JSON holds them.
     * getParams sends them unchanged as the male fields, or as the female fields after the swap.
     */
    var day: String? = ""
    var month: String? = ""
    var year: String? = ""
    var hour: String? = ""
    var minute: String? = ""
    var latitude: String? = ""
    var longitude: String? = ""
    var timezone: String? = ""
    var language_code: String = ""
    /**
     * Copied from UserData; only the value 1 makes getParams swap the male and female keys.
     */
    private var gender: Int? = 0

    /**
     * Assigned in onCreate, which runs before onCreateView, where the LiveData is observed.
     */
    private lateinit var pageViewModel: PageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        // Context is attached by onCreate, so this normally yields an instance; getPrefValue
        // dereferences it with !!.
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        globalContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle? ): View? {

        val root = inflater.inflate(R.layout.fragment_matching_ashtakoot_points, container, false)

        pageViewModel.text.observe(this, Observer {
        })
        // Runs when the view is created, so the birth fields are set before onStart sends the
        // request that reads them.
        getPrefValue()
        initView(root)

        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? gives null instead of throwing when the host is a different activity.
        matchingDetailsActivity = context as? MatchingDetailsActivity
    }

    fun getPrefValue() {
        var userData = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_USER_DATA)
        // Gson returns null for a null or empty string, so with no stored user the user_data!!
        // reads below throw inside onCreateView.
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
        // The 24-hour field is used, so the user's hour needs none of the AM/PM conversion that
        // the partner's time gets in getParams.
        hour = user_data!!.birth_hour_24
        timezone = user_data!!.birth_timezone
        gender = user_data!!.gender

        // Falls back to ENGLISH_LANG when no language is stored; the result is sent as the
        // Accept-language header.
        language_code = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!

    }

    /**
     * Each cast is non-null, so an id missing from the layout, or a view that is not an
     * AppCompatTextView, throws here while the view is created.
     */
    fun initView(root: View) {
        txt_total_point = root.findViewById<View>(R.id.txt_total_point) as AppCompatTextView
        txt_received_points = root.findViewById<View>(R.id.txt_received_points) as AppCompatTextView
        txt_minimum_required = root.findViewById<View>(R.id.txt_minimum_required) as AppCompatTextView
        txt_status = root.findViewById<View>(R.id.txt_status) as AppCompatTextView
        txt_report = root.findViewById<View>(R.id.txt_report) as AppCompatTextView
        txt_varna_male_koot_attribute = root.findViewById<View>(R.id.txt_varna_male_koot_attribute) as AppCompatTextView
        txt_varna_female_koot_attribute = root.findViewById<View>(R.id.txt_varna_female_koot_attribute) as AppCompatTextView
        txt_varna_received_points = root.findViewById<View>(R.id.txt_varna_received_points) as AppCompatTextView
        txt_varna_total_points = root.findViewById<View>(R.id.txt_varna_total_points) as AppCompatTextView
        txt_varna_desc = root.findViewById<View>(R.id.txt_varna_desc) as AppCompatTextView
        txt_vashya_male_koot_attribute = root.findViewById<View>(R.id.txt_vashya_male_koot_attribute) as AppCompatTextView
        txt_vashya_female_koot_attribute = root.findViewById<View>(R.id.txt_vashya_female_koot_attribute) as AppCompatTextView
        txt_vashya_received_points = root.findViewById<View>(R.id.txt_vashya_received_points) as AppCompatTextView
        txt_vashya_total_points = root.findViewById<View>(R.id.txt_vashya_total_points) as AppCompatTextView
        txt_vashya_desc = root.findViewById<View>(R.id.txt_vashya_desc) as AppCompatTextView
        txt_tara_male_koot_attribute = root.findViewById<View>(R.id.txt_tara_male_koot_attribute) as AppCompatTextView
        txt_tara_female_koot_attribute = root.findViewById<View>(R.id.txt_tara_female_koot_attribute) as AppCompatTextView
        txt_tara_received_points = root.findViewById<View>(R.id.txt_tara_received_points) as AppCompatTextView
        txt_tara_total_points = root.findViewById<View>(R.id.txt_tara_total_points) as AppCompatTextView
        txt_tara_desc = root.findViewById<View>(R.id.txt_tara_desc) as AppCompatTextView
        txt_yoni_male_koot_attribute = root.findViewById<View>(R.id.txt_yoni_male_koot_attribute) as AppCompatTextView
        txt_yoni_female_koot_attribute = root.findViewById<View>(R.id.txt_yoni_female_koot_attribute) as AppCompatTextView
        txt_yoni_received_points = root.findViewById<View>(R.id.txt_yoni_received_points) as AppCompatTextView
        txt_yoni_total_points = root.findViewById<View>(R.id.txt_yoni_total_points) as AppCompatTextView
        txt_yoni_desc = root.findViewById<View>(R.id.txt_yoni_desc) as AppCompatTextView
        txt_maitri_male_koot_attribute = root.findViewById<View>(R.id.txt_maitri_male_koot_attribute) as AppCompatTextView
        txt_maitri_female_koot_attribute = root.findViewById<View>(R.id.txt_maitri_female_koot_attribute) as AppCompatTextView
        txt_maitri_received_points = root.findViewById<View>(R.id.txt_maitri_received_points) as AppCompatTextView
        txt_maitri_total_points = root.findViewById<View>(R.id.txt_maitri_total_points) as AppCompatTextView
        txt_maitri_desc = root.findViewById<View>(R.id.txt_maitri_desc) as AppCompatTextView
        txt_gan_male_koot_attribute = root.findViewById<View>(R.id.txt_gan_male_koot_attribute) as AppCompatTextView
        txt_gan_female_koot_attribute = root.findViewById<View>(R.id.txt_gan_female_koot_attribute) as AppCompatTextView
        txt_gan_received_points = root.findViewById<View>(R.id.txt_gan_received_points) as AppCompatTextView
        txt_gan_total_points = root.findViewById<View>(R.id.txt_gan_total_points) as AppCompatTextView
        txt_gan_desc = root.findViewById<View>(R.id.txt_gan_desc) as AppCompatTextView
        txt_bhakut_male_koot_attribute = root.findViewById<View>(R.id.txt_bhakut_male_koot_attribute) as AppCompatTextView
        txt_bhakut_female_koot_attribute = root.findViewById<View>(R.id.txt_bhakut_female_koot_attribute) as AppCompatTextView
        txt_bhakut_received_points = root.findViewById<View>(R.id.txt_bhakut_received_points) as AppCompatTextView
        txt_bhakut_total_points = root.findViewById<View>(R.id.txt_bhakut_total_points) as AppCompatTextView
        txt_bhakut_desc = root.findViewById<View>(R.id.txt_bhakut_desc) as AppCompatTextView
        txt_nadi_male_koot_attribute = root.findViewById<View>(R.id.txt_nadi_male_koot_attribute) as AppCompatTextView
        txt_nadi_female_koot_attribute = root.findViewById<View>(R.id.txt_nadi_female_koot_attribute) as AppCompatTextView
        txt_nadi_received_points = root.findViewById<View>(R.id.txt_nadi_received_points) as AppCompatTextView
        txt_nadi_total_points = root.findViewById<View>(R.id.txt_nadi_total_points) as AppCompatTextView
        txt_nadi_desc = root.findViewById<View>(R.id.txt_nadi_desc) as AppCompatTextView
    }

    /**
     * When the fragment becomes visible, this sends the request if the network is up and otherwise
     * shows the internet alert. Exceptions from these calls are logged and swallowed. getParams
     * runs later, when Volley sends the request, so errors in it are not caught here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                if (NetworkUtils.isNetworkAvailable(globalContext)) {
                    executeAPI()
                } else {
                    ViewUtils.showAlertDialog_InterNet(
                        globalContext
                    )
                }
            } catch (e : Exception){
                e.printStackTrace()
                Log.e("onCreate positiveButtonListener ","" + e)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Forces the visible branch, so each start, including a return from the background, sends
        // a fresh request and repaints the views.
        setUserVisibleHint(true)
    }

    fun executeAPI() {
        // The endpoint is the shared base URL with the Ashtakoot path appended.
        val url = AppConstants.API_END_POINT + AppConstants.MATCH_ASHTAKOOT_POINTS

        // Volley delivers this on the main thread, so displayData may touch views. A parse
        // failure, or a null section hit by displayData's !!, lands in the catch below and appears
        // as a toast with the exception text.
        val response =
            com.android.volley.Response.Listener<String> { response ->
                try {
                    Log.e("MATCH_ASHTAKOOT_POINTS response", "" + response)
                    val result: AshtakootPointModel =
                        gson!!.fromJson(
                            response,
                            AshtakootPointModel::class.java
                        )

                    displayData(result)

                }catch (e: Exception){
                    e.printStackTrace()
                    Log.e("MATCH_ASTRO_DETAILS Exception",""+e)
                    Toast.makeText(
                        globalContext,
                        e.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
        // Network and HTTP failures are only shown as a toast with the error's text; the views
        // keep whatever they showed before.
        val error =
            Response.ErrorListener { error -> //displaying the error in toast if occurrs
                Toast.makeText(
                    globalContext,
                    error.toString(),
                    Toast.LENGTH_LONG
                ).show()
            }

        // An anonymous subclass supplies the form fields and headers; Volley form-encodes the
        // getParams map as the POST body.
        val request: StringRequest =
            object : StringRequest(Method.POST, url, response, error) {
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap()
                    // The stored user fills the male fields and the partner from the activity the
                    // female fields; for a female user the two trade places below. Each toString()
                    // turns a null value into the text "null".
                    params[AppConstants.PARAM_MALE_DAY] = day.toString()
                    params[AppConstants.PARAM_MALE_MONTH] = month.toString()
                    params[AppConstants.PARAM_MALE_YEAR] = year.toString()
                    params[AppConstants.PARAM_MALE_HOUR] = hour.toString()
                    params[AppConstants.PARAM_MALE_MIN] = minute.toString()
                    params[AppConstants.PARAM_MALE_LATITUDE] = latitude.toString()
                    params[AppConstants.PARAM_MALE_LONGITUDE] = longitude.toString()
                    params[AppConstants.PARAM_MALE_TIME_ZONE] = timezone.toString()


                    // Partner date is split on "-", time on ":" and the minute part on " "
                    var fData = matchingDetailsActivity!!.partner_birth_date!!.split("-")
                        .toTypedArray()
                    // A date such as "05-11-1995" gives ["05", "11", "1995"], sent in that order
                    // as day, month and year. A date with fewer than two dashes throws at fData[1]
                    // or fData[2].
                    Log.e("Day",""+fData[0])
                    Log.e("month",""+fData[1])
                    Log.e("Year",""+fData[2])
                    // "10:45 PM" splits into "10" and "45 PM". The part before the space, "45", is
                    // sent as the minute, and "PM" makes the hour sent 22 (12 AM sends 0). A time
                    // without ':' throws at fTime.get(1).
                    var fTime = matchingDetailsActivity!!.partner_birth_time!!.split(":")
                        .toTypedArray()
                    var minPre = fTime.get(1).split(" ")
                        .toTypedArray()
                    Log.e("Min Pre",""+minPre[0])
                    Log.e("Hour",""+fTime[0])

                    params[AppConstants.PARAM_FEMALE_DAY] = fData[0]
                    params[AppConstants.PARAM_FEMALE_MONTH] = fData[1]
                    params[AppConstants.PARAM_FEMALE_YEAR] = fData[2]
                    // "12:30 PM" gives 12 % 12 + 12 = 12, and "7:05 AM" gives 7. The check is an
                    // exact, case-sensitive match, so a suffix such as "pm" counts as AM. A time
                    // with no space after the minutes throws at minPre[1], and a non-numeric hour
                    // throws in toInt.
                    params[AppConstants.PARAM_FEMALE_HOUR] = (fTime[0].toInt() % 12 + if (minPre[1] == "PM") 12 else 0).toString()
                    params[AppConstants.PARAM_FEMALE_MIN] = minPre[0]
                    // Partner coordinates and timezone are sent as the activity holds them, with
                    // no parsing or reformatting.
                    params[AppConstants.PARAM_FEMALE_LATITUDE] = matchingDetailsActivity!!.partner_latitude.toString()
                    params[AppConstants.PARAM_FEMALE_LONGITUDE] = matchingDetailsActivity!!.partner_longitude.toString()
                    params[AppConstants.PARAM_FEMALE_TIME_ZONE] = matchingDetailsActivity!!.partner_timezone.toString()

                    // A female user (gender 1) takes the female fields and the partner the male ones.
                    if (gender == 1) return params.mapKeys { (key, _) -> (if (key.startsWith("m_")) "f_" else "m_") + key.substring(2) }
                    // Any gender other than 1, including 0 and null, keeps the user in the male
                    // fields. The swap above rewrites only the first two characters of each key,
                    // so it relies on every key constant starting with "m_" or "f_"; any other key
                    // would lose its first two characters and gain "m_".
                    return params
                }

                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> =
                        HashMap()
                    // The Authorization value is whatever AppConstants.basic returns for the fixed
                    // user id and API key.
                    var code = AppConstants.basic(
                        AppConstants.USER_ID,
                        AppConstants.API_KEY
                    )
                    // When no code is returned, the request goes out with neither header, so the
                    // language preference is not sent either.
                    if (code != null) {
                        headers["Authorization"] = code
                        headers["Accept-language"] = language_code
                    }
                    return headers
                }
            }
        // With caching off, Volley neither stores nor reuses a response, so every visit sends a
        // new POST.
        request.setShouldCache(false)
        // Queued on the application-wide request queue; the result comes back through the response
        // and error listeners above.
        AppApplication.getInstance()!!.addToRequestQueue(request)
    }

    /**
     * Each value goes through ""+, so a null field shows as the text "null". A null section
     * (total, conclusion or any koot) throws at its !!, which the response listener catches. The
     * sections above it keep their new text and the ones below keep their old text.
     */
    fun displayData(ashtakootPointModel: AshtakootPointModel) {
        txt_total_point!!.text=""+ashtakootPointModel.total!!.totalPoints
        txt_received_points!!.text=""+ashtakootPointModel.total!!.receivedPoints
        txt_minimum_required!!.text=""+ashtakootPointModel.total!!.minimumRequired
        txt_status!!.text=""+ashtakootPointModel.conclusion!!.status
        txt_report!!.text=""+ashtakootPointModel.conclusion!!.report

        // Varna's five views are filled in the same order as every other koot: male attribute,
        // female attribute, received points, total points, description.
        txt_varna_male_koot_attribute!!.text=""+ashtakootPointModel.varna!!.maleKootAttribute
        txt_varna_female_koot_attribute!!.text=""+ashtakootPointModel.varna!!.femaleKootAttribute
        txt_varna_received_points!!.text=""+ashtakootPointModel.varna!!.receivedPoints
        txt_varna_total_points!!.text=""+ashtakootPointModel.varna!!.totalPoints
        txt_varna_desc!!.text=""+ashtakootPointModel.varna!!.description

        txt_vashya_male_koot_attribute!!.text=""+ashtakootPointModel.vashya!!.maleKootAttribute
        txt_vashya_female_koot_attribute!!.text=""+ashtakootPointModel.vashya!!.femaleKootAttribute
        txt_vashya_received_points!!.text=""+ashtakootPointModel.vashya!!.receivedPoints
        txt_vashya_total_points!!.text=""+ashtakootPointModel.vashya!!.totalPoints
        txt_vashya_desc!!.text=""+ashtakootPointModel.vashya!!.description

        txt_tara_male_koot_attribute!!.text=""+ashtakootPointModel.tara!!.maleKootAttribute
        txt_tara_female_koot_attribute!!.text=""+ashtakootPointModel.tara!!.femaleKootAttribute
        txt_tara_received_points!!.text=""+ashtakootPointModel.tara!!.receivedPoints
        txt_tara_total_points!!.text=""+ashtakootPointModel.tara!!.totalPoints
        txt_tara_desc!!.text=""+ashtakootPointModel.tara!!.description

        txt_yoni_male_koot_attribute!!.text=""+ashtakootPointModel.yoni!!.maleKootAttribute
        txt_yoni_female_koot_attribute!!.text=""+ashtakootPointModel.yoni!!.femaleKootAttribute
        txt_yoni_received_points!!.text=""+ashtakootPointModel.yoni!!.receivedPoints
        txt_yoni_total_points!!.text=""+ashtakootPointModel.yoni!!.totalPoints
        txt_yoni_desc!!.text=""+ashtakootPointModel.yoni!!.description

        txt_maitri_male_koot_attribute!!.text=""+ashtakootPointModel.maitri!!.maleKootAttribute
        txt_maitri_female_koot_attribute!!.text=""+ashtakootPointModel.maitri!!.femaleKootAttribute
        txt_maitri_received_points!!.text=""+ashtakootPointModel.maitri!!.receivedPoints
        txt_maitri_total_points!!.text=""+ashtakootPointModel.maitri!!.totalPoints
        txt_maitri_desc!!.text=""+ashtakootPointModel.maitri!!.description

        txt_gan_male_koot_attribute!!.text=""+ashtakootPointModel.gan!!.maleKootAttribute
        txt_gan_female_koot_attribute!!.text=""+ashtakootPointModel.gan!!.femaleKootAttribute
        txt_gan_received_points!!.text=""+ashtakootPointModel.gan!!.receivedPoints
        txt_gan_total_points!!.text=""+ashtakootPointModel.gan!!.totalPoints
        txt_gan_desc!!.text=""+ashtakootPointModel.gan!!.description

        txt_bhakut_male_koot_attribute!!.text=""+ashtakootPointModel.bhakut!!.maleKootAttribute
        txt_bhakut_female_koot_attribute!!.text=""+ashtakootPointModel.bhakut!!.femaleKootAttribute
        txt_bhakut_received_points!!.text=""+ashtakootPointModel.bhakut!!.receivedPoints
        txt_bhakut_total_points!!.text=""+ashtakootPointModel.bhakut!!.totalPoints
        txt_bhakut_desc!!.text=""+ashtakootPointModel.bhakut!!.description

        // Nadi is written last, so if any earlier section is null these views are never reached
        // and keep their previous values.
        txt_nadi_male_koot_attribute!!.text=""+ashtakootPointModel.nadi!!.maleKootAttribute
        txt_nadi_female_koot_attribute!!.text=""+ashtakootPointModel.nadi!!.femaleKootAttribute
        txt_nadi_received_points!!.text=""+ashtakootPointModel.nadi!!.receivedPoints
        txt_nadi_total_points!!.text=""+ashtakootPointModel.nadi!!.totalPoints
        txt_nadi_desc!!.text=""+ashtakootPointModel.nadi!!.description
    }

}
