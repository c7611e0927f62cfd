/*
 * Holds app-wide constants, mutable shared settings and small helpers in one companion object, so
 * every value here is shared by all callers. The string constants are language codes, request
 * parameter names, preference keys and API path fragments. The helpers encode HTTP Basic
 * credentials, check runtime permissions and write a user's profile to Firestore, saving the
 * display name to MySharedPreferences once the write succeeds. They also show and dismiss a single
 * shared ProgressDialog, blank cached API responses and test a stored date against today.
 * Custom_Progress_bar and Dismiss_Progress_bar cooperate only through the progressDialog field.
 */
package horoscope.kundali.astrology.main.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import okio.ByteString
import java.io.UnsupportedEncodingException
import java.util.Calendar

/**
 * Has no members of its own; everything sits in the companion object, so each var here holds one
 * value seen by every caller.
 */
class AppConstants {

    companion object {
        /**
         * Indexed by Lang_English and Lang_Hindi: index 0 gives "en" and index 1 gives "hi", so
         * reordering the array changes which code each index means.
         */
        var Lang_Short_Code = arrayOf("en", "hi")

        var Lang_English = 0
        /**
         * The JvmName is required because a Kotlin property named lang_English would otherwise get
         * the same JVM getter name, getLang_English, as Lang_English, and the two would clash.
         */
        @get:JvmName("getLowercaseLang_English") val lang_English get() = Lang_English

        var Lang_Hindi = 1

        const val KEY_Device_lang_CONSTANT = "Device_lang_CONSTANT"

        /**
         * Copied from Lang_English once, when the companion is initialised, so it starts at 0 and
         * does not follow later assignments to Lang_English.
         */
        var Lang_Default: Int = Lang_English

        /**
         * API_KEY and USER_ID are plain mutable strings that start empty; whatever value is
         * assigned later is the one every reader sees.
         */
        var API_KEY = ""

        var USER_ID = ""

        val ENGLISH_LANG = "en"
        val HINDI_LANG = "hi"
        /**
         * Evaluated on every read: it returns the astro.api.endpoint system property when that is
         * set, and otherwise a fixed default base. The fragments below end in a slash, so
         * API_END_POINT + MANGLIK_API gives the base followed by manglik/.
         */
        val API_END_POINT: String get() = System.getProperty("astro.api.endpoint", "https://api.vedicrishiastro.com/v1/")
        const val KEY_ASTRO_USER_ID = "ASTRO_USER_ID"

        // Builds an HTTP Basic authorization header value
        fun basic(userName: String, password: String): String {
            // ISO-8859-1 turns each character into exactly one byte. For example, "user" and
            // "pass" become "user:pass", which base64-encodes to "dXNlcjpwYXNz", so the call
            // returns "Basic dXNlcjpwYXNz".
            try {
                val usernameAndPassword = "$userName:$password"
                val bytes = usernameAndPassword.toByteArray(charset("ISO-8859-1"))
                val encoded = ByteString.of(*bytes).base64()
                return "Basic $encoded"
            } catch (e: UnsupportedEncodingException) {
                // AssertionError is an Error rather than an Exception, so a caller that catches
                // Exception will not absorb it.
                throw AssertionError()
            }
        }

        const val KEY_ASTRO_API = "ASTRO_API_KEY"

        val PUJA_SUGGESTION_API = "puja_suggestion/"

        val DAILY_PANCHANG = "daily_panchang"

        val Argument_Title = "Argument_title"
        @JvmField val argument_Title = Argument_Title

        val Argument_Value = "Argument_Value"
        @JvmField val argument_Value = Argument_Value

        val Argument_API = "Argument_API"

        val argument_OBJECT_CLASS = "Argument_OBJECT_CLASS"

        val NUMERO_TABLE_API = "numero_table/"
        val NUMERO_RADICAL_NUMBER_API = "numero_report/"
        val NUMERO_FAV_TIME_API = "numero_fav_time/"
        val NUMERO_FAV_VASTU_API = "numero_place_vastu/"
        val NUMERO_FAST_TIMING_API = "numero_fasts_report/"
        val NUMERO_FAV_LORD_API = "numero_fav_lord/"
        val NUMERO_GAYATRI_MANTRA_API = "numero_fav_mantra/"
        val DAILY_NAKSHATRA_API = "daily_nakshatra_prediction/"
        val HORO_MUHURAT_API = "hora_muhurta/"
        val CHOGADIA_MUHURAT_API = "chaughadiya_muhurta/"
        val KAL_SARPA_API = "kalsarpa_details/"
        val ADVANCED_PANCHANG_API = "advanced_panchang/"
        val CURRENT_DASHA_API = "current_vdasha_all/"
        val MANGLIK_API = "manglik/"
        val BIRTH_DETAILS_API = "birth_details/"
        val ASTRO_DETAILS_API = "astro_details/"
        val SADHESATI_CURRENT_STATUS_API = "sadhesati_current_status/"
        val SADHESATI_LIFE_DETAILS_API = "sadhesati_life_details/"
        val SADHESATI_REMEDIES_API = "sadhesati_remedies/"
        val RUDRAKSHA_API = "rudraksha_suggestion/"
        val PITRI_DOSHA_API = "pitra_dosha_report/"
        val BASIC_GEM_API = "basic_gem_suggestion/"
        val MAJOR_CHAR_DASHA_API = "major_chardasha/"
        val YOGINI_DASHA_API = "major_yogini_dasha/"
        val SARVASHTAK_API = "sarvashtak/"
        val PLANETS_API = "planets/"
        val GEO_DETAILS_API = "geo_details/"
        val TIMEZONE_API = "timezone/"

        val MATCH_ASTRO_DETAILS = "match_astro_details/"
        val MATCH_MANGLIK_REPORT = "match_manglik_report/"
        val MATCH_PLANETS_DETAILS = "match_planet_details/"
        val MATCH_ASHTAKOOT_POINTS = "match_ashtakoot_points/"
        val MATCH_RAJJU_DOSHA = "match_rajju_dosha/"
        val JAIMINI_DETAILS_API = "jaimini_details/"
        val LALKITAB_HOROSCOPE_API = "lalkitab_horoscope/"
        val LALKITAB_DEBTS_API = "lalkitab_debts/"
        val NUMERO_LALKITAB_REMEDIES_API = "lalkitab_remedies/"

        val HOUSE_REPORT_API = "general_house_report/"

        val USER_DATA = "USER_DATA"
        val PARAM_NAME = "name"
        val PARAM_YEAR = "year"
        val PARAM_MONTH = "month"
        val PARAM_DAY = "day"
        val PARAM_HOUR = "hour"
        val PARAM_MIN = "min"
        val PARAM_LATITUDE = "lat"
        val PARAM_LONGITUDE = "lon"
        val PARAM_TIME_ZONE = "tzone"
        val PARAM_PLACE_NAME = "place"
        val PARAM_MAX_ROWS = "maxRows"
        val PARAM_COUNTRY_CODE = "country_code"
        val PARAM_IS_DST = "isDst"
        /**
         * The m_ and f_ keys repeat the single-person birth keys with a prefix, so two sets of
         * birth data can sit in one parameter map without their keys colliding.
         */
        val PARAM_MALE_YEAR = "m_year"
        val PARAM_MALE_MONTH = "m_month"
        val PARAM_MALE_DAY = "m_day"
        val PARAM_MALE_HOUR = "m_hour"
        val PARAM_MALE_MIN = "m_min"
        val PARAM_MALE_LATITUDE = "m_lat"
        val PARAM_MALE_LONGITUDE = "m_lon"
        val PARAM_MALE_TIME_ZONE = "m_tzone"
        val PARAM_FEMALE_YEAR = "f_year"
        val PARAM_FEMALE_MONTH = "f_month"
        val PARAM_FEMALE_DAY = "f_day"
        val PARAM_FEMALE_HOUR = "f_hour"
        val PARAM_FEMALE_MIN = "f_min"
        val PARAM_FEMALE_LATITUDE = "f_lat"
        val PARAM_FEMALE_LONGITUDE = "f_lon"
        val PARAM_FEMALE_TIME_ZONE = "f_tzone"

        val KUNDALI = "kundali"
        val NUMEROLOGY = "numerology"
        val MATCHING = "matching"

        /**
         * Create_User_Profile_Table stores the login_type it receives without checking it against
         * these strings, so a misspelt value is saved exactly as given.
         */
        val login_type_SKIP = "SKIP"
        val login_type_normal = "NORMAL"
        val login_type_Gmail = "GMAIL"

        var dialog: AlertDialog? = null

        /**
         * Holds only the dialog most recently created by Custom_Progress_bar; Dismiss_Progress_bar
         * acts on whatever this field points to at the time it runs.
         */
        var progressDialog: ProgressDialog? = null

        const val DEVICE_TYPE_ANDROID = "ANDROID"
        const val KEY_Device_lang = "Device_lang"

        const val KEY_NEW_MODULE_ADDED = "jaimini_puja_module_new"
        var NEW_MODULE_ADDED = ""

        val Users = "users"
        @JvmField val users = Users

        /**
         * The default latitude, longitude and timezone start at 0.0 and are vars, so any code can
         * replace them at runtime and every later reader sees the new value.
         */
        var DEFAULT_LATITUDE: Double = 0.0

        var DEFAULT_LONGITUDE: Double = 0.0

        var DEFAULT_TIMEZONE: Double = 0.0

        //Request Location Permission
        @JvmField
        val REQUEST_CODE_ASK_LOCATION_PERMISSIONS = 100
        /**
         * locationAndREAD_LOCATIONS_requiredPermissions lists the same two permissions in the
         * reverse order; for hasPermissions the order does not matter, because it requires every
         * entry to be granted.
         */
        var LOCATION_requiredPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        const val REQUEST_Location_PERMISSIONS = 104
        val locationAndREAD_LOCATIONS_requiredPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        //Check Manifest Location Permission
        fun hasPermissions(context: Context?, vararg permissions: String): Boolean = permissions.all {
            // all stops at the first permission that is not granted and returns true for an empty
            // list. context must be non-null once any permission is checked, since !! throws a
            // NullPointerException on null.
            ContextCompat.checkSelfPermission(context!!, it) == PackageManager.PERMISSION_GRANTED
        }

        // Writes the user's profile into the Firestore users collection
        fun Create_User_Profile_Table(
            context: Context?, user: FirebaseUser,
            str_push_notify_token: String?,
            str_first_name: String,
            str_last_name: String, email: String, login_type: String
        ) {

            // The catch only covers errors raised while building the map and starting the write;
            // the outcome of the Firestore write arrives later through the listeners.
            try {
                val firestore = FirebaseFirestore.getInstance()

                // The document id is the Firebase uid, so repeated calls for the same user write
                // to the same document.
                val docRef = firestore.collection(Users).document(user.uid)
                // Joined with a single space even when one part is blank, so "A" and "" give "A ".
                val fullName = str_first_name + " " + str_last_name

                // Every branch below puts a String into the map, with nulls and blanks stored as
                // "". The written map therefore always has the same seven keys.
                val data: HashMap<String, String> = HashMap()


                if (str_push_notify_token != null) {
                    data["device_token"] = str_push_notify_token
                } else {
                    data["device_token"] = ""
                }

                if (user.uid != null) {
                    val uid = user.uid
                    data["uuid"] = uid
                } else {
                    data["uuid"] = ""
                }

                // A null photoUrl gives "", which the isEmpty check then stores as an empty
                // profile_url.
                val str_photo_url: String =
                    if (user.photoUrl != null) user.photoUrl.toString() else ""

                if (!TextUtils.isEmpty(str_photo_url)) {
                    Log.e("Create_User_Profile_Table img_url ", "" + str_photo_url)
                    data["profile_url"] = str_photo_url
                } else {
                    data["profile_url"] = ""
                }

                data["first_name"] = str_first_name
                data["last_name"] = str_last_name
                if (!TextUtils.isEmpty(email))
                    data["email"] = email
                else
                    data["email"] = ""

                if (!TextUtils.isEmpty(login_type))
                    data["login_type"] = login_type
                else
                    data["login_type"] = ""


                // SetOptions.merge() writes only these keys and leaves any other fields already in
                // the document untouched; a plain set would replace the whole document.
                docRef.set(data, SetOptions.merge()).addOnSuccessListener {

                    Log.e("Create_User_Profile_Table ", "onSuccess")

                    // Runs only after Firestore reports success, so a failed write leaves both
                    // preferences as they were. context must still be non-null when this listener
                    // fires, because it is dereferenced with !!.
                    MySharedPreferences.getInstance(context!!)
                        .putString(MySharedPreferences.KEY_Display_Name, fullName)
                    MySharedPreferences.getInstance(context)
                        .putBoolean(MySharedPreferences.KEY_User_Profile_Updated, true)
                }.addOnFailureListener { e ->
                    Log.e("Create_User_Profile_Table onFailure", "" + e)
                }

            } catch (e: Exception) {
                Log.e("Create_User_Profile_Table Exception", "" + e)
            }
        }


        /**
         * A null activity shows nothing and leaves progressDialog as it was. The title is "" +
         * str_msg, so a null message displays the text "null".
         */
        fun Custom_Progress_bar(activity: Activity?, str_msg: String?) {
            if (activity != null) {
                try {
                    progressDialog = ProgressDialog(activity, R.style.MyAlertDialogStyle)
                    progressDialog!!.setTitle("" + str_msg)
                    progressDialog!!.show()

                } catch (e: Exception) {
                    Log.e("Custom_Progress_bar  ", "" + e.toString())
                }
            }
        }

        fun Dismiss_Progress_bar(activity: Activity?) {

            try {
                // Does nothing if no dialog was ever created or the current one is already hidden.
                // The field is not cleared afterwards, so it keeps pointing at the last dialog.
                if (progressDialog != null) {

                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressDialog!!.cancel()
                    }
                }
            } catch (e: Exception) {
                Log.e("Dismiss_Progress_bar ", "" + e.toString())
            }
        }

        // Clears all cached API responses
        fun clearAllData(activity: Activity?) {

            // activity must be non-null. Each pair below overwrites the Hindi and English cached
            // responses with "" instead of removing the keys.
            val mySharedPreferences: MySharedPreferences = MySharedPreferences.getInstance(activity!!)

            mySharedPreferences.putString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_DAILY_NAKSHATRA_PREDICTION_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_RUDRAKSHA_SUGGESTION_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_BASIC_GEM_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_BASIC_GEM_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_MANGLIK_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_MANGLIK_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_TABLE_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_TABLE_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_RADICAL_NUM_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_RADICAL_NUM_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_TIME_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_TIME_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_VASTU_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_VASTU_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAST_TIMING_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAST_TIMING_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_LORD_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_FAV_LORD_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_GAYATRI_MANTRA_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_NUMERO_GAYATRI_MANTRA_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_SADHESATI_CURRENT_STATUS_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_PITRI_DOSHA_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_PITRI_DOSHA_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_KAL_SARPA_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_KAL_SARPA_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_CURRENT_DASHA_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_MAJOR_CHAR_DASHA_API_EN, "");

            mySharedPreferences.putString(MySharedPreferences.KEY_YOGINI_DASHA_API_HI, "");
            mySharedPreferences.putString(MySharedPreferences.KEY_YOGINI_DASHA_API_EN, "");
            // Ends by blanking the day-bound entries too, so one call clears both groups.
            AppConstants.clearDailyData(activity)

        }

        // Clears the cached day-dependent API responses
        fun clearDailyData(activity: Activity?) {

            // Blanks only the hora, chaughadiya and advanced panchang entries in both languages;
            // all other cached responses stay.
            val mySharedPreferences: MySharedPreferences = MySharedPreferences.getInstance(activity!!)
            mySharedPreferences.putString(MySharedPreferences.KEY_MUHURAT_API_HORA_HI, "")
            mySharedPreferences.putString(MySharedPreferences.KEY_MUHURAT_HORA_API_EN, "")

            mySharedPreferences.putString(MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_HI, "")
            mySharedPreferences.putString(MySharedPreferences.KEY_MUHURAT_CHOGADHIYA_API_EN, "")

            mySharedPreferences.putString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_HI, "")
            mySharedPreferences.putString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN, "")
        }

        // True when the stored date equals today's date
        fun checkCurrentDate(activity: Activity?): Boolean {
            val mySharedPreferences: MySharedPreferences = MySharedPreferences.getInstance(activity!!)
            // A missing key reads as "", which cannot equal a formatted date string, so the method
            // returns false until a date has been stored.
            val strPrev_date: String? = mySharedPreferences.getString(
                MySharedPreferences.KEY_CURRENT_DATE, ""
            )


            val calendar = Calendar.getInstance()
            val currentDate = calendar.time

            // The comparison is plain string equality, so the result is true only when the text
            // DateTimeUtils.DATE_TIME_FORMAT_yyyy_MM_dd produces for now matches the stored text
            // exactly.
            val strCurrentDAte = DateTimeUtils.DATE_TIME_FORMAT_yyyy_MM_dd.format(currentDate)
            if (strCurrentDAte == strPrev_date) {
                return true
            }

            return false
        }

        fun call_work_in_progress_activity(activity: Activity?) {
            try {

                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(activity)

                // A null activity fails inside the try, before any dialog appears, and ends in the
                // AppLog.e call instead of crashing.
                val inflater = activity!!.layoutInflater
                val view: View = inflater.inflate(R.layout.activty_work_in_rogress, null)
                builder.setView(view)

                val txt_okay: AppCompatTextView = view.findViewById(R.id.txt_okay)
                val img_close: AppCompatImageView = view.findViewById(R.id.img_close)


                val alertDialog_working_in_progress = builder.create()
                // With cancelable false, back presses and outside taps do not close the dialog.
                // The only exit is img_close, which dismisses it and then forwards a back press to
                // the activity.
                alertDialog_working_in_progress.setCancelable(false)
                img_close.setOnClickListener {
                    alertDialog_working_in_progress.dismiss()
                    activity.onBackPressed()
                }

                // The size is set after show(). For example, on a 1080 by 2340 pixel display the
                // dialog becomes 1080 wide and 1940 high.
                alertDialog_working_in_progress.show()
                val displayWidth = activity.resources.displayMetrics.widthPixels
                val displayHeight = activity.resources.displayMetrics.heightPixels

                alertDialog_working_in_progress.window!!.setLayout(
                    displayWidth,
                    displayHeight - 400
                )
            } catch (e: Exception) {
                AppLog.e("call_work_in_progress_activity" + e)
            }
        }


    }

}
