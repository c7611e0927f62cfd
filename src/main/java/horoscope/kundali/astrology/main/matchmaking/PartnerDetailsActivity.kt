/*
 * Collects a partner's name, birth date, birth time and birth place, then opens
 * MatchingDetailsActivity with those values as intent extras. onCreate reads the screen title and
 * language, binds the views, fills date and time from the current clock and routes every click
 * through one handler. Choosing a place starts PlaceActivity for a result. Its JSON reply is
 * turned into PlacesData, the coordinates are stored, and a POST request fetches the timezone for
 * that place. Proceed checks the fields in a fixed order and opens the matching screen only once
 * the timezone reply has filled partner_timezone.
 */
package horoscope.kundali.astrology.main.matchmaking

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.activity.PlaceActivity
import horoscope.kundali.astrology.main.activity.UserDataEntryActivity
import horoscope.kundali.astrology.main.data.PlacesData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

/**
 * Acts as its own click, date-set and time-set listener, so the pickers and every clickable view
 * report back into the methods below and share state through the string fields.
 */
class PartnerDetailsActivity : AppCompatActivity(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private var bundle_data: Bundle? = null

    private lateinit var edt_partner_name: AppCompatEditText
    private lateinit var txt_partner_birth_date: AppCompatTextView
    private lateinit var txt_partner_birth_time: AppCompatTextView
    private lateinit var txt_partner_birth_place: AppCompatTextView
    private lateinit var ll_partner_birth_date: LinearLayout
    private lateinit var ll_partner_birth_time: LinearLayout
    private lateinit var txt_proceed: AppCompatTextView
    private lateinit var ll_partner_birth_place: LinearLayout
    private lateinit var medium_rectangle_view: LinearLayout
    private lateinit var llNativeAds: CardView

    /**
     * Title taken from the launching intent and shown in the header by set_header.
     */
    private var strHeader = ""

    /**
     * Built by showDate as day-month-year with no zero padding, and passed on unchanged to the
     * matching screen.
     */
    private var partner_birth_date = ""
    /**
     * Display text from DateTimeUtils.setAM_PM, forwarded to the matching screen as the birth
     * time.
     */
    private var partner_birth_time = ""

    private var partner_name = ""
    private var day = ""
    private var month = ""
    private var year = ""
    private var hour = ""
    private var minute = ""
    /**
     * Copied from the chosen PlacesData in onActivityResult. The proceed check fails only when
     * both latitude and longitude are still empty.
     */
    private var partner_latitude = ""
    private var partner_longitude = ""
    /**
     * Cleared each time a new place is picked and filled only by a successful timezone reply, so
     * it gates the proceed button.
     */
    private var partner_timezone = ""
    /**
     * Sent as the Accept-language header on the timezone request.
     */
    var language_code = ""

    /* Header View */
    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_user_profile: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    /**
     * Captured once in initView, so both pickers always open at that moment rather than at the
     * last value chosen.
     */
    private lateinit var calendar: Calendar
    private var datePicker: DatePickerDialog? = null
    private var timePicker: TimePickerDialog? = null

    private var mySharedPreferences: MySharedPreferences? = null
    private var gson: Gson? = null
    private var timeZone_from_api: String? = null
    /**
     * Holds the timezone id of the newest request. Replies for any other id are ignored, so an
     * older request that finishes late cannot overwrite a newer choice.
     */
    private var pending_timezone_id = ""
    private var strAddress = ""
    /**
     * Request code matched in onActivityResult to recognise the place picker's reply.
     */
    private var REQUEST_PLACE_CODE = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_details)

        // The steps that follow run in order: getPrefValue must set strHeader before
        // init_view_header calls set_header, and initView must bind the views before set_On_Click
        // and the ad code use them.
        AppAdmob.checkInterstitialAdTimer(this, this)

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        val connected = NetworkUtils.isNetworkAvailable(this)
        if (connected) {
            AppAdmob.populateNativeAdRowView(
                this, this, medium_rectangle_view,
                llNativeAds, R.layout.native_ad_unified_without_image

            )
        } else {
            // Without a network the native ad card is hidden instead of left empty.
            llNativeAds.visibility = View.GONE
        }

    }

    /**
     * Reads the title only when the intent has extras. Otherwise the header stays an empty string.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }

        // Falls back to the English language constant when no language has been saved.
        language_code = mySharedPreferences?.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!
    }

    /**
     * Shows the back and profile icons, hides the info icon and sends both visible icons to
     * onClick.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_user_profile = findViewById(R.id.img_user_profile)
        img_info = findViewById(R.id.img_info)
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE
        img_user_profile.visibility = View.VISIBLE
        img_back_arrow.setOnClickListener(this)
        img_user_profile.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    /**
     * Binds the form views and fills date and time from the current clock. Because of this, the
     * date and time checks in onClick pass even if the user never opens a picker.
     */
    fun initView() {
        edt_partner_name = findViewById(R.id.edt_partner_name)
        txt_partner_birth_date = findViewById(R.id.txt_partner_birth_date)
        txt_partner_birth_time = findViewById(R.id.txt_partner_birth_time)
        txt_partner_birth_place = findViewById(R.id.txt_partner_birth_place)
        ll_partner_birth_date = findViewById(R.id.ll_partner_birth_date)
        ll_partner_birth_time = findViewById(R.id.ll_partner_birth_time)
        ll_partner_birth_place = findViewById(R.id.ll_partner_birth_place)
        txt_proceed = findViewById(R.id.txt_proceed)
        medium_rectangle_view = findViewById(R.id.medium_rectangle_view_home)
        llNativeAds = findViewById(R.id.llNativeAds)
        /*begin Date*/
        calendar = Calendar.getInstance()
        // These locals shadow the string fields of the same names. The fields are set only through
        // showDate and showTime.
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val month: Int = calendar.get(Calendar.MONTH)
        val year: Int = calendar.get(Calendar.YEAR)
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        showDate(year, month, day)
        showTime(hour, minute)
    }

    fun set_On_Click() {
        ll_partner_birth_date.setOnClickListener(this)
        ll_partner_birth_time.setOnClickListener(this)
        txt_proceed.setOnClickListener(this)
        ll_partner_birth_place.setOnClickListener(this)
    }

    /**
     * Each branch hides the soft keyboard first, so it does not cover the picker, dialog or next
     * screen.
     */
    public override fun onClick(view: View) {
        if (view.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()
        } else if (view.id == R.id.img_user_profile) {
            KeyboardUtils.hideSoftInput(this, this)
            val mIntent = Intent(this, UserDataEntryActivity::class.java)
            mIntent.putExtra(AppConstants.argument_Value, true)
            mIntent.putExtra(AppConstants.argument_Title, getString(R.string.icon_name))
            startActivity(mIntent)

        } else if (view.id == R.id.ll_partner_birth_date) {
            KeyboardUtils.hideSoftInput(this, this)
            datePickerDialog()
        } else if (view.id == R.id.ll_partner_birth_time) {
            KeyboardUtils.hideSoftInput(this, this)
            timePickerDialog()
        } else if (view.id == R.id.ll_partner_birth_place) {
            KeyboardUtils.hideSoftInput(this, this)
            val mIntent1 = Intent(this, PlaceActivity::class.java)
            mIntent1.putExtra(AppConstants.argument_Title, getString(R.string.place_of_birth))
            startActivityForResult(mIntent1, REQUEST_PLACE_CODE)
        } else if (view.id == R.id.txt_proceed) {
            KeyboardUtils.hideSoftInput(this, this)
            // Checks run in this order and stop at the first failure: name, date, time, location,
            // timezone, then network.
            if (TextUtils.isEmpty(edt_partner_name.text.toString())) {
                edt_partner_name.error = getString(R.string.name)
            } else if (TextUtils.isEmpty(partner_birth_date)) {
                Toast.makeText(
                    this,
                    getString(R.string.validation_date),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(partner_birth_time)) {
                Toast.makeText(
                    this,
                    getString(R.string.validation_time),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(partner_latitude) && TextUtils.isEmpty(
                    partner_longitude
                )
            ) {
                Toast.makeText(
                    this,
                    getString(R.string.validation_location),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(partner_timezone)) {
                // partner_timezone stays empty until the timezone reply arrives, so tapping
                // proceed right after picking a place can show this message.
                Toast.makeText(
                    this,
                    getString(R.string.validation_timezone),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val connected = NetworkUtils.isNetworkAvailable(this)
                if (connected) {
                    matchingResult()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            }
        }
    }


    /**
     * The literal extra keys below must match the keys the matching screen reads. The name is read
     * fresh from the edit text, not from partner_name.
     */
    fun matchingResult() {
        val mIntent = Intent(this, MatchingDetailsActivity::class.java)
        mIntent.putExtra(
            AppConstants.argument_Title,
            getString(R.string.match_result)
        )
        mIntent.putExtra(
            "partner_birth_date",
            partner_birth_date
        )
        mIntent.putExtra("partner_birth_time", partner_birth_time)
        mIntent.putExtra("partner_latitude", partner_latitude)
        mIntent.putExtra("partner_longitude", partner_longitude)
        mIntent.putExtra("partner_name", edt_partner_name.text.toString())
        mIntent.putExtra("partner_timezone", partner_timezone)
        startActivity(mIntent)

    }

    /*Start Date Picker*/

    fun datePickerDialog() {
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val month: Int = calendar.get(Calendar.MONTH)
        val year: Int = calendar.get(Calendar.YEAR)

        datePicker = DatePickerDialog(this, this, year, month, day)
        // Caps the picker at the current time, so a future birth date cannot be chosen.
        datePicker!!.datePicker.maxDate = Calendar.getInstance().timeInMillis

        datePicker?.show()
    }

    override fun onDateSet(mView: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        showDate(year, monthOfYear, dayOfMonth)
    }

    /**
     * monthOfYear is zero-based, hence the +1. For example dayOfMonth 5 and monthOfYear 2 give a
     * date text starting with "5-3-".
     */
    fun showDate(selectedYear: Int, monthOfYear: Int, dayOfMonth: Int) {
        day = dayOfMonth.toString()
        month = (monthOfYear + 1).toString()
        year = selectedYear.toString()
        partner_birth_date = "$day-$month-$year"
        txt_partner_birth_date.text = partner_birth_date
        Log.e("date", "= $partner_birth_date")
    }

    fun timePickerDialog() {
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        timePicker = TimePickerDialog(
            this,
            this,
            hour,
            minute,
            DateFormat.is24HourFormat(this)
        )
        timePicker?.show()
    }

    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        showTime(hour, minute)

    }

    fun showTime(hour: Int, min: Int) {
        // Passes hour and minute as unpadded strings. Hour 9 and minute 5 arrive as "9" and "5",
        // and formatting is left to setAM_PM.
        partner_birth_time = DateTimeUtils.setAM_PM(hour.toString(), min.toString())
        txt_partner_birth_time?.text = partner_birth_time
        this.hour = hour.toString()
        this.minute = min.toString()
    }

    /*End Time Picker*/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val action: String? = data?.action
        KeyboardUtils.hideSoftInput(this, this)
        // Any other request code, or a cancelled picker, leaves every field unchanged.
        if (requestCode == REQUEST_PLACE_CODE && resultCode == RESULT_OK) {
            val result: String? =
                data?.getStringExtra(AppConstants.argument_OBJECT_CLASS)
            // The place picker returns the place as JSON under argument_OBJECT_CLASS, and Gson
            // maps it onto PlacesData.
            val placesData: PlacesData =
                gson?.fromJson(result, PlacesData::class.java)!!
            // Clears the old timezone before the new request, so proceed stays blocked until this
            // place's reply arrives.
            partner_timezone = ""
            pending_timezone_id = ""
            try {
                /*call the timezone api for the selected place*/
                val connected = NetworkUtils.isNetworkAvailable(this)
                if (connected) {
                    executeTimeZoneAPI(placesData.timezone_id.toString())
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("onCreate positiveButtonListener ", "" + e)
            }
            // A Locale built from an empty language and the country code only, used so
            // displayCountry yields the country name in the device's default language.
            val country = Locale("", placesData.country_code)
            strAddress = placesData.place_name + " ," + country.displayCountry
            txt_partner_birth_place.text = strAddress
            // Coordinates are stored even when the timezone request could not be sent because the
            // network was down.
            partner_latitude = placesData.latitude
            partner_longitude = placesData.longitude
        }
    }

    /**
     * Records the id as pending, then queues a POST whose reply listener fills partner_timezone.
     * The reply arrives asynchronously, after this method returns.
     */
    fun executeTimeZoneAPI(timezone_id: String) {
        pending_timezone_id = timezone_id
        val serviceURL = AppConstants.API_END_POINT + AppConstants.TIMEZONE_API
        val postRequest: StringRequest =
            object : StringRequest(
                Request.Method.POST,
                serviceURL,
                Response.Listener { response ->
                    if (timezone_id != pending_timezone_id) return@Listener
                    try {
                        Log.e("TIMEZONE_API response", "" + response)
                        val result = JSONObject(response)
                        // If the reply is not JSON or has no timezone key, an exception is thrown
                        // and caught below, and partner_timezone stays empty.
                        val timeZone = result["timezone"].toString()
                        timeZone_from_api = timeZone
                        partner_timezone = timeZone_from_api!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TIMEZONE_API Exception", "" + e)
                    }
                },
                Response.ErrorListener { error ->
                    Log.e("Response_error", "" + error.toString())
                    // Compares the error's string form with that exact text. Every other error is
                    // only logged.
                    if (("" + error.toString()).equals("com.android.volley.ClientError")) {
                        AppConstants.call_work_in_progress_activity(this@PartnerDetailsActivity)
                    }

                }) {
                // Sends the timezone id as a form field under PARAM_COUNTRY_CODE, together with a
                // DST flag set to the text "true".
                @Throws(AuthFailureError::class)
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap()
                    params[AppConstants.PARAM_COUNTRY_CODE] = timezone_id
                    params[AppConstants.PARAM_IS_DST] = "true"
                    return params
                }

                // Both headers are added only when AppConstants.basic returns non-null, so the
                // language header depends on the authorization header being present.
                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> =
                        HashMap()

                    val auth: String? = AppConstants.basic(
                        AppConstants.USER_ID,
                        AppConstants.API_KEY
                    )
                    if (auth !== null) {
                        headers["Authorization"] = auth
                        headers["Accept-language"] = language_code
                    }
                    return headers
                }
            }

        // Turns caching off, so every place chosen triggers a fresh network request.
        postRequest.setShouldCache(false)

        //Adding request to the queue
        AppApplication.getInstance()!!.addToRequestQueue(postRequest)
    }
}
