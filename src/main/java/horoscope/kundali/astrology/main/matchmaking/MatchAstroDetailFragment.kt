/*
 * Shows the birth-chart details of the app's user and of a partner side by side, fetched in one
 * POST request to the matchmaking API. The user's birth data comes from the JSON saved in shared
 * preferences. The partner's birth date, time, coordinates and time zone come from the hosting
 * MatchingDetailsActivity. The user's values are sent under the male parameter keys and the
 * partner's under the female keys; the reply's male block fills the user_* fields, its female
 * block fills the partner_* fields, and displayData copies both sets into the text views. The
 * lifecycle order matters: onAttach, onCreate, onCreateView (reads preferences, binds views), then
 * onStart, which sends the request.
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
import androidx.lifecycle.ViewModelProvider

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.kundali.PageViewModel
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

/**
 * The text views are lateinit and are bound in initView from onCreateView, so every setText in
 * displayData relies on onCreateView having run before a response arrives.
 */
class MatchAstroDetailFragment : Fragment() {
    private lateinit var pageViewModel: PageViewModel
    private var mySharedPreferences: MySharedPreferences? = null
    /**
     * Set in onAttach, and null when the host is not a MatchingDetailsActivity; getParams
     * dereferences it with !! for every partner value.
     */
    var matchingDetailsActivity: MatchingDetailsActivity? = null
    private var gson: Gson? = null

    private var user_data: UserData? = null
    /**
     * Holds the host activity from onCreate and is the context used for the network check, the
     * offline dialog and the error toast.
     */
    private var globalContext: Context? = null
    private lateinit var txt_user_ascendant: AppCompatTextView
    private lateinit var txt_user_varna: AppCompatTextView
    private lateinit var txt_user_vashya: AppCompatTextView
    private lateinit var txt_user_yoni: AppCompatTextView
    private lateinit var txt_user_gan: AppCompatTextView
    private lateinit var txt_user_nadi: AppCompatTextView
    private lateinit var txt_user_sign_lord: AppCompatTextView
    private lateinit var txt_user_sign: AppCompatTextView
    private lateinit var txt_user_nakshatra: AppCompatTextView
    private lateinit var txt_user_naksahtra_lord: AppCompatTextView
    private lateinit var txt_user_charan: AppCompatTextView
    private lateinit var txt_user_yog: AppCompatTextView
    private lateinit var txt_user_karan: AppCompatTextView
    private lateinit var txt_user_tithi: AppCompatTextView
    private lateinit var txt_user_yunja: AppCompatTextView
    private lateinit var txt_user_tatva: AppCompatTextView
    private lateinit var txt_user_name_alphabet: AppCompatTextView
    private lateinit var txt_user_paya: AppCompatTextView
    private lateinit var txt_partner_ascendant: AppCompatTextView
    private lateinit var txt_partner_varna: AppCompatTextView
    private lateinit var txt_partner_vashya: AppCompatTextView
    private lateinit var txt_partner_yoni: AppCompatTextView
    private lateinit var txt_partner_gan: AppCompatTextView
    private lateinit var txt_partner_nadi: AppCompatTextView
    private lateinit var txt_partner_sign_lord: AppCompatTextView
    private lateinit var txt_partner_sign: AppCompatTextView
    private lateinit var txt_partner_nakshatra: AppCompatTextView
    private lateinit var txt_partner_naksahtra_lord: AppCompatTextView
    private lateinit var txt_partner_charan: AppCompatTextView
    private lateinit var txt_partner_yog: AppCompatTextView
    private lateinit var txt_partner_karan: AppCompatTextView
    private lateinit var txt_partner_tithi: AppCompatTextView
    private lateinit var txt_partner_yunja: AppCompatTextView
    private lateinit var txt_partner_tatva: AppCompatTextView
    private lateinit var txt_partner_name_alphabet: AppCompatTextView
    private lateinit var txt_partner_paya: AppCompatTextView

    /**
     * Filled from the stored UserData in getPrefValue; the birth fields below are posted as the
     * male parameters.
     */
    private var first_name = ""
    private var last_name = ""

    var day = ""
    var month = ""
    var year = ""

    var hour = ""
    var minute = ""

    var latitude = ""
    var longitude = ""

    /**
     * language_code feeds the Accept-language header and falls back to AppConstants.ENGLISH_LANG
     * when no language was chosen.
     */
    var timezone = ""
    var language_code = ""

    private var gender: Int? = 0


    /**
     * Values from the reply's male_astro_details block, kept as strings so displayData can set
     * them directly.
     */
    private var user_ascendant = ""
    private var user_varna = ""
    private var user_vashya = ""
    private var user_yoni = ""
    private var user_gan = ""
    private var user_nadi = ""
    private var user_sign_lord = ""
    private var user_sign = ""
    private var user_nakshatra = ""
    private var user_nakshatra_lord = ""
    /**
     * Stays null until a reply is parsed; before that, displayData would show the text "null".
     */
    private var user_charan: Int? = null
    private var user_yog = ""
    private var user_karan = ""
    private var user_tithi = ""
    private var user_yunja = ""
    private var user_tatva = ""
    private var user_name_alphabet = ""
    private var user_paya = ""

    /**
     * Values from the reply's female_astro_details block, shown in the partner column.
     */
    private var partner_ascendant = ""
    private var partner_varna = ""
    private var partner_vashya = ""
    private var partner_yoni = ""
    private var partner_gan = ""
    private var partner_nadi = ""
    private var partner_sign_lord = ""
    private var partner_sign = ""
    private var partner_nakshatra = ""
    private var partner_nakshatra_lord = ""
    private var partner_charan: Int? = null
    private var partner_yog = ""
    private var partner_karan = ""
    private var partner_tithi = ""
    private var partner_yunja = ""
    private var partner_tatva = ""
    private var partner_name_alphabet = ""
    private var partner_paya = ""

    private var bundle_data: Bundle? = null

    /**
     * Runs after onAttach and before onCreateView, so the preferences and Gson that getPrefValue
     * dereferences with !! exist by then. If context is null here, mySharedPreferences stays null
     * and getPrefValue throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson=Gson()
        this.globalContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(horoscope.kundali.astrology.R.layout.fragment_matching_astro_details, container, false)
        pageViewModel.text.observe(this) { }
        // getPrefValue must run before the request is sent from onStart, since getParams reads the
        // birth fields it fills.
        getPrefValue()
        initView(root)

        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps a typed reference to the host only when it is a MatchingDetailsActivity, so any
        // other host leaves this null.
        matchingDetailsActivity =if ( context is MatchingDetailsActivity ) context else null
    }

    /**
     * Binds every user and partner text view once per created view; displayData assumes all of
     * them are set.
     */
    fun initView(view: View) {
        txt_user_ascendant = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_ascendant)
        txt_user_varna = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_varna)
        txt_user_vashya = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_vashya)
        txt_user_yoni = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_yoni)
        txt_user_gan = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_gan)
        txt_user_nadi = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_nadi)
        txt_user_sign = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_sign)
        txt_user_sign_lord = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_sign_lord)
        txt_user_nakshatra = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_nakshatra)
        txt_user_naksahtra_lord = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_naksahtra_lord)
        txt_user_charan = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_charan)
        txt_user_yog = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_yog)
        txt_user_karan = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_karan)
        txt_user_tithi = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_tithi)
        txt_user_yunja = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_yunja)
        txt_user_tatva = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_tatva)
        txt_user_name_alphabet = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_name_alphabet)
        txt_user_paya = view.findViewById(horoscope.kundali.astrology.R.id.txt_user_paya)

        txt_partner_ascendant = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_ascendant)
        txt_partner_varna = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_varna)
        txt_partner_vashya = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_vashya)
        txt_partner_yoni = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_yoni)
        txt_partner_gan = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_gan)
        txt_partner_nadi = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_nadi)
        txt_partner_sign = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_sign)
        txt_partner_sign_lord = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_sign_lord)
        txt_partner_nakshatra = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_nakshatra)
        txt_partner_naksahtra_lord = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_naksahtra_lord)
        txt_partner_charan = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_charan)
        txt_partner_yog = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_yog)
        txt_partner_karan = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_karan)
        txt_partner_tithi = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_tithi)
        txt_partner_yunja = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_yunja)
        txt_partner_tatva = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_tatva)
        txt_partner_name_alphabet = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_name_alphabet)
        txt_partner_paya = view.findViewById(horoscope.kundali.astrology.R.id.txt_partner_paya)

    }

    /**
     * Copies the saved user profile and the selected language into fields for the request. Every
     * step uses !!, so missing preferences, a missing profile or an absent field make this throw
     * inside onCreateView.
     */
    fun getPrefValue() {
        val userData=mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        // Gson returns null for a null string, so when KEY_USER_DATA was never saved the first
        // user_data!! below throws.
        user_data = gson!!.fromJson(userData, UserData::class.java)
        Log.e("userData", "" + userData)

        first_name = user_data!!.first_name
        last_name = user_data!!.last_name
        latitude = user_data!!.birth_latitude
        longitude=user_data!!.birth_longitude
        day = user_data!!.birth_day
        month = user_data!!.birth_month
        year = user_data!!.birth_year
        minute = user_data!!.birth_minute
        hour = user_data!!.birth_hour_24
        timezone = user_data!!.birth_timezone
        // gender is read here but not sent; the user's data always goes out under the male keys.
        gender = user_data!!.gender

        val language_preference=mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)
        language_code = language_preference!!

    }

    /**
     * Any true visibility hint sends a fresh request when the network is up, or shows the offline
     * dialog otherwise. A false hint does nothing.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible) {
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
        // Forces the visible path on every start, so each return to this fragment sends the
        // request again even when the host never sets the hint.
        setUserVisibleHint(true)
    }

    /**
     * Builds a POST to API_END_POINT + MATCH_ASTRO_DETAILS whose form body comes from getParams
     * and whose headers come from getHeaders, then queues it on the app-wide Volley queue.
     */
    fun executeAPI() {

        val url = AppConstants.API_END_POINT + AppConstants.MATCH_ASTRO_DETAILS
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                try {
                    Log.e("MATCH_ASTRO_DETAILS response", "" + response)
                    // Parsing and the update of the views happen together: any exception below
                    // skips displayData, so no partial set of values is shown.
                    val jsonObject = JSONObject(response)

                    // getJSONObject and the [] lookups throw a JSONException when a key is
                    // missing; the catch below then logs it and the screen stays unchanged.
                    val male_data = jsonObject.getJSONObject("male_astro_details")
                    user_ascendant = male_data["ascendant"].toString()
                    user_varna = male_data["Varna"].toString()
                    user_vashya = male_data["Vashya"].toString()
                    user_yoni = male_data["Yoni"].toString()
                    user_gan = male_data["Gan"].toString()
                    user_nadi = male_data["Nadi"].toString()
                    user_sign_lord = male_data["SignLord"].toString()
                    user_sign = male_data["sign"].toString()
                    user_nakshatra = male_data["Naksahtra"].toString()
                    user_nakshatra_lord = male_data["NaksahtraLord"].toString()
                    // Charan must arrive as a JSON integer: a string or decimal value fails this
                    // cast and the whole update is skipped. Every other value goes through
                    // toString, so a JSON null shows as "null".
                    user_charan = male_data["Charan"] as Int
                    user_yog = male_data["Yog"].toString()
                    user_karan = male_data["Karan"].toString()
                    user_tithi = male_data["Tithi"].toString()
                    user_yunja = male_data["yunja"].toString()
                    user_tatva = male_data["tatva"].toString()
                    user_name_alphabet = male_data["name_alphabet"].toString()
                    user_paya = male_data["paya"].toString()

                    val female_data = jsonObject.getJSONObject("female_astro_details")
                    partner_ascendant = female_data["ascendant"].toString()
                    partner_varna = female_data["Varna"].toString()
                    partner_vashya = female_data["Vashya"].toString()
                    partner_yoni = female_data["Yoni"].toString()
                    partner_gan = female_data["Gan"].toString()
                    partner_nadi = female_data["Nadi"].toString()
                    partner_sign_lord = female_data["SignLord"].toString()
                    partner_sign = female_data["sign"].toString()
                    partner_nakshatra = female_data["Naksahtra"].toString()
                    partner_nakshatra_lord = female_data["NaksahtraLord"].toString()
                    partner_charan = female_data["Charan"] as Int
                    partner_yog = female_data["Yog"].toString()
                    partner_karan = female_data["Karan"].toString()
                    partner_tithi = female_data["Tithi"].toString()
                    partner_yunja = female_data["yunja"].toString()
                    partner_tatva = female_data["tatva"].toString()
                    partner_name_alphabet = female_data["name_alphabet"].toString()
                    partner_paya = female_data["paya"].toString()
                    // Runs only after both blocks parsed, so the user and partner columns always
                    // come from the same reply.
                    displayData()

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("MATCH_ASTRO_DETAILS Exception", "" + e)
                }
            },
            Response.ErrorListener { error -> Toast.makeText(globalContext, "" + error.toString(), Toast.LENGTH_LONG).show() }) {
            // Volley asks for these values when it builds the request body, so the fields read
            // here must already be filled by getPrefValue and the host activity.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params[AppConstants.PARAM_MALE_DAY] = java.lang.String.valueOf(day)
                params[AppConstants.PARAM_MALE_MONTH] = java.lang.String.valueOf(month)
                params[AppConstants.PARAM_MALE_YEAR] = java.lang.String.valueOf(year)

                params[AppConstants.PARAM_MALE_HOUR] = java.lang.String.valueOf(hour)
                params[AppConstants.PARAM_MALE_MIN] = java.lang.String.valueOf(minute)

                params[AppConstants.PARAM_MALE_LATITUDE] = java.lang.String.valueOf(latitude)
                params[AppConstants.PARAM_MALE_LONGITUDE] = java.lang.String.valueOf(longitude)
                params[AppConstants.PARAM_MALE_TIME_ZONE] = java.lang.String.valueOf(timezone)

                // The partner date is split on "-" and read as day, month, year in that order:
                // "05-11-1994" gives day "05", month "11" and year "1994". Fewer than three parts
                // throws when index 2 is read.
                val partner_Birth= matchingDetailsActivity!!.partner_birth_date!!
                val arrSplit_partner: Array<String> =
                    partner_Birth.split("-").toTypedArray()
                Log.e("Day",""+arrSplit_partner[0])
                Log.e("month",""+arrSplit_partner[1])
                Log.e("Year",""+arrSplit_partner[2])
                 val Par_birth_time= matchingDetailsActivity!!.partner_birth_time!!
                // The partner time is split on ":" first. For "10:30 PM" this gives "10" and
                // "30 PM"; the next split leaves "30" as the minutes and "PM", which makes the
                // hour sent 22. A time without ":" throws when index 1 is read.
                val arrSplit_time: Array<String> =
                    Par_birth_time.split(":").toTypedArray()
                // the minutes, then the AM/PM part after the space
                val Min_PM: Array<String> =
                    arrSplit_time[1].split(" ").toTypedArray()
                Log.e("Min Pre",""+Min_PM[0])
                Log.e("Hour",""+arrSplit_time[0])

                // The day, month and year parts are sent as they are, so leading zeros and spaces
                // reach the server unchanged.
                params[AppConstants.PARAM_FEMALE_DAY] = java.lang.String.valueOf(arrSplit_partner[0])
                params[AppConstants.PARAM_FEMALE_MONTH] = java.lang.String.valueOf(arrSplit_partner[1])
                params[AppConstants.PARAM_FEMALE_YEAR] = java.lang.String.valueOf(arrSplit_partner[2])

                // Converts the 12-hour partner time to a 0–23 hour. "12:15 AM" gives 12 % 12 + 0 =
                // 0 and "12:15 PM" gives 0 + 12 = 12. Anything other than exactly "PM" counts as
                // AM, a time with no space after the minutes throws on Min_PM[1], and a
                // non-numeric hour throws in toInt.
                params[AppConstants.PARAM_FEMALE_HOUR]=(arrSplit_time[0].toInt() % 12 + if (Min_PM[1] == "PM") 12 else 0).toString()
                // Minutes are sent as the text before the space, for example "05" from "10:05 PM".
                params[AppConstants.PARAM_FEMALE_MIN]= java.lang.String.valueOf(Min_PM[0])

                // String.valueOf turns a null partner coordinate or time zone into the text "null"
                // rather than failing.
                params[AppConstants.PARAM_FEMALE_LATITUDE] = java.lang.String.valueOf(matchingDetailsActivity!!.partner_latitude)
                params[AppConstants.PARAM_FEMALE_LONGITUDE] = java.lang.String.valueOf(matchingDetailsActivity!!.partner_longitude)
                params[AppConstants.PARAM_FEMALE_TIME_ZONE] = java.lang.String.valueOf(matchingDetailsActivity!!.partner_timezone)

                return params
            }

            // Both headers are added only when AppConstants.basic returns a value; otherwise the
            // request goes out with no Authorization and no Accept-language header.
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                val basic_auth = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                if (basic_auth != null) {
                    params["Authorization"] = basic_auth
                    params["Accept-language"] = language_code
                }

                return params
            }

        }
        // Turns off Volley's response cache for this request, so each start asks the server again.
        stringRequest.setShouldCache(false)
        // getInstance is dereferenced with !!, so the application object must be set up before any
        // fragment starts.
        AppApplication.getInstance()!!.addToRequestQueue(stringRequest)
    }


    /**
     * Copies the parsed fields into the bound views and needs initView to have run first. The
     * partner column mirrors the user column field by field.
     */
    fun displayData() {
        txt_user_ascendant.setText(user_ascendant)
        txt_user_varna.setText(user_varna)
        txt_user_vashya.setText(user_vashya)
        txt_user_yoni.setText(user_yoni)
        txt_user_gan.setText(user_gan)
        txt_user_nadi.setText(user_nadi)
        txt_user_sign_lord.setText(user_sign_lord)
        txt_user_sign.setText(user_sign)
        txt_user_nakshatra.setText(user_nakshatra)
        txt_user_naksahtra_lord.setText(user_nakshatra_lord)
        txt_user_vashya.setText(user_vashya)
        txt_user_yog.setText(user_yog)
        txt_user_karan.setText(user_karan)
        txt_user_tithi.setText(user_tithi)
        txt_user_yunja.setText(user_yunja)
        txt_user_tatva.setText(user_tatva)
        txt_user_name_alphabet.setText(user_name_alphabet)
        txt_user_paya.setText(user_paya)
        // The charan value is an Int?, so it is turned into text here; a null would display as
        // "null".
        txt_user_charan.setText(user_charan.toString())

        txt_partner_ascendant.setText(partner_ascendant)
        txt_partner_varna.setText(partner_varna)
        txt_partner_vashya.setText(partner_vashya)
        txt_partner_yoni.setText(partner_yoni)
        txt_partner_gan.setText(partner_gan)
        txt_partner_nadi.setText(partner_nadi)
        txt_partner_sign_lord.setText(partner_sign_lord)
        txt_partner_sign.setText(partner_sign)
        txt_partner_nakshatra.setText(partner_nakshatra)
        txt_partner_naksahtra_lord.setText(partner_nakshatra_lord)
        txt_partner_vashya.setText(partner_vashya)
        txt_partner_yog.setText(partner_yog)
        txt_partner_karan.setText(partner_karan)
        txt_partner_tithi.setText(partner_tithi)
        txt_partner_yunja.setText(partner_yunja)
        txt_partner_tatva.setText(partner_tatva)
        txt_partner_name_alphabet.setText(partner_name_alphabet)
        txt_partner_paya.setText(partner_paya)
        // Called from the response listener; if the view was destroyed and recreated since the
        // request was sent, these writes go to the views bound by the latest initView.
        txt_partner_charan.setText(partner_charan.toString())

    }
}
