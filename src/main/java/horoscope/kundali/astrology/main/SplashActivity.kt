/*
 * Shows a splash screen for four seconds and then sends the user to login, user-data entry or the
 * main screen, sometimes after an app-open ad. onCreate does several things first. It saves
 * today's date and clears daily data when AppConstants.checkCurrentDate returns false. On Android
 * 13 and later it asks for notification permission. It applies a saved or detected language. Then
 * it schedules the delayed routing and starts a Remote Config fetch whose values go into
 * AppConstants and preferences. The companion flag isExist is shared with the delayed callback:
 * back press, onDestroy and the routing itself set it false, so a pending callback does nothing
 * once the screen is leaving.
 */
package horoscope.kundali.astrology.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import horoscope.kundali.astrology.AppApplication
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.activity.UserDataEntryActivity
import horoscope.kundali.astrology.main.login.LoginActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppLog
import horoscope.kundali.astrology.main.utils.DateTimeUtils

import java.util.Calendar
import java.util.Locale

class SplashActivity : AppCompatActivity() {
    /**
     * Delay in milliseconds before the routing callback runs; 4000L is four seconds.
     */
    private val SPLASH_DISPLAY_LENGTH = 4000L
    /**
     * onCreate replaces this handler, and onDestroy clears its pending callbacks so the delayed
     * routing cannot run after destruction.
     */
    private var handler = Handler(Looper.myLooper()!!)
    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var consentInformation: ConsentInformation
    /**
     * Read from preferences in onCreate; when true, the delayed callback skips the ad path and
     * routes at once.
     */
    private var adRemoveFlag = false
    private lateinit var remoteConfig: FirebaseRemoteConfig

    companion object {
        /**
         * Shared by all instances: true while a splash is active, false once routing has started
         * or the screen is leaving.
         */
        var isExist = true
        var activity: Activity? = null
        /**
         * Picks the destination from two stored flags: not logged in goes to LoginActivity, logged
         * in without finished user data goes to UserDataEntryActivity, and both true goes to
         * MainActivity.
         */
        fun call_start_main_screen(activity: Activity) {
            val mySharedPreferences =
                MySharedPreferences.getInstance(activity)
            val isLogin = mySharedPreferences.getBoolean(MySharedPreferences.KEY_Is_Login)
            val Is_Login_Finish = mySharedPreferences.getBoolean(MySharedPreferences.KEY_USER_DATA_FINISH)
            var intent: Intent?
            isExist = false
            if (!isLogin) {
                intent = Intent(activity, LoginActivity::class.java)

                intent.putExtra(AppConstants.Argument_Title, activity.getString(R.string.Log_in))
            } else if (!Is_Login_Finish) {
                intent = Intent(activity, UserDataEntryActivity::class.java)
                intent.putExtra(
                    AppConstants.Argument_Title,
                    activity.getString(R.string.icon_name)
                )
            } else {
                intent = Intent(activity, MainActivity::class.java)

            }

            activity.startActivity(intent)
            // finishAffinity closes this activity and those below it in the task, so pressing back
            // on the next screen does not return to the splash.
            activity.finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spalsh)
        statusBarhide()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        remoteConfig = Firebase.remoteConfig
        mySharedPreferences = MySharedPreferences.getInstance(this)
        adRemoveFlag = MySharedPreferences.getInstance(this)!!.getBoolean(MySharedPreferences.KEY_Ad_Remove_Count)
        // Stored in the companion so other code can reach the running splash; onDestroy clears it
        // only while it still points at this instance.
        activity = this
        isExist = true
        // When the date check fails, today's date is saved as yyyy-MM-dd before the daily data is
        // cleared.
        if (!AppConstants.checkCurrentDate(this)) {
            val now = Calendar.getInstance().time
            val Current_date_str = DateTimeUtils.DATE_TIME_FORMAT_yyyy_MM_dd.format(now)
            mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DATE, Current_date_str)
            AppConstants.clearDailyData(this)
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request; the splash does not wait for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            }
        }
        var Device_lang_Str = mySharedPreferences!!.getString(MySharedPreferences.KEY_Device_lang)
        // With no saved language, the device locale is detected; otherwise the saved code is
        // copied into the selected-language key and applied.
        if (TextUtils.isEmpty(Device_lang_Str)) {
            setLanguage()
        } else {
            try {
                mySharedPreferences!!.putString(
                    MySharedPreferences.KEY_SELECTED_LANGUAGE,
                    Device_lang_Str
                )
                Log.e("Default Locale: ", "${Device_lang_Str}")
                val locale = Locale(Device_lang_Str)

                Locale.setDefault(locale)
                val config = Configuration()
                config.locale = locale
                // Updates the base context's resources so strings loaded from this context
                // afterwards use the chosen language.
                baseContext.resources.updateConfiguration(
                    config,
                    baseContext.resources.displayMetrics
                )
            } catch (e: Exception) {
                Log.e("Default Locale: ", "${e}")
            }
        }
        // After the splash delay, optionally show an app-open ad, then move on to the next screen
        handler = Handler(Looper.myLooper()!!)
        handler.postDelayed({
            this.runOnUiThread {
                // Stops if routing already happened or the activity is finishing, for example
                // after the user pressed back during the delay.
                if (!isExist || isFinishing) return@runOnUiThread
                try {
                    // Once the timer allows an ad, this stored "consent" flag decides between
                    // showing the ad and routing at once.
                    val isConcent = MySharedPreferences.getInstance(this)!!.getBoolean("consent")
                    // Branch order: ad removed routes now; a false timer check routes now; an
                    // application that is not AppApplication routes now; with consent the ad
                    // listener routes later; without consent the check further down routes.
                    if (adRemoveFlag) {
                        call_start_main_screen(this)
                    } else {

                        var checkAppOpenAdTimer = AppAdmob.checkAppOpenAdTimer(this)
                        Log.e(
                            "Splashscreen ",
                            "checkAppOpenAdTimer " + checkAppOpenAdTimer
                        )
                        if (!checkAppOpenAdTimer) {
                            call_start_main_screen(this)
                        } else {

                            val application = application

                            if (application !is AppApplication) {
                                Log.e(
                                    "Splashscreen ",
                                    "Failed to cast application to MyApplication."
                                )
                                call_start_main_screen(this)
                                return@runOnUiThread
                            }

                            consentInformation = UserMessagingPlatform.getConsentInformation(this)
                            if (isConcent) {
                                Log.e(
                                    "Splashscreen ",
                                    " showAdOpen "
                                )

                                // All three listener outcomes route the same way, so navigation
                                // waits until the ad closes or reports it cannot show.
                                application.showAdOpen(this, object :
                                    AppApplication.OnShowAdCompleteListener {
                                    override fun onAdDismissed() {
                                        call_start_main_screen(this@SplashActivity)

                                    }

                                    override fun onAdFailed() {
                                        call_start_main_screen(this@SplashActivity)
                                    }

                                    override fun onAdNotAvailable() {
                                        call_start_main_screen(this@SplashActivity)
                                    }
                                })
                            }
                        }


                        // Covers the remaining case where an ad is allowed but consent is missing;
                        // with consent the listener routes instead, so each branch routes once.
                        if (checkAppOpenAdTimer && !isConcent) {
                            call_start_main_screen(this)
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are only logged, and nothing here retries the routing.
                    AppLog.e("Splash handler Timer")
                }
            }

        }, SPLASH_DISPLAY_LENGTH)
        // The fetch runs alongside the four-second delay, and the routing does not wait for it to
        // finish.
        fetchRemoteConfigKeys()
    }

    fun statusBarhide() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Maps the device language to a supported app language: "hi" keeps Hindi, and anything else,
     * such as "fr", becomes "en" with Lang_English. Saving the result under KEY_Device_lang makes
     * later launches take the saved-language branch in onCreate.
     */
    private fun setLanguage() {
        val locale: Locale?
        var Def_Locale_Str = "en"
        var Device_lang_Str = "en"

        locale = Locale.getDefault()
        Log.e("Language code:- ", "" + locale.language)

        when (locale.language) {
            "hi" -> {
                Device_lang_Str = "hi"
                Def_Locale_Str = "hi"
                mySharedPreferences!!.putInt(
                    MySharedPreferences.KEY_Device_lang_CONSTANT,
                    AppConstants.Lang_Hindi
                )
            }

            "en" -> {
                Def_Locale_Str = "en"
                Device_lang_Str = "en"
                mySharedPreferences!!.putInt(
                    MySharedPreferences.KEY_Device_lang_CONSTANT,
                    AppConstants.Lang_English
                )
            }

            else -> {

                Device_lang_Str = "en"
                Def_Locale_Str = "en"
                mySharedPreferences!!.putInt(
                    MySharedPreferences.KEY_Device_lang_CONSTANT,
                    AppConstants.Lang_English
                )
            }

        }

        Log.i("Default Locale: ", "${Def_Locale_Str}")
        mySharedPreferences!!.putString(MySharedPreferences.KEY_Device_lang, Device_lang_Str)

        val locale1 = Locale(Def_Locale_Str)
        Locale.setDefault(locale1)
        val config = Configuration()
        config.locale = locale1
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Marks the splash as leaving so the pending delayed callback does not route after the
        // user backs out.
        isExist = false
    }

    override fun onDestroy() {
        super.onDestroy()
        isExist = false
        // Passing null removes every pending callback and message on this handler, including the
        // delayed routing.
        handler.removeCallbacksAndMessages(null)
        // The identity check keeps a newer splash instance's reference from being cleared when an
        // older instance is destroyed.
        if (activity === this) {
            activity = null
        }
    }

    fun fetchRemoteConfigKeys() {

        val configSettings = remoteConfigSettings {
            // Fetched values count as fresh for 3600 seconds, so a fetch within that hour uses
            // cached values instead of the network.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The listener is not bound to this activity, so it still runs if the activity stops
        // before the fetch completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The result is true when newly fetched values were activated, and false when the
                // active values were already current.
                val updated = task.result
                Log.e(
                    "TAG",
                    "Config params updated: $updated"
                )
            }
            // Called on success and on failure, so AppConstants always gets whatever values are
            // currently active.
            displayWelcomeMessage()
        }

    }

    /**
     * Copies two remote keys into static AppConstants fields. Both are saved to preferences only
     * when at least one is non-empty, so a fetch returning two empty strings does not overwrite
     * earlier stored values.
     */
    fun displayWelcomeMessage() {
        AppConstants.API_KEY = remoteConfig["ASTRO_API_KEY"].asString()
        AppConstants.USER_ID = remoteConfig["ASTRO_USER_ID"].asString()
        if (!TextUtils.isEmpty(AppConstants.API_KEY) || !TextUtils.isEmpty(AppConstants.USER_ID)) {
            mySharedPreferences!!.putString(
                MySharedPreferences.KEY_ASTRO_API,
                remoteConfig["ASTRO_API_KEY"].asString()
            )
            mySharedPreferences!!.putString(
                MySharedPreferences.KEY_ASTRO_USER_ID,
                remoteConfig["ASTRO_USER_ID"].asString()
            )
        }
    }
}
