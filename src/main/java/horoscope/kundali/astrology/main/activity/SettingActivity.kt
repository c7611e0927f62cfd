/*
 * Runs a settings screen where the user can switch between English and Hindi, log out, or delete
 * their Firebase account. onCreate reads the header title from the intent, the saved language from
 * MySharedPreferences and the signed-in Firebase user, then binds the views, routes their clicks
 * to onClick and shows a native ad only when the network is up. A confirmed language choice is
 * stored, applied to the base context's locale, and MainActivity is restarted in a fresh task.
 * Logout and account deletion each start from a confirmation dialog and finish in
 * callHomeOrLoginActivity, which clears user preferences and opens LoginActivity in a new task.
 * The dialog field is shared by the language dialog and the delete-reason dialog, so it always
 * points at whichever of the two was built last.
 */
package horoscope.kundali.astrology.main.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.login.LoginActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppAdmob
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.AppLog
import horoscope.kundali.astrology.main.utils.AppTextUtils
import horoscope.kundali.astrology.main.utils.AppToast
import horoscope.kundali.astrology.main.utils.FBAnalytics
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Settings screen that acts as the single click listener for its header back arrow, language row,
 * logout and delete-account views.
 */
class SettingActivity : AppCompatActivity(), View.OnClickListener {
    private var bundle_data: Bundle? = null
    private var dialog: AlertDialog? = null
    private var mySharedPreferences: MySharedPreferences? = null
    private var selected_language_index: Int? = null
    private lateinit var img_back_arrow: AppCompatImageView
    private var progressBar_logout: ContentLoadingProgressBar? = null
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_header: AppCompatTextView
    private lateinit var medium_rectangle_view: LinearLayout
    private lateinit var llNativeAds: CardView
    private lateinit var ll_lang_select: LinearLayout
    private lateinit var txt_selected_lang: AppCompatTextView
    private lateinit var txt_logout: AppCompatTextView
    private lateinit var txtDeleteAccount: AppCompatTextView
    private var progressBarDeleteAccount: ContentLoadingProgressBar? = null
    private var mFirebaseAuth: FirebaseAuth? = null
    private var firestore: FirebaseFirestore? = null
    private var gson: Gson? = null
    private var currentUser: FirebaseUser? = null
    private var strHeader: String = ""
    /**
     * Language code in use on this screen; it is read from preferences on start, changed right
     * away by taps on the dialog rows, and saved only when OK is pressed. Closing the language
     * dialog without OK still leaves the tapped value here, so the next dialog opens with that row
     * marked.
     */
    private var language_code: String = ""
    private var str_lang: String? = null
    private var lang_constant = AppConstants.lang_English

    /**
     * Call order matters: getPrefValue must fill strHeader and language_code before
     * init_view_header and initView read them, and initView must assign the lateinit views before
     * set_On_Click and the ad code touch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        AppAdmob.checkInterstitialAdTimer(this, this)
        ViewUtils.set_FirebaseAnalytics_Events(this,"Update Setting")

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()

        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()

        // With no network the ad card is hidden rather than left as an empty box.
        val isNetAvailable = NetworkUtils.isNetworkAvailable(this)
        if (isNetAvailable) {
            AppAdmob.populateNativeAdRowView(this, this, medium_rectangle_view, llNativeAds, R.layout.native_ad_unified_without_image)
        } else {
            llNativeAds.visibility = View.GONE
        }
    }

    /**
     * Loads what the screen needs before any view is bound: header text, saved language and the
     * Firebase handles.
     */
    fun getPrefValue() {
        bundle_data = intent.extras
        if (bundle_data != null) {
            // When extras are present they must hold argument_Title, or the !! throws; with no
            // extras at all the header stays an empty string.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }
        // Falls back to ENGLISH_LANG when no language has been saved yet.
        language_code = mySharedPreferences!!.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE, AppConstants.ENGLISH_LANG)!!
        str_lang = MySharedPreferences.getInstance(this).getString(MySharedPreferences.KEY_Device_lang)

        firestore = FirebaseFirestore.getInstance()
        mFirebaseAuth = FirebaseAuth.getInstance()
        if (mFirebaseAuth != null) {
            // currentUser stays null when nobody is signed in; the delete path reads the user
            // again instead of relying on this value.
            currentUser = mFirebaseAuth!!.currentUser
        }
    }

    /**
     * Shows the back arrow, hides the info icon, and puts the intent title in the header.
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
     * Binds the body views and labels the language row; a stored code that is neither English nor
     * Hindi leaves the label at its layout default.
     */
    fun initView() {
        ll_lang_select = findViewById(R.id.ll_lang_select)
        txt_selected_lang = findViewById(R.id.txt_selected_lang)
        progressBar_logout = findViewById(R.id.progressBar_logout)
        progressBarDeleteAccount = findViewById(R.id.progressBarDeleteAccount)
        txt_logout = findViewById(R.id.txt_logout)
        txtDeleteAccount = findViewById(R.id.txtDeleteAccount)
        medium_rectangle_view = findViewById(R.id.medium_rectangle_view_home)
        llNativeAds = findViewById(R.id.llNativeAds)

        if (language_code == AppConstants.ENGLISH_LANG) {
            txt_selected_lang.text = getString(R.string.lang_english)
        } else if (language_code == AppConstants.HINDI_LANG) {
            txt_selected_lang.text = getString(R.string.lang_hindi)
        }
    }

    fun set_On_Click() {
        ll_lang_select.setOnClickListener(this)
        txt_logout.setOnClickListener(this)
        txtDeleteAccount.setOnClickListener(this)
    }

    /**
     * Dispatches by view id. Only the four views given this listener reach here, and the keyboard
     * is hidden before navigating away or opening a confirmation dialog.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()
        } else if (v.id == R.id.ll_lang_select) {
            dailogSelectLang()

        } else if (v.id == R.id.txt_logout) {
            KeyboardUtils.hideSoftInput(this, this)
            logoutUserAccountDialog()

        } else if (v.id == R.id.txtDeleteAccount) {
            KeyboardUtils.hideSoftInput(this, this)
            deleteUserAccountDialog()
        }
    }

//Dailog for Select Language:-
    fun dailogSelectLang() {
        // Builds a fresh dialog on every call. Any failure while inflating or wiring it is logged
        // and the dialog is simply not shown.
        try {
            val builder = AlertDialog.Builder(this)
            val inflater = this.layoutInflater
            val dialogView = inflater.inflate(R.layout.dailog_lang_select, null)
            builder.setView(dialogView)
            dialog = builder.create()
            // A transparent window background lets the rounded shape of the inflated layout show
            // instead of the default dialog frame.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val txtEglish: AppCompatTextView = dialogView.findViewById(R.id.txtEglish)
            val txtHindi: AppCompatTextView
            txtHindi = dialogView.findViewById(R.id.txtHindi)
            val txtOk: AppCompatTextView = dialogView.findViewById(R.id.txt_ok)
            val llEnglish: LinearLayout = dialogView.findViewById(R.id.llEnglish)
            val llHindi: LinearLayout = dialogView.findViewById(R.id.llHindi)
            val imgEnglishCheck: AppCompatImageView = dialogView.findViewById(R.id.img_english_check)
            val imgHindiCheck: AppCompatImageView = dialogView.findViewById(R.id.img_hindi_check)

            // Marks the row that matches the current language: check icon, primary text colour and
            // green border; the other row gets the plain look.
            if (language_code == AppConstants.ENGLISH_LANG) {
                imgEnglishCheck.setImageResource(R.mipmap.icon_check)
                txtEglish.setTextColor(resources.getColor(R.color.colorPrimary))
                llEnglish.setBackgroundResource(R.drawable.linear_layout_border_green)

                imgHindiCheck.setImageResource(R.mipmap.icon_uncheck)
                txtHindi.setTextColor(resources.getColor(R.color.bg_black_color))
                llHindi.setBackgroundResource(R.drawable.linear_layout_border)


            } else if (language_code == AppConstants.HINDI_LANG) {
                imgHindiCheck.setImageResource(R.mipmap.icon_check)
                // Only the Hindi check icon is tinted, so the English handler below clears that
                // tint; without the clear the unchecked Hindi icon would keep the primary colour.
                imgHindiCheck.setColorFilter(resources.getColor(R.color.colorPrimary))
                txtHindi.setTextColor(resources.getColor(R.color.colorPrimary))
                llHindi.setBackgroundResource(R.drawable.linear_layout_border_green)

                imgEnglishCheck.setImageResource(R.mipmap.icon_uncheck)
                txtEglish.setTextColor(resources.getColor(R.color.bg_black_color))
                llEnglish.setBackgroundResource(R.drawable.linear_layout_border)

            }

            // Row taps change language_code and swap the visual state only; nothing is saved until
            // OK.
            llEnglish.setOnClickListener {
                language_code = AppConstants.ENGLISH_LANG
                imgEnglishCheck.setImageResource(R.mipmap.icon_check)
                txtEglish.setTextColor(resources.getColor(R.color.colorPrimary))
                llEnglish.setBackgroundResource(R.drawable.linear_layout_border_green)

                imgHindiCheck.setImageResource(R.mipmap.icon_uncheck)
                imgHindiCheck.clearColorFilter()
                txtHindi.setTextColor(resources.getColor(R.color.bg_black_color))
                llHindi.setBackgroundResource(R.drawable.linear_layout_border)
            }

            llHindi.setOnClickListener {
                language_code = AppConstants.HINDI_LANG

                imgHindiCheck.setImageResource(R.mipmap.icon_check)
                imgHindiCheck.setColorFilter(resources.getColor(R.color.colorPrimary))
                txtHindi.setTextColor(resources.getColor(R.color.colorPrimary))
                llHindi.setBackgroundResource(R.drawable.linear_layout_border_green)

                imgEnglishCheck.setImageResource(R.mipmap.icon_uncheck)
                txtEglish.setTextColor(resources.getColor(R.color.bg_black_color))
                llEnglish.setBackgroundResource(R.drawable.linear_layout_border)
            }

            // Saves the choice, updates the label on this screen, and then restarts the app in the
            // chosen language.
            txtOk.setOnClickListener {

                // The same code is written under both keys; getPrefValue reads
                // KEY_SELECTED_LANGUAGE back into language_code on the next start.
                mySharedPreferences!!.putString(MySharedPreferences.KEY_Device_lang, language_code)
                mySharedPreferences!!.putString(MySharedPreferences.KEY_SELECTED_LANGUAGE, language_code)

                if (language_code == AppConstants.ENGLISH_LANG) {
                    selected_language_index = 0
                    txt_selected_lang.text = getString(R.string.lang_english)
                } else if (language_code == AppConstants.HINDI_LANG) {
                    selected_language_index = 1
                    txt_selected_lang.text = getString(R.string.lang_hindi)
                }

                // The restart clears the task, so this activity is finished as well; the dialog is
                // dismissed right after the new activity has been started.
                language_chnages_method(language_code)
                dialog!!.dismiss()

            }

            dialog!!.show()
        } catch (e: Exception) {
            Log.e("Error dailogSelectLang:- ", "" + e)
        }
    }

    /**
     * Restores the logout label and hides the logout spinner.
     */
    private fun progressBarLogoutHide() {
        txt_logout.text = getString(R.string.title_drawer_Logout)
        progressBar_logout!!.hide()
    }

    private fun progressBarLogoutShow() {
        progressBar_logout!!.show()
        txtDeleteAccount.text = ""
    }

    /**
     * Restores the delete-account label and hides the delete spinner.
     */
    private fun progressBarDeleteAccountHide() {
        txtDeleteAccount.text = getString(R.string.title_delete_account)
        progressBarDeleteAccount!!.hide()
    }

    private fun progressBarDeleteAccountShow() {
        progressBarDeleteAccount!!.show()
        txt_logout.text = ""
    }

    /**
     * Applies a language by building a Locale from the code, making it the JVM default and pushing
     * it into the base context resources, then relaunching MainActivity so its views inflate again
     * with the new strings.
     */
    private fun language_chnages_method(language: String) {
        try {
            Log.i("Default Locale: ", language)
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            baseContext.resources.updateConfiguration(
                    config, baseContext.resources.displayMetrics)

            val refresh = Intent(this, MainActivity::class.java)
            // CLEAR_TASK with NEW_TASK drops the whole back stack, including this screen, so no
            // activity keeps text in the old language.
            refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NO_ANIMATION together with overridePendingTransition(0, 0) makes the relaunch look
            // instant instead of like a screen transition.
            refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(refresh)
            overridePendingTransition(0, 0);

        } catch (e: Exception) {
            Log.e("DeviceID:- Error", e.toString())
        }
    }

//logout User Accounts:-
    private fun logoutUserAccountDialog() {
        try {
            // Uses the platform AlertDialog builder; Logout runs logoutUserAccount and Cancel only
            // closes the dialog.
            val builderCommunityDetails: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this)
            builderCommunityDetails.setIcon(R.mipmap.ic_launcher)
            builderCommunityDetails.setTitle(getString(R.string.str_logout_account))
            builderCommunityDetails.setMessage(getString(R.string.str_do_you_want_logout_your_account))
            builderCommunityDetails.setPositiveButton(getString(R.string.str_logout_account)) { dialogInterface: DialogInterface?, i: Int ->
                logoutUserAccount()
            }
            builderCommunityDetails.setNegativeButton(getString(R.string.str_new_Cancel)) { dialogInterface, i -> }
            builderCommunityDetails.show()
        } catch (e: java.lang.Exception) {
            AppLog.e("logoutUserAccountDialog " + e)
        }
    }

    /**
     * Logs the user out when online; offline it only shows the no-internet dialog and changes
     * nothing.
     */
    private fun logoutUserAccount() {
        val isNetAvailable = NetworkUtils.isNetworkAvailable(this)
        if (isNetAvailable) {
            KeyboardUtils.hideSoftKeyboard(this, this)
            AppToast.lBottom(this, getString(R.string.please_wait_for_while))

            try {
                // The stored login type decides whether Firebase has a session to end; it defaults
                // to the skip type when none has been saved.
                val loginType = MySharedPreferences.getInstance(this).getString(MySharedPreferences.KEY_Login_Type, AppConstants.login_type_SKIP)
                // Cancels a timer still pending from an earlier tap, so repeated taps lead to only
                // one toast and one navigation.
                timer?.cancel()

                // Runs once, 1000 ms after scheduling, on the Timer's own thread; the UI work is
                // therefore posted with runOnUiThread, and cancelling inside run stops that thread
                // after the single run.
                val task = object : TimerTask() {
                    override fun run() {
                        timer?.cancel()
                        runOnUiThread {
                            FBAnalytics.onFirebaseEventLog(this@SettingActivity, "logout")
                            AppToast.lBottom(this@SettingActivity, getString(R.string.your_account_logout_successfully))
                            callHomeOrLoginActivity(false)
                        }
                    }
                }
                timer = Timer()
                timer!!.schedule(task, 1000)

                // Only Gmail and normal logins, compared without case, call Firebase signOut; for
                // other types the later preference clear is the whole logout. The sign-out happens
                // right away, while the toast and navigation wait for the timer.
                if (loginType.equals(AppConstants.login_type_Gmail, ignoreCase = true)
                        || loginType.equals(AppConstants.login_type_normal, ignoreCase = true)) {
                    try {
                        if (mFirebaseAuth == null) {
                            mFirebaseAuth = FirebaseAuth.getInstance()
                        }
                        mFirebaseAuth!!.signOut()
                    } catch (e: Exception) {
                        Log.e("Exception", "" + e)
                    }
                }

            } catch (e: Exception) {
                Log.e("Exception", e.toString())
            }

        } else {
            ViewUtils.showAlertDialog_InterNet(this)
        }
    }

//Delete User Accounts:-
    private fun deleteUserAccountDialog() {
        try {
            // Continue leads to the reason dialog; nothing is deleted at this step.
            val builderCommunityDetails: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this)
            builderCommunityDetails.setIcon(R.mipmap.ic_launcher)
            builderCommunityDetails.setTitle(getString(R.string.str_delete_account))
            builderCommunityDetails.setMessage(getString(R.string.delete_user_confirmation))
            builderCommunityDetails.setPositiveButton(getString(R.string.str_Continue)) { dialogInterface: DialogInterface?, i: Int ->
                deleteUserAccountFAQ()
            }
            builderCommunityDetails.setNegativeButton(getString(R.string.str_new_Cancel)) { dialogInterface, i -> }
            builderCommunityDetails.show()
        } catch (e: java.lang.Exception) {
            AppLog.e("deleteUserAccountDialog " + e)
        }
    }

    /**
     * Collects a reason for deleting the account and, once it is valid and the device is online,
     * logs it to analytics and moves on to checkUserAccount.
     */
    private fun deleteUserAccountFAQ() {
        try {
            val layoutInflaterAndroid = layoutInflater
            val mView = layoutInflaterAndroid.inflate(R.layout.dailog_faq_for_delete_account, null)

            val tvSubmit: TextView = mView.findViewById(R.id.tvSubmit)
            val tvSkip: TextView = mView.findViewById(R.id.tvSkip)

            val radioGroup: RadioGroup = mView.findViewById(R.id.radioGroup)
            val edtSuggestion: EditText = mView.findViewById(R.id.edtSuggestion)

            // The free-text field is shown only when Other is checked; the three fixed reasons
            // hide it but keep its space in the layout.
            radioGroup.setOnCheckedChangeListener { radioGroup, i ->
                when (radioGroup.checkedRadioButtonId) {
                    R.id.manyAdsRB -> edtSuggestion.visibility = View.INVISIBLE
                    R.id.appNotUseFuRB -> edtSuggestion.visibility = View.INVISIBLE
                    R.id.switchingAppRB -> edtSuggestion.visibility = View.INVISIBLE
                    R.id.otherRB -> edtSuggestion.visibility = View.VISIBLE
                }
            }
            tvSubmit.setOnClickListener {
                val radioId = radioGroup.checkedRadioButtonId
                // checkedRadioButtonId is -1 when no option is checked; the toast appears and the
                // dialog stays open.
                if (radioId == -1) {
                    AppToast.sBottom(this@SettingActivity, getString(R.string.str_select_one_option))
                } else {
                    var strReasonType = ""
                    var strDeleteAccountReason = ""
                    when(radioId) {
                        R.id.manyAdsRB -> strReasonType = "too_many_ads"
                        R.id.appNotUseFuRB -> strReasonType = "app_is_not_useful"
                        R.id.switchingAppRB -> strReasonType = "another_app"
                        R.id.otherRB -> {
                            // The predicate trims every char up to and including space at both
                            // ends, for example "  slow  " becomes "slow" and "   " becomes "",
                            // which the next check rejects.
                            strDeleteAccountReason = edtSuggestion.text.toString().trim { it <= ' ' }
                            strReasonType = "other"
                        }
                    }

                    // Other with an empty reason leaves the dialog open with a prompt. Every other
                    // outcome, online or not, dismisses it afterwards.
                    if (radioId == R.id.otherRB && AppTextUtils.isTextNullOrEmpty(strDeleteAccountReason)) {
                        AppToast.sBottom(this@SettingActivity, getString(R.string.str_add_reason))
                    } else {
                        val isNetAvailable = NetworkUtils.isNetworkAvailable(this)
                        if (isNetAvailable) {
                            KeyboardUtils.hideSoftKeyboard(this, this@SettingActivity)
                            try {
                                AppToast.lBottom(this@SettingActivity, getString(R.string.please_wait_for_while))
                                val mBundle = Bundle()
                                // The analytics event carries the reason code, plus the typed text
                                // only for Other; for fixed reasons the text is an empty string.
                                mBundle.putString("reason_type", strReasonType)
                                mBundle.putString("reason", strDeleteAccountReason)
                                FBAnalytics.onFirebaseEventLog(this@SettingActivity, "delete_account_submit", mBundle)
                                checkUserAccount()
                            } catch (e: Exception) {
                                Log.e("Exception", e.toString())
                            }
                        } else {
                            ViewUtils.showAlertDialog_InterNet(this)
                        }

                        // dialog holds this reason dialog here, since it was assigned when the
                        // dialog was created below.
                        if (dialog != null) {dialog!!.dismiss()}
                    }
                }
            }
            tvSkip.setOnClickListener {
                // Skip logs its own event and only closes the dialog, so the account stays.
                FBAnalytics.onFirebaseEventLog(this@SettingActivity, "delete_account_skip")
                if (dialog != null) {dialog!!.dismiss()}
            }
            val alertDialogBuilderUserInput = AlertDialog.Builder(this)
            alertDialogBuilderUserInput.setView(mView)
            alertDialogBuilderUserInput.setCancelable(true)

            // Overwrites the shared dialog field, replacing any earlier language dialog reference.
            dialog = alertDialogBuilderUserInput.create()
            if (dialog != null) {dialog!!.show()}
        } catch (e: java.lang.Exception) {
            AppLog.e("deleteUserAccountFAQ " + e)
        }
    }

    /**
     * Deletes only when the UUID saved in preferences equals the uid of the signed-in Firebase
     * user, ignoring case; on a mismatch it shows an invalid-user toast and deletes nothing.
     */
    private fun checkUserAccount() {
        if (mFirebaseAuth == null) {
            mFirebaseAuth = FirebaseAuth.getInstance()
        }
        currentUser = mFirebaseAuth?.currentUser
        val currentUserId = currentUser?.uid
        val reAuthUserUserId = MySharedPreferences.getInstance(this).getString(MySharedPreferences.KEY_User_UUID)
        AppLog.e("Setting reAuthUserUserId = " + currentUserId)
        AppLog.e("Setting currentUserId = " + reAuthUserUserId)
        if (reAuthUserUserId.equals(currentUserId, ignoreCase = true)) {
            deleteAllData()
            deleteUserAccount()
        } else {
            AppToast.sBottom(this@SettingActivity, getString(R.string.str_invalid_user))
        }
    }

    private fun deleteAllData() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (firestore == null) {
                    firestore = FirebaseFirestore.getInstance()
                }
                AppLog.e("deleteData userId ${currentUser?.uid}")
            } catch (e: Exception) {
                AppLog.e("deleteData " + e)
            }
        }
    }

    /**
     * Reads the current user again right before deleting. With no signed-in user the safe calls
     * stop the chain, so no listener is added and nothing is shown.
     */
    private fun deleteUserAccount() {
        if (mFirebaseAuth == null) {
            mFirebaseAuth = FirebaseAuth.getInstance()
        }
        currentUser = mFirebaseAuth?.currentUser
        currentUser?.delete()?.addOnCompleteListener { task ->
            if (task.isSuccessful()) {
                FBAnalytics.onFirebaseEventLog(this, "delete_account_success")
                AppLog.e("deleteUserAccount " + this.getString(R.string.str_account_deleted))
                runOnUiThread {
                    AppToast.lBottom(this, this.getString(R.string.str_account_deleted))
                    callHomeOrLoginActivity(true)
                }
            } else {
                AppToast.lBottom(this, this.getString(R.string.something_went_wrong_please_try_again_later))
                val mBundle = Bundle()
                mBundle.putString("error_reason", task.exception.toString())
                FBAnalytics.onFirebaseEventLog(this, "delete_account_fail", mBundle)
                AppLog.e("deleteUserAccount " + "Something is wrong!" + task.exception)
            }
        }
    }

    /**
     * Common exit for logout and deletion: clears the user's stored preferences, then opens
     * LoginActivity with the login title and, after a deletion, an isFromDeleteAccount extra.
     */
    private fun callHomeOrLoginActivity(isFromDeleteAccount: Boolean) {
        MySharedPreferences.getInstance(this).clearUserSharePreferences()
        val intent = Intent(this@SettingActivity, LoginActivity::class.java)
        intent.putExtra(AppConstants.argument_Title, getString(R.string.Log_in))
        if (isFromDeleteAccount) {intent.putExtra("isFromDeleteAccount", true)}
        // NEW_TASK and CLEAR_TASK drop every existing activity, so Back from the login screen
        // cannot return to settings or to any signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private val SPLASH_DISPLAY_LENGTH_LOGOUT = 1500
}
