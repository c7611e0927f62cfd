/*
 * Shows a splash layout for two seconds, then opens the login, profile-entry or main screen
 * depending on flags kept in MySharedPreferences. Before the delay starts, onCreate clears daily
 * data when AppConstants.checkCurrentDate fails and applies a language code to the base context's
 * resources. The code comes from preferences or, if none is stored, from setLanguage, which
 * derives it from the system locale and saves it for later launches.
 */
package horoscope.kundali.astrology.main.splash

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.UserDataEntryActivity
import horoscope.kundali.astrology.main.login.LoginActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import java.util.Calendar
import java.util.Locale

class SplashActivity : AppCompatActivity() {
    private var mySharedPreferences: MySharedPreferences? = null

    private val SPLASH_TIME_OUT = 2000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spalsh)
        statusBarhide()
        mySharedPreferences = MySharedPreferences.getInstance(this)
        
        // When the check returns false, today's date is stored first and then clearDailyData runs.
        if (!AppConstants.checkCurrentDate(this)) {
            val currentDate = DateTimeUtils.DATE_TIME_FORMAT_yyyy_MM_dd.format(Calendar.getInstance().time)
            mySharedPreferences!!.putString(MySharedPreferences.KEY_CURRENT_DATE, currentDate)
            AppConstants.clearDailyData(this)
        }

        val code = mySharedPreferences!!.getString(MySharedPreferences.KEY_Device_lang)
        // With no stored code, setLanguage picks and saves one, so later launches take the else
        // branch instead.
        if (TextUtils.isEmpty(code)) {
            setLanguage()
        } else {
            try {
                // Each launch copies the stored device code into the selected-language key.
                mySharedPreferences!!.putString(MySharedPreferences.KEY_SELECTED_LANGUAGE, code)
                Log.e("Default Locale: ", code.toString())
                val locale = Locale(code)
                Locale.setDefault(locale)
                val config = Configuration()
                config.locale = locale
                // Strings read after this, such as the intent titles below, are resolved with this
                // locale.
                baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
            } catch (e: Exception) {
                Log.e("Default Locale: ", e.toString())
            }
        }
        
        Handler().postDelayed({
            // If the activity is already finishing when the delay ends, for example after the user
            // pressed back, no next screen is started.
            if (isFinishing) return@postDelayed
            val loggedIn = mySharedPreferences!!.getBoolean(MySharedPreferences.KEY_Is_Login)
            val isUserDataFinished = mySharedPreferences!!.getBoolean(MySharedPreferences.KEY_USER_DATA_FINISH)
            // Login is checked first, so a user who is not logged in goes to login whatever the
            // data-finished flag says.
            val intent: Intent = when {
                !loggedIn -> {
                    Intent(this@SplashActivity, LoginActivity::class.java).apply {
                        putExtra(AppConstants.Argument_Title, getString(R.string.Log_in))
                    }
                }
                !isUserDataFinished -> {
                    Intent(this@SplashActivity, UserDataEntryActivity::class.java).apply {
                        putExtra(AppConstants.Argument_Title, getString(R.string.icon_name))
                    }
                }
                else -> {
                    Intent(this@SplashActivity, MainActivity::class.java)
                }
            }
            startActivity(intent)
            // Finishing removes the splash so pressing back from the next screen does not return
            // to it.
            finish()
        }, SPLASH_TIME_OUT)
    }

    fun statusBarhide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    //===========Set Language for app ============//
    private fun setLanguage() {
        val systemLocale = Locale.getDefault()
        Log.e("Language code:- ", systemLocale.language)
        // For example, a system language of "hi" keeps "hi" and stores Lang_Hindi, while "en" or
        // any other language such as "fr" stores Lang_English and switches the code to "en".
        var code = "hi"
        if (systemLocale.language == "hi") {
            mySharedPreferences!!.putInt(MySharedPreferences.KEY_Device_lang_CONSTANT, AppConstants.Lang_Hindi)
        } else {
            if (systemLocale.language == "en") {
                mySharedPreferences!!.putInt(MySharedPreferences.KEY_Device_lang_CONSTANT, AppConstants.Lang_English)
            } else {
                mySharedPreferences!!.putInt(MySharedPreferences.KEY_Device_lang_CONSTANT, AppConstants.Lang_English)
            }
            code = "en"
        }
        Log.i("Default Locale: ", code)
        // Once saved, this non-empty code makes onCreate skip setLanguage on later launches.
        mySharedPreferences!!.putString(MySharedPreferences.KEY_Device_lang, code)
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }
}
