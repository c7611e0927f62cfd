/*
 * Collects and saves a signed-in user's birth details: name, date, time, gender, birth place and
 * timezone. onCreate seeds the date and time fields with the current moment and the names from
 * preferences. It then loads the user's Firestore document and, if that document holds a birth
 * date, overwrites the form with it. Picking a place returns a PlacesData JSON from PlaceActivity,
 * and a POST request then fetches the timezone for that place. Submit validates the form, merges
 * the fields into the user document and, once the write succeeds, caches a UserData JSON in
 * preferences and opens MainActivity; the header's logout icon clears the stored login keys and
 * restarts at LoginActivity after a short delay.
 */
package horoscope.kundali.astrology.main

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
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.data.PlacesData
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.login.LoginActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.json.JSONObject

/**
 * Acts as its own click, date, time and radio-group listener. Clicks are routed by view id in
 * onClick, and picker and gender results arrive through the overridden listener methods below.
 */
class UserDataEntryActivity : AppCompatActivity(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
    RadioGroup.OnCheckedChangeListener {
    private val TAG = UserDataEntryActivity::class.java!!.getSimpleName()
    /**
     * True when the launching intent asks for the back arrow and logout icon. It stays null when
     * the intent carries no extras, which init_view_header treats like false.
     */
    private var isFrom: Boolean? = null
    private var bundle_data: Bundle? = null
    private var strHeader = ""
    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_header: AppCompatTextView

    private lateinit var edt_first_name: AppCompatEditText
    private lateinit var edt_last_name: AppCompatEditText
    private lateinit var ll_birth_date: LinearLayout
    private lateinit var ll_birth_time: LinearLayout
    private lateinit var txt_birth_date: AppCompatTextView
    private lateinit var txt_time: AppCompatTextView
    private lateinit var datePicker: DatePickerDialog
    private lateinit var calendar: Calendar
    private lateinit var timePicker: TimePickerDialog
    /**
     * Text shown in the date field as day-month-year without zero padding, e.g. 7-3-1990;
     * updateUserData parses it back before writing.
     */
    private var birth_date = ""
    /**
     * Set by showTime to the hour and minute digits joined together, e.g. 9:05 becomes "95". It is
     * read only as an emptiness check on submit.
     */
    private var time = ""
    /**
     * day, month, year, hour and minute hold the chosen values as decimal strings. month is
     * 1-based here, unlike Calendar's 0-based month.
     */
    private var day = ""
    private var month = ""
    private var year = ""
    private var hour = ""
    private var minute = ""
    private lateinit var ll_search_place: LinearLayout
    private lateinit var gson: Gson
    private lateinit var medium_rectangle_view: LinearLayout
    private lateinit var llNativeAds: CardView
    private var mdocRef: DocumentReference? = null
    private lateinit var firestore: FirebaseFirestore
    private var userData: UserData? = null
    private var mFirebaseAuth: FirebaseAuth? = null
    /**
     * Firebase uid of the current user, used as the document id under the users collection; it can
     * remain null if no user is signed in.
     */
    private var UUId: String? = ""

    private var radioButton: RadioButton? = null
    private lateinit var radioGroup: RadioGroup
    private lateinit var radioFemale: RadioButton
    private lateinit var radioMale: RadioButton
    /**
     * 0 for male and 1 for any other checked button; written to Firestore and into the cached
     * UserData.
     */
    private var gender: Int = 0

    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var txt_submit: AppCompatTextView
    private lateinit var txt_address: AppCompatTextView
    private lateinit var txt_timezone: AppCompatTextView
    private var strAddress: String = ""
    /**
     * Request code that identifies results from PlaceActivity in onActivityResult.
     */
    private var REQUEST_PLACE_CODE = 1
    private var timeZone_from_api: String? = null
    private lateinit var txt_logout: AppCompatTextView
    private lateinit var progressBar_logout: ContentLoadingProgressBar
    /**
     * Drives the delayed navigation after logout; it is replaced each time logout is tapped.
     */
    var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Delay in milliseconds before the logout flow opens LoginActivity.
     */
    private val SPLASH_DISPLAY_LENGTH_LOGOUT = 1500
    /**
     * Birth coordinates, timezone and country are filled either from the stored document in
     * display_data or from a place pick and the timezone response.
     */
    private var latitude = ""
    private var longitude = ""
    private var timezone = ""
    private var country_name = ""
    private var country_code = ""
    /**
     * Language preference sent as the Accept-language header of the timezone request.
     */
    var language_code = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.set_FirebaseAnalytics_Events(this@UserDataEntryActivity, "Update UserData");
        remoteConfig = Firebase.remoteConfig
        firestore = FirebaseFirestore.getInstance()
        mFirebaseAuth = FirebaseAuth.getInstance()
        // uid may still be null when nobody is signed in. getUserData then uses the text "null" as
        // the document id, because calling toString() on a null String? yields that text.
        if (mFirebaseAuth != null) {
            UUId = mFirebaseAuth!!.uid
        }
        mySharedPreferences = MySharedPreferences.getInstance(this)
        // The theme must be set before setContentView for the layout to use it. Android 8.0 gets
        // its own theme and no orientation lock, while earlier releases are locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setTheme(R.style.Theme_Main_Oreos_Menu)
        } else {
            setTheme(R.style.Theme_Main_Menu)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
        setContentView(R.layout.activity_user_data_entry)
        gson = Gson()
        // Order matters here. getPrefValue fills isFrom and strHeader, which the header setup
        // reads. initView binds the views and creates calendar before getUserData's callback can
        // write into them. set_On_Click registers the radio listener before display_data checks a
        // radio button.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        getUserData()
        fetchRemoteConfigKeys()
    }

    /*Get Pref Value*/
    fun getPrefValue() {
        // Both extras are read only when extras exist. The title extra is then required, because
        // the !! throws if it is missing.
        bundle_data = getIntent().getExtras()
        if (bundle_data != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
            isFrom = bundle_data!!.getBoolean(AppConstants.argument_Value)
        }
        // Falls back to the English code when no language has been chosen.
        language_code = mySharedPreferences.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!
    }

    /*Set Header view*/
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        // Only a launch with the flag set shows the back arrow and the logout icon, which reuses
        // img_info with a logout image. Otherwise both views are hidden but keep their click
        // listeners.
        if (isFrom == true) {
            img_back_arrow.setVisibility(View.VISIBLE)
            img_info.setVisibility(View.VISIBLE)
            img_info.setImageResource(R.mipmap.ic_logout)
        } else {
            img_back_arrow.setVisibility(View.GONE)
            img_info.setVisibility(View.GONE)
        }
        img_back_arrow.setOnClickListener(this)
        img_info.setOnClickListener(this)
        set_header()
    }

    /*Init View Data*/
    fun initView() {
        edt_first_name = findViewById(R.id.edt_first_name)
        edt_last_name = findViewById(R.id.edt_last_name)
        txt_address = findViewById(R.id.txt_address)
        ll_search_place = findViewById(R.id.ll_search_place)
        txt_timezone = findViewById(R.id.txt_timzone)

        txt_birth_date = findViewById(R.id.txt_birth_date)
        ll_birth_date = findViewById(R.id.ll_birth_date)
        txt_time = findViewById(R.id.txt_time)
        ll_birth_time = findViewById(R.id.ll_birth_time)

        radioGroup = findViewById(R.id.radioGroup)
        radioMale = findViewById(R.id.radioMale)
        radioFemale = findViewById(R.id.radioFemale)
        txt_submit = findViewById(R.id.txt_submit)
        medium_rectangle_view = findViewById(R.id.medium_rectangle_view_home)
        llNativeAds = findViewById(R.id.llNativeAds)
        /*Date Time Picker*/
        calendar = Calendar.getInstance()
        // Seeds the form with the current date and time, so birth_date and time are filled before
        // the user opens a picker. The same calendar later decides where the pickers open.
        var date_: Int = calendar.get(Calendar.DATE)
        var month_: Int = calendar.get(Calendar.MONTH)
        var year_: Int = calendar.get(Calendar.YEAR)
        var hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        var minute: Int = calendar.get(Calendar.MINUTE)
        showDate(year_, month_, date_)
        showTime(hour, minute)
        // These names come from preferences, which are written after each successful save in
        // updateUserData.
        var fName = mySharedPreferences.getString(MySharedPreferences.KEY_First_Name)
        var lName = mySharedPreferences.getString(MySharedPreferences.KEY_Last_Name)
        edt_first_name.setText(fName)
        edt_last_name.setText(lName)

    }

    /*Radio gender*/
    override fun onCheckedChanged(group: RadioGroup?, checkId: Int) {
        // Reads the checked button from the group rather than from checkId. When the group is
        // cleared the lookup yields no RadioButton, and gender keeps its last value. Any checked
        // button whose label differs from the male string counts as 1.
        var button = group?.findViewById<View>(group.checkedRadioButtonId)
        var chkbox = button as? RadioButton

        if (chkbox != null) {
            if (chkbox.isChecked()) {
                if (chkbox.text.toString().equals(getString(R.string.male))) {
                    gender = 0
                } else {
                    gender = 1
                }
            }
        }
    }

    /*Set OnClick Listener*/
    fun set_On_Click() {
        ll_birth_date.setOnClickListener(this)
        ll_birth_time.setOnClickListener(this)
        txt_submit.setOnClickListener(this)
        radioGroup.setOnCheckedChangeListener(this)
        ll_search_place.setOnClickListener(this)
    }

    fun set_header() {
        txt_header.setText(strHeader)
    }

    override fun onClick(v: View) {
        if (v.getId() == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(
                this@UserDataEntryActivity,
                this
            )
            onBackPressed()
        } else if (v.getId() == R.id.img_info) {
            KeyboardUtils.hideSoftInput(
                this@UserDataEntryActivity,
                this
            )
            // Logout shows a progress dialog, clears the stored login keys right away and
            // schedules the move to LoginActivity after SPLASH_DISPLAY_LENGTH_LOGOUT ms.
            if (NetworkUtils.isNetworkAvailable(this@UserDataEntryActivity)) {
                var message = resources.getString(R.string.title_drawer_Logout)
                AppConstants.Custom_Progress_bar(this, getString(R.string.please_wait))
                try {
                    // Cancels a timer left from an earlier tap, so two pending navigations cannot
                    // both fire.
                    timer?.cancel()
                    timerTask = object : TimerTask() {
                        override fun run() {
                            // A TimerTask runs on the timer's background thread, so dismissing the
                            // dialog and starting the activity are posted to the UI thread.
                            timer?.cancel()
                            this@UserDataEntryActivity.runOnUiThread(object : Runnable {
                                override fun run() {
                                    AppConstants.Dismiss_Progress_bar(this@UserDataEntryActivity)
                                    val Login = Intent(
                                        this@UserDataEntryActivity,
                                        LoginActivity::class.java
                                    )
                                    Login.putExtra(
                                        AppConstants.argument_Title,
                                        getString(R.string.Log_in)
                                    )
                                    // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                    // Back from LoginActivity cannot return here.
                                    Login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    Login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    this@UserDataEntryActivity.startActivity(Login)
                                }
                            })

                        }
                    }
                    timer = Timer()
                    timer?.schedule(timerTask, SPLASH_DISPLAY_LENGTH_LOGOUT.toLong())
                    // These writes run before the timer fires, so the stored session is cleared
                    // during the delay rather than after it.
                    mySharedPreferences.putString(MySharedPreferences.KEY_User_Id, null)
                    mySharedPreferences.putBoolean(MySharedPreferences.KEY_Is_Login, false)
                    mySharedPreferences.putString(MySharedPreferences.KEY_Push_notify_Token, null)
                    mySharedPreferences.putString(MySharedPreferences.KEY_Display_Name, null)
                    mySharedPreferences.putString(MySharedPreferences.KEY_Photo_Url, null)
                    mySharedPreferences.putString(MySharedPreferences.KEY_User_Name, null)
                    mySharedPreferences.putString(MySharedPreferences.KEY_User_UUID, null)
                } catch (e: Exception) {
                    Log.e("Exception", e.toString())
                }
            } else {
                ViewUtils.showAlertDialog_InterNet(this@UserDataEntryActivity)
            }
        } else if (v.getId() == R.id.ll_birth_date) {
            KeyboardUtils.hideSoftInput(
                this@UserDataEntryActivity,
                this
            )
            datePickerDialog()
        } else if (v.getId() == R.id.ll_birth_time) {
            KeyboardUtils.hideSoftInput(
                this@UserDataEntryActivity,
                this
            )
            timePickerDialog()
        } else if (v.getId() == R.id.ll_search_place) {
            KeyboardUtils.hideSoftInput(
                this@UserDataEntryActivity,
                this
            )
            var intent_main = Intent(this@UserDataEntryActivity, PlaceActivity::class.java)
            intent_main.putExtra(AppConstants.argument_Title, getString(R.string.place_of_birth))
            // The picked place comes back through onActivityResult under REQUEST_PLACE_CODE.
            startActivityForResult(intent_main, REQUEST_PLACE_CODE)
        } else if (v.getId() == R.id.txt_submit) {
            KeyboardUtils.hideSoftInput(
                this@UserDataEntryActivity,
                this
            )
            // Validation stops at the first failing field. Names fail only when empty, and text
            // made only of whitespace passes this check.
            if (TextUtils.isEmpty(edt_first_name.getText().toString())) {
                edt_first_name.setError(getString(R.string.first_name))
            } else if (TextUtils.isEmpty(edt_last_name.getText().toString())) {
                edt_last_name.setError(getString(R.string.last_name))
            } else if (TextUtils.isEmpty(birth_date)) {
                Toast.makeText(
                    this@UserDataEntryActivity,
                    getString(R.string.validation_date),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (TextUtils.isEmpty(time)) {
                Toast.makeText(
                    this@UserDataEntryActivity,
                    getString(R.string.validation_time),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
                // The location check fails only when both coordinates are empty.
                Toast.makeText(
                    this@UserDataEntryActivity,
                    getString(R.string.validation_location),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (TextUtils.isEmpty(timezone)) {
                // timezone is empty after a place pick until the timezone response arrives, and it
                // stays empty if that request fails.
                Toast.makeText(
                    this@UserDataEntryActivity,
                    getString(R.string.validation_timezone),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                if (NetworkUtils.isNetworkAvailable(this@UserDataEntryActivity)) {
                    updateUserData()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@UserDataEntryActivity)
                }
            }
        }
    }

    fun getUserData() {
        // The read is asynchronous. The form keeps its seeded values until the callback runs, and
        // a document without birth_full_date leaves the form as it is.
        mdocRef = firestore!!.collection(AppConstants.users)!!.document(UUId.toString())
        mdocRef!!.get()
            .addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot?> {
                override fun onComplete(task: Task<DocumentSnapshot?>) {
                    if (task.isSuccessful) {
                        val document = task.result
                        // The snapshot and the mapped UserData are force-unwrapped, so a null
                        // result throws here inside the callback.
                        if (document!!.exists()) {
                            userData = document.toObject(UserData::class.java)
                            Log.e(TAG, "UserDetails : " + document!!.getData())
                            if (!TextUtils.isEmpty(userData!!.birth_full_date)) {
                                Log.e(TAG, "UserDetails birth_full_date : " + userData.toString())
                                display_data()
                            }
                        } else {
                            Log.e(TAG, "No such document")
                        }
                    } else {
                        Log.e(TAG, "get failed with ", task.exception)
                    }
                }
            })
    }

    /**
     * The stored month is 1-based, so it is shifted back to Calendar's 0-based month before
     * showDate, which adds 1 again: a stored "5" becomes 4 and shows as 5. Each numeric string
     * must parse as an Int, or toInt throws.
     */
    fun display_data() {
        var birth_day = userData!!.birth_day
        var birth_month = (userData!!.birth_month.toInt() - 1).toString()
        var birth_year = userData!!.birth_year
        showDate(birth_year.toInt(), birth_month.toInt(), birth_day.toInt())
        // Moving calendar to the stored moment makes the date and time pickers open on it.
        calendar.set(Calendar.DATE, birth_day.toInt())
        calendar.set(Calendar.MONTH, birth_month.toInt())
        calendar.set(Calendar.YEAR, birth_year.toInt())

        var birth_hour_24 = userData!!.birth_hour_24
        var birth_minute = userData!!.birth_minute
        showTime(birth_hour_24.toInt(), birth_minute.toInt())
        calendar.set(Calendar.HOUR_OF_DAY, birth_hour_24.toInt())
        calendar.set(Calendar.MINUTE, birth_minute.toInt())
        // setChecked fires onCheckedChanged, which recomputes gender from the button label.
        gender = userData!!.gender!!
        if (gender == 0) {
            radioMale.setChecked(true)
        } else {
            radioFemale.setChecked(true)
        }
        // Restoring the place, coordinates and timezone lets the user resubmit without picking a
        // place again.
        strAddress = userData!!.birth_place
        txt_address.setText(strAddress)
        timezone = userData!!.birth_timezone
        txt_timezone.setText(timezone)
        latitude = userData!!.birth_latitude
        longitude = userData!!.birth_longitude
        country_code = userData!!.country_code
        country_name = userData!!.country_name
    }

    /*Update User Data*/
    fun updateUserData() {
        // Writes with merge, so document fields that are not in dataMap are kept, while each key
        // here is replaced.
        mdocRef = firestore!!.collection(AppConstants.users)!!.document(UUId.toString())
        val dataMap: MutableMap<String, Any> = HashMap()

        try {
            // birth_date from showDate is parsed again and written with the second format as
            // birth_full_date. A parse failure jumps to the catch, which only logs, so nothing is
            // written and the user sees no message.
            var sdate = DateTimeUtils.DATE_TIME_FORMAT_dd_MM_yyyy.parse(birth_date)
            var datef = DateTimeUtils.DATE_TIME_FORMAT_yyyy_MM_dd.format(sdate)
            dataMap["first_name"] = edt_first_name.text.toString()
            dataMap["last_name"] = edt_last_name.text.toString()
            dataMap["birth_full_date"] = datef
            dataMap["birth_place"] = strAddress
            // The date and time parts are stored as strings, gender as an Int and the flags as
            // booleans; display_data reads the strings back with toInt.
            dataMap["birth_day"] = day
            dataMap["birth_month"] = month
            dataMap["birth_year"] = year
            dataMap["gender"] = gender
            dataMap["birth_hour_24"] = hour
            dataMap["birth_minute"] = minute
            dataMap["birth_timezone"] = timezone
            dataMap["birth_latitude"] = latitude
            dataMap["birth_longitude"] = longitude
            dataMap["country_name"] = country_name
            dataMap["country_code"] = country_code
            // created_date is set to an empty string on each save.
            dataMap["created_date"] = ""
            dataMap["is_deleted"] = false
            dataMap["is_active"] = true
            mdocRef!!.set(dataMap, SetOptions.merge())
                .addOnSuccessListener(object : OnSuccessListener<Void?> {
                    override fun onSuccess(aVoid: Void?) {
                        Log.e("updateUserData ", "onSuccess")
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_First_Name,
                            edt_first_name.text.toString()
                        )
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_Last_Name,
                            edt_last_name.text.toString()
                        )
                        // Prefs are written and navigation happens only after the server write
                        // succeeds. On failure the error is logged and shown, and the user stays
                        // on this screen.
                        startMainActivity()

                    }
                })
                .addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        Log.e("updateUserData ", "onFailure" + e.toString())
                        Toast.makeText(
                            this@UserDataEntryActivity,
                            e.localizedMessage ?: e.toString(),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                })
        } catch (e: Exception) {
            Log.e("updateUserData", "Exception" + e.toString())
        }
    }

    fun startMainActivity() {
        // Builds the UserData that is cached as JSON from the form state, not from the Firestore
        // document. birth_timezone is assigned twice, and the later value taken from timezone is
        // the one stored.
        val obj = UserData()
        obj.first_name = edt_first_name.getText().toString().trim()
        obj.last_name = edt_last_name.getText().toString().trim()
        obj.birth_timezone = txt_timezone.getText().toString().trim()
        obj.birth_latitude = latitude
        obj.birth_longitude = longitude
        obj.birth_place = strAddress
        obj.birth_day = day
        obj.birth_month = month
        obj.birth_year = year
        obj.gender = gender
        obj.birth_minute = minute
        obj.birth_hour_24 = hour
        obj.birth_timezone = timezone
        mySharedPreferences.putString(MySharedPreferences.KEY_USER_DATA, gson.toJson(obj))
        // finish removes this screen, so Back from MainActivity does not return to it.
        mySharedPreferences.putBoolean(MySharedPreferences.KEY_USER_DATA_FINISH, true)
        AppConstants.clearAllData(this)
        val intent_main = Intent(this, MainActivity::class.java)
        startActivity(intent_main)
        finish()
    }

    /*Date Picker dialog*/
    fun datePickerDialog() {
        // Opens on the field calendar, which holds either the current moment or the stored birth
        // date. Picks made in the dialog go to showDate and do not move calendar.
        var date: Int = calendar.get(Calendar.DATE)
        var month: Int = calendar.get(Calendar.MONTH)
        var year: Int = calendar.get(Calendar.YEAR)
        datePicker = DatePickerDialog(this, this, year, month, date)
        val datePickerA = datePicker.datePicker
        // This local calendar shadows the field and only sets the present moment as the latest
        // selectable date.
        val calendar = Calendar.getInstance()
        datePickerA.maxDate = calendar.timeInMillis
        datePicker.show()
    }

    /*Selected Date*/
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        showDate(year, monthOfYear, dayOfMonth)
    }

    /*Show Date In Text-View*/
    fun showDate(year_: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is 0-based, as in Calendar and DatePicker. Adding 1 gives 3 for March, so 7
        // March 1990 becomes "7-3-1990".
        day = dayOfMonth.toString()
        month = (monthOfYear + 1).toString()
        year = year_.toString()
        birth_date = day + "-" + month + "-" + year
        txt_birth_date.setText(birth_date)
        Log.e("date", "= " + birth_date)
    }

    /*Time Picker dialog*/
    fun timePickerDialog() {
        // The picker follows the device's 24-hour setting, but onTimeSet receives hourOfDay in
        // 0..23 either way.
        var hour_24: Int = calendar.get(Calendar.HOUR_OF_DAY)
        var minute: Int = calendar.get(Calendar.MINUTE)
        timePicker = TimePickerDialog(
            this@UserDataEntryActivity,
            this, hour_24, minute,
            DateFormat.is24HourFormat(this@UserDataEntryActivity)
        )
        timePicker.show()
    }

    /*Selected Time*/
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        showTime(hourOfDay, minute)
    }

    /*Show Time In Text-View*/
    fun showTime(hourOfDay: Int, min: Int) {
        // hour and minute are kept unpadded, e.g. 14 and 5, while the label text comes from
        // DateTimeUtils.setAM_PM.
        var set_time: String = DateTimeUtils.setAM_PM(hourOfDay.toString(), min.toString())
        txt_time.setText(set_time)
        hour = hourOfDay.toString()
        minute = min.toString()
        time = hourOfDay.toString() + min.toString()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var action: String? = data?.action
        KeyboardUtils.hideSoftInput(
            this@UserDataEntryActivity,
            this
        )
        // Only OK results for the place request are handled. data must then be non-null, because
        // data!! throws otherwise.
        if (requestCode == REQUEST_PLACE_CODE && resultCode == RESULT_OK) {
            var placesData =
                gson.fromJson(
                    data!!.getStringExtra(AppConstants.argument_OBJECT_CLASS),
                    PlacesData::class.java
                )
            try {
                // Clearing timezone first keeps an old value from passing the submit check for a
                // new place.
                timezone = ""
                txt_timezone.setText("")
                if (NetworkUtils.isNetworkAvailable(this@UserDataEntryActivity)) {
                    // The timezone arrives asynchronously. Until the response sets it, timezone
                    // is empty, so an early submit stops at the timezone check.
                    executeTimeZoneAPI(placesData.timezone_id.toString())
                } else {
                    ViewUtils.showAlertDialog_InterNet(this@UserDataEntryActivity)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(
                    "onCreate positiveButtonListener ",
                    "" + e.toString()
                )
            }
            // A Locale with only a country gives displayCountry in the device language. For
            // example, "IN" gives "India" under English, so the address reads like "Pune ,India".
            val obj = Locale("", placesData.country_code)
            strAddress = placesData.place_name + " ," + obj.displayCountry
            txt_address.setText(strAddress)
            // These assignments run even when the timezone request was skipped for lack of
            // network, so the coordinates update while timezone stays empty.
            latitude = placesData.latitude
            longitude = placesData.longitude
            country_name = obj.displayCountry
            country_code = placesData.country_code
        }
    }


    /*Execute Time Zone API*/
    fun executeTimeZoneAPI(timezone_id: String) {
        // POSTs the place's timezone_id and copies the timezone string from the JSON reply into
        // both the label and timezone.
        val strRequest: StringRequest = object : StringRequest(
            Request.Method.POST, "https://api.vedicrishiastro.com/v1/" + AppConstants.TIMEZONE_API,
            object : Response.Listener<String?> {
                override fun onResponse(response: String?) {
                    try {
                        Log.e(
                            "TIMEZONE_API response",
                            "" + response.toString()
                        )
                        // A null or non-JSON body, or a reply without "timezone", throws into the
                        // catch and leaves timezone empty, which blocks submit.
                        val jsonObject = JSONObject(response)
                        timeZone_from_api = jsonObject.get("timezone").toString()
                        txt_timezone.setText(timeZone_from_api.toString())
                        timezone = timeZone_from_api!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(
                            "TIMEZONE_API Exception",
                            "" + e.toString()
                        )
                    }
                }
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(errorResponse: VolleyError) {
                    Log.e(
                        "Response_error",
                        "" + errorResponse.toString()
                    )
                    // This string matches only a ClientError with no message, because
                    // Throwable.toString then yields just the class name. Other errors are only
                    // logged.
                    if (("com.android.volley.ClientError" == "" + errorResponse.toString())) {
                        AppConstants.call_work_in_progress_activity(this@UserDataEntryActivity)
                    }
                }
            }) {
            // timezone_id is sent under PARAM_COUNTRY_CODE, with the DST flag as the string
            // "true".
            override fun getParams(): Map<String, String>? {
                val parms: MutableMap<String, String> = HashMap()
                parms.put(AppConstants.PARAM_COUNTRY_CODE, timezone_id)
                parms.put(AppConstants.PARAM_IS_DST, "true")
                return parms
            }

            override fun getHeaders(): Map<String, String>? {
                val params: MutableMap<String, String> = HashMap()
                // The credentials come from AppConstants, which displayWelcomeMessage fills from
                // remote config. A request sent before that callback runs uses whatever values
                // AppConstants already held. Accept-language is added only together with
                // Authorization.
                val auth_credentials = AppConstants.basic(
                    AppConstants.USER_ID,
                    AppConstants.API_KEY
                )
                if (auth_credentials != null) {
                    params["Authorization"] = auth_credentials
                    params["Accept-language"] = language_code
                }
                return params
            }
        }
        // Caching is off, so each place pick triggers a fresh request. The request goes on the
        // queue shared through MyApplication.
        strRequest.setShouldCache(false)
        MyApplication.Companion.getInstance()!!.addToRequestQueue(strRequest)
    }

    fun fetchRemoteConfigKeys() {
        val configSettings = remoteConfigSettings {
            // Within 3600 seconds of the last fetch, fetchAndActivate reuses cached values instead
            // of contacting the server.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig!!.setConfigSettingsAsync(configSettings)

        // Binding the listener to this activity detaches it when the activity stops.
        // displayWelcomeMessage runs on both success and failure, reading the activated or default
        // values.
        remoteConfig!!.fetchAndActivate()
            .addOnCompleteListener(this, OnCompleteListener<Boolean> { task ->
                if (task.isSuccessful) {
                    val updated = task.result

                    Log.e("TAG", "Config params updated: $updated")
                }
                displayWelcomeMessage()
            })
    }

    fun displayWelcomeMessage() {
        // Overwrites the shared credentials that later timezone requests put into their
        // Authorization header.
        AppConstants.API_KEY = remoteConfig["ASTRO_API_KEY"].asString()
        AppConstants.USER_ID = remoteConfig["ASTRO_USER_ID"].asString()
        // Saves both keys when either one is non-empty, so an empty value can be stored alongside
        // a filled one.
        if (!TextUtils.isEmpty(AppConstants.API_KEY) || !TextUtils.isEmpty(AppConstants.USER_ID)) {
            mySharedPreferences.putString(MySharedPreferences.KEY_ASTRO_API, AppConstants.API_KEY)
            mySharedPreferences.putString(
                MySharedPreferences.KEY_ASTRO_USER_ID,
                AppConstants.USER_ID
            )
        }
    }
}
