/*
 * A settings screen that lets the user switch the app between English and Hindi and log out.
 * onCreate reads the screen title and the stored language, binds the views, routes clicks to
 * onClick, and loads a native ad only when a network is available. The language dialog's row taps
 * change only language_code and the highlight; OK saves the code and restarts MainActivity under
 * the new Locale. Logout writes null or false to the stored user keys at once, then opens
 * LoginActivity in a fresh task after a 1500 ms Timer. language_code is the state shared by the
 * label, the dialog and the locale change.
 */
package horoscope.kundali.astrology.main

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.gson.Gson
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.login.LoginActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SettingActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate before getPrefValue runs, which dereferences it with !!.
     */
    private var mySharedPreferences: MySharedPreferences?=null
    private var gson: Gson? = null
    private lateinit var ll_lang_select: LinearLayout
    /**
     * Extras of the launching intent, kept only so getPrefValue can read the title.
     */
    private var bundle_data: Bundle? = null
    /**
     * Current language code. It starts empty and is filled from preferences with English as the
     * default. Dialog row taps change it, but it is only saved when OK is pressed.
     */
    private var language_code = ""

    private lateinit var txt_selected_lang: AppCompatTextView
    private var str_lang: String? = null
    /**
     * 0 for English and 1 for Hindi. It is assigned only in the dialog's OK handler.
     */
    private var selected_language_index: Int? = null
    private var progressBar_logout: ContentLoadingProgressBar? = null
    private lateinit var txt_logout: AppCompatTextView
    /**
     * Null until the first logout tap. Each tap cancels the previous timer before scheduling a new
     * one, so only one navigation to login is pending.
     */
    private var timer: Timer? = null
    private lateinit var timerTask: TimerTask
    /**
     * Delay in milliseconds between the logout tap and opening LoginActivity.
     */
    private val SPLASH_DISPLAY_LENGTH_LOGOUT: Int = 1500

    // -------- ads-------
    private lateinit var medium_rectangle_view: LinearLayout
    private lateinit var llNativeAds: CardView

    //------- header view--------
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_header: AppCompatTextView
    private var strHeader = ""
    private var lang_constant = AppConstants.lang_English

    // --------- alert dailog-----

    private var alert: AlertDialog? = null

    /**
     * Call order matters. getPrefValue must fill strHeader and language_code before the header and
     * label are set. initView must assign the lateinit views before set_On_Click and the ad loader
     * touch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        ViewUtils.set_FirebaseAnalytics_Events(this@SettingActivity, "Update Setting")
        mySharedPreferences = MySharedPreferences.getInstance(this@SettingActivity)
        gson=Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        // When offline, the ad card is hidden instead of being left empty.
        if (NetworkUtils.isNetworkAvailable(this@SettingActivity)) {
            AppConstants.Native_Ads_without_Image_Load(
                this@SettingActivity,
                this@SettingActivity,
                medium_rectangle_view,
                llNativeAds,
                null
            )
        } else {
            llNativeAds.visibility = View.GONE
        }

    }

    /**
     * With no extras, strHeader stays empty. If extras exist but hold no argument_Title string,
     * the !! throws during onCreate.
     */
    fun getPrefValue() {
        val mBundle: Bundle? = intent.extras
        bundle_data = mBundle
        if (mBundle != null) {
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }
        // If no language was ever saved, the code falls back to ENGLISH_LANG.
        language_code = mySharedPreferences!!.getString(
            MySharedPreferences.KEY_SELECTED_LANGUAGE,
            AppConstants.ENGLISH_LANG
        )!!

        str_lang = MySharedPreferences.getInstance(this@SettingActivity)
            .getString(MySharedPreferences.KEY_Device_lang)
    }


    /**
     * Shows the back arrow, hides the info icon, and sets the title from strHeader. It therefore
     * depends on getPrefValue having run first.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)

        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE

        img_back_arrow.setOnClickListener(this)
        set_header()

    }

    fun set_header() {
        txt_header.text = strHeader
    }


    /**
     * Any language_code other than English or Hindi leaves txt_selected_lang with its layout text.
     */
    fun initView() {
        ll_lang_select =
            findViewById<LinearLayout>(R.id.ll_lang_select)!!

        txt_selected_lang =
            findViewById(R.id.txt_selected_lang)

        progressBar_logout =
            findViewById(R.id.progressBar_logout)
        txt_logout = findViewById(R.id.txt_logout)

        // business rectangle view
        medium_rectangle_view =
            findViewById(R.id.medium_rectangle_view_home)
        llNativeAds =
            findViewById(R.id.llNativeAds)

        if (language_code.equals(AppConstants.ENGLISH_LANG)) {
            txt_selected_lang.text = getString(R.string.lang_english)
        } else {
            if (language_code.equals(AppConstants.HINDI_LANG)) {
                txt_selected_lang.text = getString(R.string.lang_hindi)
            }
        }

    }

    /**
     * Only these two views plus the back arrow, registered in init_view_header, reach onClick.
     */
    fun set_On_Click() {
        ll_lang_select.setOnClickListener(this)
        txt_logout.setOnClickListener(this)
    }


    /**
     * Dispatches on view id. Ids not matched by a branch do nothing.
     */
    override fun onClick(v: View) {

        // The soft keyboard is hidden before leaving, so it does not stay over the previous
        // screen.
        if (v.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(
                this@SettingActivity,
                this@SettingActivity
            )
            onBackPressed()

        } else if (v.id == R.id.ll_lang_select) {
            dailogSelectLang()
        } else if (v.id == R.id.txt_logout) {
            // When offline, only an alert is shown and no stored login data is touched.
            if (NetworkUtils.isNetworkAvailable(this@SettingActivity)) {
                val str_logout = resources.getString(R.string.title_drawer_Logout)
                progress_bar_show()
                try {
                    // Cancelling any earlier timer drops its pending task, so repeated taps do not
                    // open LoginActivity more than once.
                    if (timer != null) {
                        timer!!.cancel()
                    }
                    // Initialize a new TimerTask
                    timerTask = object : TimerTask() {
                        override fun run() {
                            // stop the timer and open the login screen
                            if (timer != null) {
                                timer!!.cancel()
                            }
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    progress_bar_hide()
                                    val error_Intent = Intent(
                                        this@SettingActivity,
                                        LoginActivity::class.java
                                    )
                                    error_Intent.putExtra(
                                        AppConstants.argument_Title,
                                        getString(R.string.Log_in)
                                    )

                                    // NEW_TASK plus CLEAR_TASK makes LoginActivity the only
                                    // activity, so back cannot return to settings.
                                    error_Intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                    error_Intent.addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivity(error_Intent)
                                }
                            })
                        }
                    }
                    timer = Timer()

                    // Schedule the task to run after specified delay
                    timer!!.schedule(
                        timerTask,
                        SPLASH_DISPLAY_LENGTH_LOGOUT.toLong()
                    )

                    // These writes run right after scheduling, not after the delay. The stored
                    // user data is therefore cleared even if the screen is left during the 1500
                    // ms.
                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_User_Id,
                        null
                    )
                    mySharedPreferences!!.putBoolean(
                        MySharedPreferences.KEY_Is_Login,
                        false
                    )
                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_Push_notify_Token,
                        null
                    )
                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_Display_Name,
                        null
                    )
                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_Photo_Url,
                        null
                    )

                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_User_Name,null)

                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_User_UUID,null)

                } catch (error: Exception) {
                    Log.e("Exception", "" + error.toString())
                }
            } else {
                ViewUtils.showAlertDialog_InterNet(
                    this@SettingActivity
                )
            }
        }
    }


    /**
     * Builds a new dialog on every call. The initial highlight comes from language_code, and row
     * taps only update language_code and the visuals. OK persists the choice and restarts the app,
     * and any failure is only logged.
     */
    fun dailogSelectLang() {
        try {
            val builder = AlertDialog.Builder(
                this@SettingActivity
            )
            val inflater = layoutInflater
            val dialogView =
                inflater.inflate(R.layout.dailog_lang_select, null)
            builder.setView(dialogView)
            alert = builder.create()
            // The window exists once create() has run. A transparent background lets the layout's
            // own border shape show.
            val win = this.alert!!.window
            win!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            val txtEnglish =
                dialogView!!.findViewById<AppCompatTextView>(
                    R.id.txtEglish
                )

            val txtHindi =
                dialogView!!.findViewById<AppCompatTextView>(R.id.txtHindi)

            val txt_ok =
                dialogView!!.findViewById<AppCompatTextView>(R.id.txt_ok)

            val llEnglish =
                dialogView!!.findViewById<LinearLayout>(R.id.llEnglish)
            val llHindi = dialogView!!.findViewById<LinearLayout>(
                R.id.llHindi
            )

            val img_english_check =
                dialogView!!.findViewById<AppCompatImageView>(
                    R.id.img_english_check
                )

            val img_hindi_check =
                dialogView!!.findViewById<AppCompatImageView>(
                    R.id.img_hindi_check
                )

            // If language_code is neither English nor Hindi, no row is highlighted and both keep
            // their layout defaults.
            if (language_code.equals(AppConstants.ENGLISH_LANG)) {

                img_english_check.setImageResource(R.mipmap.icon_check)
                txtEnglish.setTextColor(
                    getResources().getColor(R.color.colorPrimary)
                )

                llEnglish.setBackgroundResource(R.drawable.linear_layout_border_green)

                img_hindi_check.setImageResource(R.mipmap.icon_uncheck)
                txtHindi.setTextColor(
                    getResources().getColor(R.color.bg_black_color)
                )
                llHindi.setBackgroundResource(R.drawable.linear_layout_border)

            } else {
                if (language_code.equals(AppConstants.HINDI_LANG)) {

                    img_hindi_check.setImageResource(R.mipmap.icon_check)
                    // Only the Hindi check icon gets a tint. The English row handler later clears
                    // it, because the ImageView keeps a color filter until it is removed.
                    img_hindi_check.setColorFilter(
                        getResources().getColor(R.color.colorPrimary)
                    )
                    txtHindi.setTextColor(
                        getResources().getColor(R.color.colorPrimary)
                    )

                    llHindi.setBackgroundResource(R.drawable
                        .linear_layout_border_green)

                    img_english_check.setImageResource(R.mipmap.icon_uncheck)
                    txtEnglish.setTextColor(
                        getResources().getColor(
                            R.color.bg_black_color
                        )
                    )
                    llEnglish.setBackgroundResource(R.drawable.linear_layout_border)
                }
            }

            // Picking English only updates local state and highlights. Nothing is saved until OK.
            llEnglish.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    language_code = AppConstants.ENGLISH_LANG

                    img_english_check.setImageResource(R.mipmap.icon_check)
                    txtEnglish.setTextColor(
                        getResources().getColor(
                            R.color.colorPrimary
                        )
                    )

                    llEnglish.setBackgroundResource(R.drawable.linear_layout_border_green)

                    img_hindi_check.setImageResource(
                        R.mipmap.icon_uncheck
                    )
                    // This removes the colorPrimary tint the Hindi path applied, so the unchecked
                    // icon shows its own colors.
                    img_hindi_check.clearColorFilter()
                    txtHindi.setTextColor(
                        getResources().getColor(
                            R.color.bg_black_color
                        )
                    )
                    llHindi.setBackgroundResource(R.drawable.linear_layout_border)
                }
            })

            // Mirrors the English handler with the roles swapped. It also tints the Hindi check
            // icon.
            llHindi.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    language_code = AppConstants.HINDI_LANG

                    img_hindi_check.setImageResource(R.mipmap.icon_check)
                    img_hindi_check.setColorFilter(
                        getResources().getColor(
                            R.color.colorPrimary
                        )
                    )
                    txtHindi.setTextColor(
                        getResources().getColor(
                            R.color.colorPrimary
                        )
                    )

                    llHindi.setBackgroundResource(R.drawable.linear_layout_border_green)

                    img_english_check.setImageResource(
                        R.mipmap.icon_uncheck
                    )
                    txtEnglish.setTextColor(
                        getResources().getColor(
                            R.color.bg_black_color
                        )
                    )
                    llEnglish.setBackgroundResource(R.drawable.linear_layout_border)
                }
            })

            txt_ok.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //------- set language in local and redirect to Home page -----------
                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_Device_lang, language_code
                    )
                    mySharedPreferences!!.putString(
                        MySharedPreferences.KEY_SELECTED_LANGUAGE,
                        language_code
                    )

                    // The label is updated before the restart, although language_chnages_method
                    // replaces the whole task afterwards.
                    if (language_code.equals(AppConstants.ENGLISH_LANG)) {
                        selected_language_index = 0
                        txt_selected_lang.text =
                            getString(R.string.lang_english)
                    } else {
                        if (language_code.equals(AppConstants.HINDI_LANG)) {
                            selected_language_index = 1
                            txt_selected_lang.text = getString(R.string.lang_hindi)
                        }
                    }
                    // startActivity only queues the relaunch, so the dismiss on the next line
                    // still runs.
                    language_chnages_method(language_code)
                    alert!!.dismiss()
                }
            })

            this.alert!!.show()

        } catch (error: Exception) {
            Log.e("Error dailogSelectLang:- ", "" + error.toString())
        }
    }


    /**
     * Restores the logout text that progress_bar_show blanked while the spinner was visible.
     */
    fun progress_bar_hide() {
        txt_logout.text = getString(R.string.title_drawer_Logout)
        progressBar_logout!!.hide()
    }

    /**
     * Blanks the logout text so the spinner replaces it visually while the logout delay runs.
     */
    private fun progress_bar_show() {
        progressBar_logout!!.show()
        txt_logout.text = ""
    }


    /**
     * Applies lang as the process default Locale and to the base context resources, then
     * relaunches MainActivity in a cleared task so screens inflate with the new strings. For
     * example, choosing Hindi passes HINDI_LANG to Locale(lang), and that locale is applied before
     * the restart.
     */
    private fun language_chnages_method(lang: String) {
        try {
            Log.i("Default Locale: ", "" + lang)
            val myLocale = Locale(lang)
            Locale.setDefault(myLocale)
            // A fresh Configuration is filled with only the locale before it is applied to the
            // base context's resources.
            val config = Configuration()
            config.locale = myLocale
            baseContext.resources.updateConfiguration(
                config,
                baseContext.resources.displayMetrics
            )

            val error_Intent = Intent(
                this@SettingActivity,
                MainActivity::class.java
            )

            // CLEAR_TASK with NEW_TASK removes every existing activity, including this one, so no
            // screen keeps strings inflated under the old locale.
            error_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            error_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            error_Intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(error_Intent)
            // Zero animations, together with FLAG_ACTIVITY_NO_ANIMATION, make the restart appear
            // instant.
            overridePendingTransition(0, 0)

        } catch (error: Exception) {
            Log.e("DeviceID:- Error", "" + error.toString())
        }
    }

}
