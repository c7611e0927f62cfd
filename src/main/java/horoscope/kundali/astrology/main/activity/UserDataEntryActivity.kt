/*
 * Implements a form where the signed-in user enters or edits name, gender, birth date, birth time
 * and birth place, and saves them to the Firestore document `users/<uid>`. onCreate reads the
 * extras and language, binds the views, prefills the date and time with the current moment, then
 * loads the stored document, whose callback overwrites the prefill through display_data. Picking a
 * place opens PlaceActivity for a result, and onActivityResult stores the coordinates and asks a
 * Volley timezone endpoint, whose reply fills `timezone`. Submit validates the fields in a fixed
 * order before updateUserData writes, caches and opens MainActivity. When opened with the
 * `argument_Value` extra set to true, the screen also offers account deletion through a confirm
 * dialog, a feedback dialog, a uid check and a Firebase user delete.
 */
package horoscope.kundali.astrology.main.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.data.PlacesData
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.login.LoginActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppLog
import horoscope.kundali.astrology.main.utils.AppTextUtils
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import horoscope.kundali.astrology.main.utils.FBAnalytics
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class UserDataEntryActivity : AppCompatActivity(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
    RadioGroup.OnCheckedChangeListener {

    private val TAG = "UserDataEntryActivity"
    /**
     * Intent extras, read once in getPrefValue; null when the activity was started without extras.
     */
    private var bundle_data: Bundle? = null
    private var userData: UserData? = null
    /**
     * Points at `users/<uid>`; getUserData and updateUserData each reassign it before use.
     */
    private var mdocRef: DocumentReference? = null
    private var firestore:FirebaseFirestore?=null
    private var gson: Gson? = null
    /**
     * Title taken from the extras and shown by set_header; stays empty when there are no extras.
     */
    private var strHeader: String? = ""
    private lateinit var mySharedPreferences: MySharedPreferences
    /**
     * Seeds both pickers. initView sets it to now and display_data overwrites it with the stored
     * birth date and time. Selections made in the dialogs are not written back here, so a reopened
     * picker starts from the loaded or current value.
     */
    private lateinit var calendar: Calendar
    /**
     * Timer and task are used only by logoutUserAccount to delay the redirect after sign-out.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private val SPLASH_DISPLAY_LENGTH_LOGOUT = 1500

    private lateinit var txt_header: AppCompatTextView
    private lateinit var img_back_arrow: AppCompatImageView

    private lateinit var ll_birth_date: LinearLayout
    private lateinit var ll_birth_time: LinearLayout
    private lateinit var txt_birth_date: AppCompatTextView
    private lateinit var txt_time: AppCompatTextView
    private lateinit var ll_search_place: LinearLayout
    private lateinit var llNativeAds: CardView
    private lateinit var txt_address: AppCompatTextView
    private lateinit var txt_timezone: AppCompatTextView
    private lateinit var txt_logout: AppCompatTextView
    private lateinit var txtDeleteAccount: AppCompatTextView
    private lateinit var txt_submit: AppCompatTextView
    private lateinit var radioGroup: RadioGroup
    private lateinit var radioMale: RadioButton
    private lateinit var radioFemale: RadioButton
    private lateinit var edt_first_name: AppCompatEditText
    private lateinit var edt_last_name: AppCompatEditText
    /**
     * The button last found checked by onCheckedChanged.
     */
    private var radioButton: RadioButton? = null
    private var datePicker: DatePickerDialog? = null
    private var timePicker: TimePickerDialog? = null
    /**
     * Loaded from prefs in getPrefValue and sent as the Accept-language header of the timezone
     * request.
     */
    var language_code = ""

    private lateinit var medium_rectangle_view: LinearLayout
    private lateinit var img_info: AppCompatImageView


    private var progressBar_logout: ContentLoadingProgressBar? = null
    /**
     * Built by showDate as day-month-year with a 1-based month and no zero padding, e.g.
     * "5-3-1990". It is parsed again in updateUserData.
     */
    private var birth_date: String = ""
    /**
     * Hour and minute digits joined with no separator, e.g. 9:05 gives "95". It is only checked
     * for emptiness during validation.
     */
    private var time: String = ""
    /**
     * day, month, year, hour and minute hold the form values as strings. month is 1-based and hour
     * runs from 0 to 23; they are written to Firestore as they are.
     */
    private var day: String = ""
    private var month: String = ""
    private var year: String = ""
    private var hour: String = ""
    private var minute: String = ""
    /**
     * 0 for the button whose text matches R.string.male, 1 for any other checked button; defaults
     * to 0.
     */
    private var gender = 0
    private var latitude = ""
    private var longitude = ""
    private var timezone = ""
    /**
     * Last timezone string parsed from the API; copied into `timezone` on success.
     */
    private var timeZone_from_api: String? = ""
    private var country_name = ""
    private var country_code = ""
    /**
     * The boolean from the `argument_Value` extra, or null without extras. Only true shows the
     * back arrow and the delete-account option.
     */
    private var isFrom: Boolean? = null
    private var strAddress = ""
    private var REQUEST_PLACE_CODE = 1

    /**
     * Firebase uid captured in onCreate. When no user is signed in it is null, so getUserData
     * loads nothing and updateUserData refuses to write.
     */
    private var UUId:String?=""
    private var mFirebaseAuth:FirebaseAuth?=null
    private var currentUser: FirebaseUser? =null

    /**
     * Holds the feedback dialog so its Submit and Skip handlers can dismiss it.
     */
    private var dialog: AlertDialog? = null


    /**
     * The order of calls matters. Prefs must exist before getPrefValue, the theme must be set
     * before setContentView, and isFrom must be read before the views that depend on it are
     * configured. getUserData runs last because its asynchronous callback writes into views bound
     * earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.set_FirebaseAnalytics_Events(this@UserDataEntryActivity,"Update UserData")
        this.firestore = FirebaseFirestore.getInstance()
        this.mFirebaseAuth = FirebaseAuth.getInstance()
        this.currentUser = mFirebaseAuth?.currentUser
        UUId = currentUser?.uid
        mySharedPreferences = MySharedPreferences.getInstance(
            this
        )
        // Android 8.0 exactly gets its own theme and no orientation lock. Versions below 8.0 are
        // locked to portrait, and later versions use the default theme with no lock.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setTheme(R.style.Theme_Main_Oreos_Menu)
        } else {
            setTheme(R.style.Theme_Main_Menu)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        setContentView(R.layout.activity_user_data_entry)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        getUserData()
    }

    /**
     * Reads the title and flag from the extras and the selected language from prefs, defaulting to
     * English.
     */
    fun getPrefValue() {
        bundle_data = this.intent.extras
        if (bundle_data != null) {
            // When extras are present they must carry `argument_Title`, because the `!!` throws
            // otherwise. getBoolean yields false when `argument_Value` is absent.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            isFrom = bundle_data!!.getBoolean(AppConstants.argument_Value)
        }
        language_code = mySharedPreferences.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE,AppConstants.ENGLISH_LANG)!!
    }

    /**
     * Binds the header, shows the back arrow only when isFrom is true, registers click handling
     * and applies the title.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title) as AppCompatTextView
        img_back_arrow = findViewById(R.id.img_back_arrow) as AppCompatImageView
        img_info = findViewById(R.id.img_info) as AppCompatImageView

        if (isFrom==true)
        {
            img_back_arrow.visibility = View.VISIBLE
            // The info icon is hidden in both branches; its click still routes to the logout
            // dialog through onClick.
            img_info.visibility = View.GONE
            img_info.setImageResource(R.mipmap.ic_logout)
        }
        else
        {
            img_back_arrow.visibility = View.GONE
            img_info.visibility = View.GONE
        }

        img_back_arrow.setOnClickListener(this)
        img_info.setOnClickListener(this)
        set_header()
    }


    /**
     * Binds the form views, then prefills the date and time with now. Because showDate and
     * showTime always set birth_date and time here, those two submit checks pass from the start.
     */
    fun initView() {
        txtDeleteAccount = findViewById(R.id.txtDeleteAccount) as AppCompatTextView
        edt_first_name = findViewById(R.id.edt_first_name) as AppCompatEditText
        edt_last_name = findViewById(R.id.edt_last_name) as AppCompatEditText
        txt_address = findViewById(R.id.txt_address) as AppCompatTextView
        ll_search_place = findViewById(R.id.ll_search_place) as LinearLayout
        txt_timezone = findViewById(R.id.txt_timzone) as AppCompatTextView
        txt_birth_date = findViewById(R.id.txt_birth_date) as AppCompatTextView
        ll_birth_date = findViewById(R.id.ll_birth_date) as LinearLayout
        txt_time = findViewById(R.id.txt_time) as AppCompatTextView
        ll_birth_time = findViewById(R.id.ll_birth_time) as LinearLayout
        radioGroup = findViewById(R.id.radioGroup) as RadioGroup
        radioMale = findViewById(R.id.radioMale) as RadioButton
        radioFemale = findViewById(R.id.radioFemale) as RadioButton
        txt_submit = findViewById(R.id.txt_submit) as AppCompatTextView

        medium_rectangle_view = findViewById(R.id.medium_rectangle_view_home) as LinearLayout
        llNativeAds = findViewById(R.id.llNativeAds) as CardView


        calendar = Calendar.getInstance()
        val current_day: Int = calendar.get(Calendar.DATE)
        val current_month: Int = calendar.get(Calendar.MONTH)
        val current_year: Int = calendar.get(Calendar.YEAR)

        val current_hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val current_min: Int = calendar.get(Calendar.MINUTE)
        showDate(current_year, current_month, current_day)
        showTime(current_hour, current_min)

        // Names come from the prefs cache written after a successful save, so a returning user
        // sees them before Firestore answers.
        val strFirstName = mySharedPreferences.getString(MySharedPreferences.KEY_First_Name)
        val strLastName = mySharedPreferences.getString(MySharedPreferences.KEY_Last_Name)
        edt_first_name.setText(strFirstName)
        edt_last_name.setText(strLastName)

        // Delete account is offered only when the screen was opened with the flag set to true.
        if (isFrom==true)
        {
            txtDeleteAccount.visibility = View.VISIBLE
        }
        else
        {
            txtDeleteAccount.visibility = View.GONE
        }
    }


    /**
     * Derives gender by comparing the checked button's text with R.string.male. This also runs
     * when display_data checks a button programmatically, which yields the same value display_data
     * has already set.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        radioButton = group?.findViewById(group.checkedRadioButtonId)
        if (null != radioButton && radioButton!!.isChecked) {
            if (radioButton!!.text.toString() == getString(R.string.male)) {
                gender = 0
            } else {
                gender = 1
            }
        }
    }

    fun set_On_Click() {
        ll_birth_date.setOnClickListener(this)
        ll_birth_time.setOnClickListener(this)
        txt_submit.setOnClickListener(this)
        radioGroup.setOnCheckedChangeListener(this)
        ll_search_place.setOnClickListener(this)
        txtDeleteAccount.setOnClickListener(this)
    }

    fun set_header() {
        txt_header.text = strHeader
    }

    /**
     * Dispatches every click registered in this class, hiding the soft keyboard first. The `!!`
     * means a null view throws.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(
                this,
                this@UserDataEntryActivity
            )
            onBackPressed()
        }
        else if (v.id == R.id.img_info) {
            KeyboardUtils.hideSoftInput(
                this,
                this@UserDataEntryActivity
            )
            logoutUserAccountDialog()
        }
        else if (v.id == R.id.txtDeleteAccount) {
            KeyboardUtils.hideSoftInput(this, this@UserDataEntryActivity)
            deleteUserAccountDialog()
        }
        else if (v.id == R.id.ll_birth_date) {
            KeyboardUtils.hideSoftInput(
                this,
                this@UserDataEntryActivity
            )
            datePickerDialog()
        }
        else if (v.id == R.id.ll_birth_time) {
            KeyboardUtils.hideSoftInput(
                this,
                this@UserDataEntryActivity
            )
            timePickerDialog()
        }
        else if (v.id == R.id.ll_search_place) {
            KeyboardUtils.hideSoftInput(
                this,
                this@UserDataEntryActivity
            )
            val intent_place = Intent(this, PlaceActivity::class.java)
            intent_place.putExtra(AppConstants.argument_Title, getString(R.string.place_of_birth))
            // The place screen's answer comes back through onActivityResult with this request
            // code.
            startActivityForResult(intent_place, REQUEST_PLACE_CODE)
        }
        else if (v.id == R.id.txt_submit) {
            KeyboardUtils.hideSoftInput(
                this,
                this@UserDataEntryActivity
            )
            // Validation stops at the first failure, in this order: first name, last name, date,
            // time, location, timezone, then network. The name fields get an inline error, and the
            // other checks show a toast.
            if (TextUtils.isEmpty(edt_first_name.text.toString())) {
                edt_first_name.error = getString(R.string.first_name)
            } else if (TextUtils.isEmpty(edt_last_name.text.toString())) {
                edt_last_name.error = getString(R.string.last_name)
            } else if (TextUtils.isEmpty(birth_date)) {
                Toast.makeText(
                    this,
                    getString(R.string.validation_date),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(time)) {
                Toast.makeText(
                    this,
                    getString(R.string.validation_time),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
                Toast.makeText(
                    this,
                    getString(R.string.validation_location),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(timezone)) {
                Toast.makeText(
                    this,
                    getString(R.string.validation_timezone),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    updateUserData()
                } else {
                    ViewUtils.showAlertDialog_InterNet(
                        this
                    )
                }
            }
        }
    }

    /**
     * Loads `users/<uid>` once and fills the form only when the document exists and has a
     * non-empty birth_full_date. Otherwise the prefilled current date and time stay, and a failed
     * read is only logged.
     */
    fun getUserData() {
        if (UUId == null) {
            return
        }
        mdocRef = firestore!!.collection(AppConstants.users).document(UUId+"")
        mdocRef!!.get().addOnCompleteListener(OnCompleteListener<DocumentSnapshot?> { task ->
            if (task.isSuccessful) {
                val document: DocumentSnapshot = task.result!!
                if (document.exists()) {
                    userData = document.toObject(UserData::class.java)
                    Log.e(TAG,"UserDetails : "+document.data)
                    if (!TextUtils.isEmpty(userData!!.birth_full_date)) {
                        Log.e(TAG,"UserDetails birth_full_date : "+userData)
                        display_data()
                    }
                } else {
                    Log.e(TAG, "No such document")
                }
            } else {
                Log.e(TAG, "get failed with ", task.exception)
            }

        })
    }

    /**
     * Copies a stored record into the form and the calendar. Every numeric field must parse as an
     * Int, because toInt throws on other text.
     */
    fun display_data() {
        val day = userData!!.birth_day
        // The stored month is 1-based, and subtracting 1 gives the Calendar month that showDate
        // expects. For example, a stored "3" becomes 2, which showDate turns back into "3".
        val month = (userData!!.birth_month.toInt() - 1).toString()
        val year = userData!!.birth_year
        showDate(year.toInt(), month.toInt(), day.toInt())
        calendar[Calendar.DAY_OF_MONTH] = day.toInt()
        calendar[Calendar.MONTH] = month.toInt()
        calendar[Calendar.YEAR] = year.toInt()

        val hour = userData!!.birth_hour_24
        val minute = userData!!.birth_minute
        showTime(hour.toInt(), minute.toInt())
        calendar[Calendar.HOUR_OF_DAY] = hour.toInt()
        calendar[Calendar.MINUTE] = minute.toInt()
        // gender must be non-null in the stored record, because the `!!` throws otherwise.
        gender = userData!!.gender!!
        if (gender == 0) {
            radioMale.isChecked = true
        } else {
            radioFemale.isChecked = true
        }
        strAddress = userData!!.birth_place
        txt_address.text = strAddress
        // The stored timezone and coordinates are restored directly, so an existing record passes
        // validation without choosing the place again.
        txt_timezone.text = userData!!.birth_timezone
        timezone = userData!!.birth_timezone
        latitude = userData!!.birth_latitude
        longitude = userData!!.birth_longitude
        country_code = userData!!.country_code
        country_name = userData!!.country_name
    }

    /**
     * Writes the form to the user's document, then caches it locally and moves on to
     * `MainActivity`. The move happens only on Firestore success; a failure is logged and shown, and
     * the user stays on this screen.
     */
    fun updateUserData()
    {
        if (UUId == null) {
            AppToast.sBottom(this, getString(R.string.str_invalid_user))
            return
        }
        // An empty uid is ruled out by the null check above, so this always targets the signed-in
        // user's document.
        this.mdocRef = firestore!!.collection(AppConstants.users).document(UUId.toString())
        val data = HashMap<String, Any>()
        try {
            // birth_date is reparsed with one DateTimeUtils format and rewritten with another for
            // birth_full_date. If parsing fails, the catch below only logs, so nothing is written
            // and the user stays on this screen.
            val date: Date = DateTimeUtils.DATE_TIME_FORMAT_dd_MM_yyyy.parse(birth_date)
            val newFormatDate: String = DateTimeUtils.DATE_TIME_FORMAT_yyyy_MM_dd.format(date)
            data["first_name"] = edt_first_name.text.toString()
            data["last_name"] = edt_last_name.text.toString()
            data["birth_full_date"] = newFormatDate
            data["birth_place"] = strAddress
            // The date and time parts go out as strings, with a 1-based month and a 24-hour hour,
            // while gender goes out as an Int.
            data["birth_day"] = day
            data["birth_month"] = month
            data["birth_year"] = year
            data["gender"] = gender
            data["birth_hour_24"] = hour
            data["birth_minute"] = minute
            data["birth_timezone"] = timezone
            data["birth_latitude"] = latitude
            data["birth_longitude"] = longitude
            data["country_name"] = country_name
            data["country_code"] = country_code
            data["created_date"] = ""
            data["is_deleted"] = false
            data["is_active"] = true

            // SetOptions.merge replaces only the keys in this map, so unlisted fields on the
            // document stay. Listed ones, including the empty created_date, are overwritten on
            // every save.
            mdocRef!!.set(data, SetOptions.merge())
                .addOnSuccessListener { aVoid ->
                    Log.e("updateUserData ","onSuccess")
                    // The names are cached before navigation so initView can prefill them next
                    // time.
                    mySharedPreferences.putString(
                        MySharedPreferences.KEY_First_Name,
                        edt_first_name.text.toString()
                    )
                    mySharedPreferences.putString(
                        MySharedPreferences.KEY_Last_Name,
                        edt_last_name.text.toString()
                    )

                    startMainActivity()
                }
                .addOnFailureListener { e ->
                    Log.e("updateUserData ","onFailure"+e)
                    AppToast.sBottom(this, e.localizedMessage ?: e.toString())
                }

        } catch (e: Exception) {
            Log.e("updateUserData", "Exception"+e)
        }
    }

    /**
     * Caches the form as UserData JSON under KEY_USER_DATA, marks KEY_USER_DATA_FINISH, calls
     * AppConstants.clearAllData, opens MainActivity and finishes this screen so Back does not
     * return to it.
     */
    fun startMainActivity() {
        val userData = UserData()
        userData.uuid = UUId
        // Names are trimmed here, while the Firestore write and the name prefs keep the text as
        // typed.
        userData.first_name = edt_first_name.text.toString().trim()
        userData.last_name = edt_last_name.text.toString().trim()
        userData.birth_timezone = txt_timezone.text.toString().trim()
        userData.birth_latitude = latitude
        userData.birth_longitude = longitude
        userData.birth_place = strAddress
        userData.birth_day = (day)
        userData.birth_month = (month)
        userData.birth_year = (year)
        userData.gender = (gender)
        userData.birth_minute = (minute)
        userData.birth_hour_24 = (hour)
        // birth_timezone is assigned twice; this second assignment from `timezone` is the value
        // that gets serialized.
        userData.birth_timezone = (timezone)
        mySharedPreferences.putString(
            MySharedPreferences.KEY_USER_DATA,
            gson!!.toJson(userData)
        )
        mySharedPreferences.putBoolean(MySharedPreferences.KEY_USER_DATA_FINISH, true)
        AppConstants.clearAllData(this)
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }


    /**
     * Opens a date picker seeded from calendar, with this activity as the callback.
     */
    fun datePickerDialog() {
        //Get the current day year month
        val day: Int = calendar.get(Calendar.DATE)
        val month: Int = calendar.get(Calendar.MONTH)
        val year: Int = calendar.get(Calendar.YEAR)
        // Create a new instance of DatePickerDialog
        datePicker = DatePickerDialog(this, this, year, month, day)
        // maxDate of now keeps future birth dates out of the picker.
        datePicker!!.datePicker.maxDate = Calendar.getInstance().timeInMillis
        datePicker!!.show()
    }

    /**
     * The picker's month is 0-based; showDate converts it.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        showDate(year, month, day)
    }

    /**
     * Stores the date parts and the display string. For example, year 1990, month 2, day 5 give
     * month "3" and birth_date "5-3-1990".
     */
    fun showDate(year: Int, month: Int, day: Int) {
        this.day = day.toString()
        this.month = (month + 1).toString()
        this.year = year.toString()
        birth_date = "" + this.day + "-" + this.month + "-" + this.year + ""
        txt_birth_date.text = birth_date
        Log.e("date", "= $birth_date")
    }

    /**
     * The clock mode follows the device's 24-hour setting, while the stored hour is always 0 to
     * 23.
     */
    fun timePickerDialog() {
        //Get the current hour  minute
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val min: Int = calendar.get(Calendar.MINUTE)

        // Create a new instance of TimePickerDialog
        timePicker =
            TimePickerDialog(this, this, hour, min, DateFormat.is24HourFormat(this))
        timePicker!!.show()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        showTime(hourOfDay, minute)
    }

    /**
     * DateTimeUtils.setAM_PM formats the display text from the hour and minute as strings, while
     * the fields keep the raw 24-hour values.
     */
    fun showTime(hourOfDay: Int, min: Int) {
        val strTime = DateTimeUtils.setAM_PM("" + hourOfDay, "" + min)
        txt_time.text = strTime
        this.hour = hourOfDay.toString()
        this.minute = min.toString()
        this.time = "" + hourOfDay + min
    }

    /**
     * Handles the place picker's result and ignores every other request code and any canceled
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val action: String? = intent?.action
        KeyboardUtils.hideSoftInput(this, this)
        if (requestCode == REQUEST_PLACE_CODE && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply must carry the PlacesData JSON under `argument_OBJECT_CLASS`; a
            // null intent throws at the `!!`.
            val strPlace_obj = intent!!.getStringExtra(AppConstants.argument_OBJECT_CLASS)
            val placessubData: PlacesData = gson!!.fromJson(strPlace_obj, PlacesData::class.java)
            try {
                // The timezone is cleared first, so the previous place's timezone cannot be
                // submitted with the new coordinates.
                timezone = ""
                txt_timezone.text = ""
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The timezone is fetched asynchronously. Until the response arrives, or when
                    // offline, `timezone` is empty, so an early submit stops at the timezone check.
                    executeTimeZoneAPI("${placessubData.timezone_id}")
                } else {
                    ViewUtils.showAlertDialog_InterNet(
                        this
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("onCreate positiveButtonListener ", "" + e)
            }
            // A Locale with an empty language and only a country code yields the country name in
            // the device's language. For example, place "Pune" with code "IN" gives "Pune ,India"
            // on an English device.
            val locale = Locale("", placessubData.country_code)
            strAddress = placessubData.place_name + " ," + locale.getDisplayCountry()
            txt_address.text = strAddress
            latitude = placessubData.latitude
            longitude = placessubData.longitude
            country_name = locale.getDisplayCountry()
            country_code = placessubData.country_code
        }
    }


    /**
     * POSTs the place's timezone id and receives the timezone string. Volley delivers both
     * listeners on the main thread, so they can write to the views directly.
     */
    fun executeTimeZoneAPI(timezone_id: String) {
        val url = AppConstants.API_END_POINT + AppConstants.TIMEZONE_API
        val request: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                try {
                    Log.e("TIMEZONE_API response", "" + response)
                    timeZone_from_api =
                        JSONObject(response).get("timezone").toString()
                    txt_timezone.text = "$timeZone_from_api"
                    timezone = timeZone_from_api!!
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Log.e("TIMEZONE_API Exception", "" + e)
                }
            }, Response.ErrorListener { error ->
                Log.e("Response_error", "" + error)
                // This match holds only when the error's string form is exactly the class name,
                // i.e. a ClientError with no message. Only then does the work-in-progress screen
                // open.
                if ("com.android.volley.ClientError" == ("" + error)
                ) {
                    AppConstants.call_work_in_progress_activity(this@UserDataEntryActivity)
                }
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val data: MutableMap<String, String> = HashMap()

                // The timezone id is sent under the `PARAM_COUNTRY_CODE` key, and `PARAM_IS_DST`
                // is always "true".
                data[AppConstants.PARAM_COUNTRY_CODE] = timezone_id
                data[AppConstants.PARAM_IS_DST] = "true"
                return data
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val resultHeader: MutableMap<String, String> = HashMap()
                val auth = AppConstants.basic(AppConstants.USER_ID, AppConstants.API_KEY)
                // Both headers are added only when AppConstants.basic returns a value; otherwise
                // the request goes out with no headers.
                if (auth != null) {
                    resultHeader["Authorization"] = auth
                    resultHeader.put("Accept-language", language_code)
                }
                return resultHeader
            }
        }
        // Caching is off, so each place selection gets a fresh response.
        request.setShouldCache(false)
        AppApplication.getInstance()!!.addToRequestQueue(request)
    }


    /**
     * Asks for confirmation; only the positive button calls logoutUserAccount, and Cancel just
     * closes.
     */
    private fun logoutUserAccountDialog() {
        try {
            val builder = android.app.AlertDialog.Builder(this@UserDataEntryActivity)
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setTitle(getString(R.string.str_logout_account))
            builder.setMessage(getString(R.string.str_do_you_want_logout_your_account))
            builder.setPositiveButton(getString(R.string.str_logout_account)) { Dialog, which ->
                logoutUserAccount()
            }
            builder.setNegativeButton(getString(R.string.str_new_Cancel)) { Dialog, which ->

            }
            builder.show()
        } catch (e: java.lang.Exception) {
            AppLog.e("logoutUserAccountDialog " + e)
        }
    }

    /**
     * Needs a network connection. It shows a wait toast, schedules the redirect 1000 ms later, and
     * signs out of Firebase right away for Gmail and normal logins. A login type that is missing
     * defaults to skip, which is not signed out.
     */
    private fun logoutUserAccount() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            KeyboardUtils.hideSoftKeyboard(this, this)
            AppToast.lBottom(this, getString(R.string.please_wait_for_while))
            try {
                val pref: MySharedPreferences = MySharedPreferences.getInstance(this)
                val loginType: String? = pref.getString(MySharedPreferences.KEY_Login_Type, AppConstants.login_type_SKIP)

                // Cancels any earlier pending redirect so repeated taps do not stack timers.
                timer?.cancel()
                timerTask = object : TimerTask() {
                    override fun run() {
                        if (timer != null) {
                            timer?.cancel()
                        }
                        // TimerTask runs on a background thread, so the toast and navigation are
                        // posted to the UI thread.
                        this@UserDataEntryActivity.runOnUiThread(Runnable {
                            FBAnalytics.onFirebaseEventLog(this@UserDataEntryActivity, "logout")
                            AppToast.lBottom(
                                this@UserDataEntryActivity,
                                getString(R.string.your_account_logout_successfully)
                            )
                            // With false, the app's user prefs are cleared and this screen
                            // restarts on a new task.
                            callHomeOrLoginActivity(false)
                        })
                    }
                }

                this.timer = Timer()
                timer?.schedule(timerTask, 1000)


                if (loginType?.equals(AppConstants.login_type_Gmail, ignoreCase = true) == true
                    || loginType?.equals(AppConstants.login_type_normal, ignoreCase = true) == true) {
                    try {
                        if (mFirebaseAuth == null) {
                            this.mFirebaseAuth = FirebaseAuth.getInstance()
                        }
                        mFirebaseAuth!!.signOut()
                    } catch (e: java.lang.Exception) {
                        Log.e("Exception", "" + e)
                    }
                }

            } catch (e: Exception) {
                Log.e("Exception", e.toString())
            }
        } else {
            ViewUtils.showAlertDialog_InterNet( this)
        }
    }


    /**
     * First confirmation step; Continue opens the feedback dialog, and Cancel does nothing.
     */
    private fun deleteUserAccountDialog() {
        try {
            val builder = android.app.AlertDialog.Builder(this@UserDataEntryActivity)
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setTitle(getString(R.string.str_delete_account))
            builder.setMessage(getString(R.string.delete_user_confirmation))
            builder.setPositiveButton(getString(R.string.str_Continue)) { Dialog, which ->
                deleteUserAccountFAQ()
            }

            builder.setNegativeButton(getString(R.string.str_new_Cancel)) { Dialog, which ->

            }
            builder.show()
        } catch (e: java.lang.Exception) {
            AppLog.e("deleteUserAccountDialog " + e)
        }
    }


    /**
     * Shows the deletion feedback dialog, logs the chosen reason to analytics and starts the
     * account check. The radioGroup declared here is the dialog's own group, not the form's field.
     */
    private fun deleteUserAccountFAQ() {
        try {
            val layoutInflater = layoutInflater
            val view = layoutInflater.inflate(R.layout.dailog_faq_for_delete_account, null)
            val tvSubmit = view.findViewById<TextView>(R.id.tvSubmit)
            val tvSkip = view.findViewById<TextView>(R.id.tvSkip)
            val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
            val edtSuggestion = view.findViewById<EditText>(R.id.edtSuggestion)

            // The free-text reason is only shown for the "other" option
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.manyAdsRB -> edtSuggestion.visibility = View.INVISIBLE
                    R.id.appNotUseFuRB -> edtSuggestion.visibility = View.INVISIBLE
                    R.id.switchingAppRB -> edtSuggestion.visibility = View.INVISIBLE
                    R.id.otherRB -> edtSuggestion.visibility = View.VISIBLE
                }
            }

            tvSubmit.setOnClickListener(View.OnClickListener {
                val checkedRadioButtonId = radioGroup.checkedRadioButtonId
                var reasonTypeStr = ""
                var reasonStr = ""
                // -1 means no option is selected, so a toast asks for one and the dialog stays
                // open.
                if (checkedRadioButtonId == -1) {
                    AppToast.sBottom(this, getString(R.string.str_select_one_option))
                } else {
                    if (checkedRadioButtonId == R.id.manyAdsRB) {
                        reasonTypeStr = "too_many_ads"
                    } else if (checkedRadioButtonId == R.id.appNotUseFuRB) {
                        reasonTypeStr = "app_is_not_useful"
                    } else if (checkedRadioButtonId == R.id.switchingAppRB) {
                        reasonTypeStr = "another_app"
                    } else if (checkedRadioButtonId == R.id.otherRB) {
                        reasonTypeStr = "other"
                        // The predicate trims spaces and control characters from both ends.
                        reasonStr = edtSuggestion.text.toString().trim { it <= ' ' }
                    }

                    // For "other", an empty reason keeps the dialog open. Every other outcome,
                    // online or offline, reaches the dismiss below.
                    if (checkedRadioButtonId == R.id.otherRB &&
                        AppTextUtils.isTextNullOrEmpty(reasonStr)
                    ) {
                        AppToast.sBottom(this, getString(R.string.str_add_reason))
                        return@OnClickListener
                    } else {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            KeyboardUtils.hideSoftKeyboard(this, this)
                            try {
                                val bundle = Bundle()
                                bundle.putString("reason_type", reasonTypeStr)
                                bundle.putString("reason", reasonStr)
                                FBAnalytics.onFirebaseEventLog(
                                    this,
                                    "delete_account_submit",
                                    bundle
                                )
                                // checkUserAccount starts the deletion asynchronously; the wait
                                // toast is shown right after it returns.
                                checkUserAccount()
                                AppToast.lBottom(
                                    this,
                                    getString(R.string.please_wait_for_while)
                                )
                            } catch (e: Exception) {
                                Log.e("Exception", e.toString())
                            }
                        } else {
                            ViewUtils.showAlertDialog_InterNet( this)
                        }
                        if (dialog != null) {
                            dialog!!.dismiss()
                        }
                    }
                }
            })

            tvSkip.setOnClickListener(View.OnClickListener {
                FBAnalytics.onFirebaseEventLog(this, "delete_account_skip")
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            })

            val builder = AlertDialog.Builder(this)
            builder.setView(view)
            builder.setCancelable(true)
            dialog = builder.create()
            if (dialog != null) {
                dialog!!.show()
            }
        } catch (e: Exception) {
            AppLog.e("deleteUserAccountFAQ " + e)
        }
    }


    /**
     * Proceeds only when the uid stored in prefs matches the signed-in Firebase uid, ignoring
     * case. Kotlin's nullable equals treats two nulls as equal, so with neither present the branch
     * is taken and deleteUserAccount then finds no user and returns without acting.
     */
    private fun checkUserAccount() {
        if (this.mFirebaseAuth == null) {
            this.mFirebaseAuth = FirebaseAuth.getInstance()
        }
        this.currentUser = mFirebaseAuth?.currentUser
        var reAuthUserUserId: String? = null
        if (currentUser != null) {
            reAuthUserUserId = currentUser?.uid
        }
        val pref: MySharedPreferences =
            MySharedPreferences.getInstance(this)
        val currentUserId: String? = pref.getString(MySharedPreferences.KEY_User_UUID)
        AppLog.e("Setting reAuthUserUserId = $reAuthUserUserId")
        AppLog.e("Setting currentUserId = $currentUserId")
        if (currentUserId.equals(reAuthUserUserId, ignoreCase = true)) {
            deleteAllData()
            deleteUserAccount()
        } else {
            AppToast.sBottom(this, getString(R.string.str_invalid_user))
        }
    }


    /**
     * Launches a coroutine on the IO dispatcher that is not tied to the activity. It ensures
     * firestore is set and logs the current uid, and deleteUserAccount does not wait for it.
     */
    private fun deleteAllData() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (firestore == null) {
                    this@UserDataEntryActivity.firestore = FirebaseFirestore.getInstance()
                }

                val currentUserId = currentUser?.uid
                AppLog.e("deleteData userId $currentUserId")
            } catch (e: Exception) {
                AppLog.e("deleteData " + e)
            }
        }
    }

    /**
     * Deletes the Firebase Auth user when one is signed in. Firebase can reject this, for example
     * when the sign-in is not recent, and that path shows a generic toast and logs the error to
     * analytics.
     */
    private fun deleteUserAccount() {
        if (this.mFirebaseAuth == null) {
            this.mFirebaseAuth = FirebaseAuth.getInstance()
        }
        this.currentUser = mFirebaseAuth?.currentUser
        if (this.currentUser != null) {
            val aVoid: Task<Void>? = currentUser!!.delete()
            aVoid?.addOnCompleteListener { task ->
                if (task.isSuccessful) {

                    FBAnalytics.onFirebaseEventLog(
                        this,
                        "delete_account_success"
                    )

                    AppLog.e("deleteUserAccount " + getString(R.string.str_account_deleted))
                    this@UserDataEntryActivity.runOnUiThread(Runnable {
                        AppToast.lBottom(
                            this,
                            getString(R.string.str_account_deleted)
                        )
                        // With true, prefs are cleared and LoginActivity opens with the deletion
                        // flag and the login title.
                        callHomeOrLoginActivity(true)
                    })
                } else {
                    AppToast.lBottom(
                        this,
                        getString(R.string.something_went_wrong_please_try_again_later)
                    )
                    val bundle = Bundle()
                    bundle.putString("error_reason", task.exception.toString())
                    FBAnalytics.onFirebaseEventLog(this, "delete_account_fail", bundle)
                    AppLog.e("deleteUserAccount Something is wrong!" + task.exception)
                }
            }
        }
    }

    /**
     * Clears the app's user prefs and restarts at either this screen or LoginActivity. The
     * clear-task flags drop the old back stack, so the current activity is not finished
     * explicitly.
     */
    private fun callHomeOrLoginActivity(isFromDeleteAccount: Boolean) {
        val pref: MySharedPreferences =
            MySharedPreferences.getInstance(this)
        pref.clearUserSharePreferences()
        // The restarted form carries no extras, so isFrom is null and it shows neither the back
        // arrow nor delete account.
        var intent = Intent(this, UserDataEntryActivity::class.java)
        if (isFromDeleteAccount) {
            intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("isFromDeleteAccount", isFromDeleteAccount)
            intent.putExtra(AppConstants.argument_Title, getString(R.string.Log_in))
        }
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
