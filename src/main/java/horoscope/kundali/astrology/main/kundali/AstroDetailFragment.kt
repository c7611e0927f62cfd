/*
 * Shows astrology details for the user stored in preferences. onCreate sets up the view model,
 * preferences, Gson and the host activity as context; onCreateView reads the stored user's birth
 * data into string fields through getPrefValue and binds the text views through initView. Whenever
 * the fragment is marked visible, which onStart always does, it checks the network and posts the
 * birth data to the astro details endpoint through the app's Volley queue. The response listener
 * copies each JSON value into a string field, and displayData then writes those fields into the
 * views. The request's getParams and getHeaders read the birth fields and language_code when the
 * request is sent, not when it is built.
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
import androidx.lifecycle.ViewModelProvider

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import org.json.JSONObject

/**
 * The warning is silenced because getPrefValue runs a block on UserData, whose first_name and
 * last_name properties share names with this fragment's fields.
 */
@Suppress("NAME_SHADOWING")
class AstroDetailFragment : Fragment() {
    private lateinit var pageViewModel: PageViewModel

    /**
     * These views are assigned in initView, and displayData needs them, so it must not run before
     * initView or lateinit access throws.
     */
    private lateinit var txt_ascendant: AppCompatTextView
    private lateinit var txt_ascendant_lord: AppCompatTextView
    private lateinit var txt_varna: AppCompatTextView
    private lateinit var txt_vashya: AppCompatTextView
    private lateinit var txt_yoni: AppCompatTextView
    private lateinit var txt_gan: AppCompatTextView
    private lateinit var txt_nadi: AppCompatTextView
    private lateinit var txt_sign_lord: AppCompatTextView
    private lateinit var txt_sign: AppCompatTextView
    private lateinit var txt_nakshatra: AppCompatTextView
    private lateinit var txt_nakshatra_lord: AppCompatTextView
    private lateinit var txt_yog: AppCompatTextView
    private lateinit var txt_karan: AppCompatTextView
    private lateinit var txt_tithi: AppCompatTextView
    private lateinit var txt_yunja: AppCompatTextView
    private lateinit var txt_tatva: AppCompatTextView
    private lateinit var txt_name_alphabet: AppCompatTextView
    private lateinit var txt_paya: AppCompatTextView

    /**
     * Parsed from the stored user JSON in getPrefValue; the fields below are filled from it.
     */
    private var user_data: UserData? = null
    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null

    private var first_name: String = ""
    private var last_name: String = ""
    /**
     * Birth data and language are copied from preferences and go into the request body and
     * headers.
     */
    var day: String = ""
    var month: String = ""
    var year: String = ""
    var hour: String = ""
    var minute: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var timezone: String = ""
    var language_code: String = ""


    /**
     * Results from the last successful response; each response overwrites them before displayData
     * shows them.
     */
    private var ascendant: String = ""
    private var ascendant_lord: String = ""
    private var varna: String = ""
    private var vashya: String = ""
    private var yoni: String = ""
    private var gan: String = ""
    private var nadi: String = ""
    private var sign_lord: String = ""
    private var sign: String = ""
    private var nakshatra: String = ""
    private var nakshatra_lord: String = ""
    private var yog: String = ""
    private var karan: String = ""
    private var tithi: String = ""
    private var yunja: String = ""
    private var tatva: String = ""
    private var name_alphabet: String = ""
    private var paya: String = ""
    /**
     * The activity held from onCreate, used for the network check, the no-internet dialog and
     * error toasts.
     */
    private var globalContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)

        // getPrefValue dereferences this with !!, so a null context here makes onCreateView throw
        // later.
        mySharedPreferences = context?.let { MySharedPreferences.getInstance(it) }
        gson = Gson()
        globalContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getPrefValue and initView both run before the view is returned, so the birth fields and
        // views are ready before onStart starts a request.
        val root = inflater.inflate(R.layout.fragment_astro_details, container, false)
        pageViewModel.text.observe(viewLifecycleOwner) {
        }
        getPrefValue()
        initView(root)
        return root
    }

    fun initView(view: View) {
        txt_ascendant = view.findViewById(R.id.txt_ascendant)
        txt_ascendant_lord = view.findViewById(R.id.txt_ascendant_lord)
        txt_varna = view.findViewById(R.id.txt_varna)
        txt_vashya = view.findViewById(R.id.txt_vashya)
        txt_yoni = view.findViewById(R.id.txt_yoni)
        txt_gan = view.findViewById(R.id.txt_gan)
        txt_nadi = view.findViewById(R.id.txt_nadi)
        txt_sign = view.findViewById(R.id.txt_sign)
        txt_sign_lord = view.findViewById(R.id.txt_sign_lord)
        txt_nakshatra = view.findViewById(R.id.txt_nakshatra)
        txt_nakshatra_lord = view.findViewById(R.id.txt_naksahtra_lord)
        txt_yog = view.findViewById(R.id.txt_yog)
        txt_karan = view.findViewById(R.id.txt_karan)
        txt_tithi = view.findViewById(R.id.txt_tithi)
        txt_yunja = view.findViewById(R.id.txt_yunja)
        txt_tatva = view.findViewById(R.id.txt_tatva)
        txt_name_alphabet = view.findViewById(R.id.txt_name_alphabet)
        txt_paya = view.findViewById(R.id.txt_paya)
    }

    fun getPrefValue() {

        // A stored user record is required; if none is stored, user_data ends up null and the !!
        // on the run call throws.
        val data = mySharedPreferences!!.getString(MySharedPreferences.KEY_USER_DATA)
        user_data = gson!!.fromJson<UserData>(data, UserData::class.java!!)
        Log.e("userData", "" + data)
        // Inside run, this is the UserData, so the fragment's same-named first_name and last_name
        // need the qualified this.
        user_data!!.run {
            this@AstroDetailFragment.first_name = this.first_name
            this@AstroDetailFragment.last_name = this.last_name
            latitude = this.birth_latitude
            longitude = this.birth_longitude
            day = this.birth_day
            month = this.birth_month
            year = this.birth_year
            minute = this.birth_minute
            hour = this.birth_hour_24
            timezone = this.birth_timezone
            // Uses English when no language was chosen; the value is later sent as the
            // Accept-language header.
            language_code = mySharedPreferences!!.getString(
                MySharedPreferences.KEY_SELECTED_LANGUAGE,
                AppConstants.ENGLISH_LANG
            )!!
        }

    }

    /**
     * Does nothing when hidden. When visible, each call starts a new request, and any exception
     * from the network check or request setup is logged and dropped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            try {
                if (NetworkUtils.isNetworkAvailable(globalContext)) {
                    executeAstroAPI()

                } else {

                    ViewUtils.showAlertDialog_InterNet(globalContext)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e("onCreate positiveButtonListener ", "" + ex)
            }
        }
    }

    /**
     * Marks the fragment visible on every start, so returning to it fetches the details again.
     */
    override fun onStart() {
        super.onStart()
        setUserVisibleHint(true)
    }


    fun executeAstroAPI() {

        val url = AppConstants.API_END_POINT + AppConstants.ASTRO_DETAILS_API
        val listener = Response.Listener<String> { response ->

            try {
                Log.e("executeAstroAPI response", "" + response)

                // JSONObject.get throws if a key is missing. For example, without "Yog", the
                // fields read before it are already updated, the rest keep old values, and
                // displayData is skipped.
                val reader = JSONObject(response)

                // Keys are case-sensitive and must match the response exactly, for example "Varna"
                // and "SignLord" but "ascendant" and "sign".
                ascendant = reader.get("ascendant").toString()
                ascendant_lord = reader.get("ascendant_lord").toString()
                varna = reader.get("Varna").toString()
                vashya = reader.get("Vashya").toString()
                yoni = reader.get("Yoni").toString()
                gan = reader.get("Gan").toString()
                nadi = reader.get("Nadi").toString()
                sign = reader.get("sign").toString()
                sign_lord = reader.get("SignLord").toString()
                nakshatra = reader.get("Naksahtra").toString()
                nakshatra_lord = reader.get("NaksahtraLord").toString()
                nadi = reader.get("Nadi").toString()
                yog = reader.get("Yog").toString()
                karan = reader.get("Karan").toString()
                tithi = reader.get("Tithi").toString()
                yunja = reader.get("yunja").toString()
                tatva = reader.get("tatva").toString()
                name_alphabet = reader.get("name_alphabet").toString()
                paya = reader.get("paya").toString()

                // Reached only after every key was read; Volley delivers the listener on the main
                // thread, so the views can be set here.
                displayData()
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e("executeAPI Exception", "" + ex)

            }

        }
        // Shows the Volley error's text as a long toast; the views keep whatever they showed
        // before.
        val errorListener = Response.ErrorListener { error ->
            Toast.makeText(globalContext, "" + error.toString(), Toast.LENGTH_LONG)
                .show()

        }

        val postRequest = object : StringRequest(
            Method.POST, url,
            listener, errorListener
        ) {

            // These become the form fields of the POST body and are read when the request is sent,
            // so they reflect the birth fields at that moment.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()

                params[AppConstants.PARAM_DAY] = "" + day
                params[AppConstants.PARAM_MONTH] = "" + month
                params[AppConstants.PARAM_YEAR] = "" + year
                params[AppConstants.PARAM_HOUR] = "" + hour
                params[AppConstants.PARAM_MIN] = "" + minute
                params[AppConstants.PARAM_LATITUDE] = "" + latitude
                params[AppConstants.PARAM_LONGITUDE] = "" + longitude
                params[AppConstants.PARAM_TIME_ZONE] = timezone

                return params
            }

            // Both headers are added only when basic returns a value; otherwise the request
            // carries neither the Authorization header nor the language header.
            override fun getHeaders(): Map<String, String> {
                val params = HashMap<String, String>()

                AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)?.let {
                    params["Authorization"] = it
                    params["Accept-language"] = language_code
                }

                return params
            }


        }
        // Turns off the response cache, so each visible call goes to the server.
        postRequest.setShouldCache(false)
        // Requires the application instance to exist; the request runs on the shared queue it
        // owns.
        AppApplication.getInstance()!!.addToRequestQueue(postRequest)

    }

    /**
     * Copies the cached response strings into the bound views; it must run after initView.
     */
    fun displayData() {

        txt_ascendant.text = ascendant
        txt_ascendant_lord.text = ascendant_lord
        txt_varna.text = varna
        txt_vashya.text = vashya
        txt_yoni.text = yoni
        txt_gan.text = gan
        txt_nadi.text = nadi
        txt_sign_lord.text = sign_lord
        txt_sign.text = sign
        txt_nakshatra.text = nakshatra
        txt_nakshatra_lord.text = nakshatra_lord
        txt_vashya.text = vashya
        txt_yog.text = yog
        txt_karan.text = karan
        txt_tithi.text = tithi
        txt_yunja.text = yunja
        txt_tatva.text = tatva
        txt_name_alphabet.text = name_alphabet
        txt_paya.text = paya
    }
}
