/*
 * Registers a new email and password account and then asks the user to confirm the address.
 * onCreate wires the views, reads the screen title from the intent extras and fetches a messaging
 * token in the background. Tapping the create button leads to createAccount, which runs
 * validateForm and then chains account creation, a display-name update and a verification email,
 * each step starting in the previous one's success callback. validateForm fills user_first_name
 * and user_last_name, which the later callbacks read, so it must run before the account request is
 * sent.
 */
package horoscope.kundali.astrology.main.login

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils

import java.util.StringTokenizer
import java.util.regex.Pattern

class RegisterActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Starts empty, so the header text stays blank when the activity is opened without extras.
     */
    private var strHeader : String? = ""
    private lateinit var txt_header : AppCompatTextView
    private lateinit var img_back_arrow : AppCompatImageView
    private lateinit var img_info : AppCompatImageView

    private lateinit var edt_first_name : TextInputEditText
    private lateinit var edt_last_name : TextInputEditText
    private lateinit var edt_email : TextInputEditText
    private lateinit var edt_pass : TextInputEditText
    private lateinit var edt_conf_pass : TextInputEditText
    private lateinit var txt_create : AppCompatTextView

    private lateinit var progressBar: ContentLoadingProgressBar

    private var bundle_data : Bundle? = null
    private lateinit var mAuth : FirebaseAuth
    private var mySharedPreferences: MySharedPreferences? = null
    private lateinit var gson: Gson

    private var isCreated : Boolean = false
    private var mFirebaseUser : FirebaseUser? = null
    /**
     * Built in createAccount as first name, a space and last name; for example "Ana" and "Ray"
     * give "Ana Ray".
     */
    private var user_full_name : String? = ""
    private var user_first_name : String? = ""
    private var user_last_name : String? = ""

    /**
     * Holds the messaging token once get_token succeeds; it stays empty if the fetch fails.
     */
    private var str_push_notify_token : String? = ""

    /**
     * Order matters: getPrefValue must set strHeader before init_view_header shows it, and
     * initView must assign txt_create before set_On_Click reads it, because reading an unassigned
     * lateinit field throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_register)
        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        get_token()
    }

    /**
     * mAuth is assigned here, and createAccount depends on it later.
     */
    fun getPrefValue () {
        mAuth = FirebaseAuth.getInstance()
        bundle_data = intent.extras
        if(bundle_data != null) {
            // When extras are present they must carry the title string, because the non-null
            // assertion throws if it is absent.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        // On this screen the back arrow is shown and the info icon is hidden.
        img_back_arrow!!.visibility = View.VISIBLE
        img_info!!.visibility = View.GONE
        img_back_arrow.setOnClickListener(this)
        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }
    fun initView() {
        edt_first_name = findViewById(R.id.edt_first_name)
        edt_last_name = findViewById(R.id.edt_last_name)
        edt_email = findViewById(R.id.edt_email)
        edt_pass = findViewById(R.id.edt_pass)
        edt_conf_pass = findViewById(R.id.edt_conf_pass)
        txt_create = findViewById(R.id.txt_create)
        progressBar = findViewById(R.id.progressBar)
    }

    fun set_On_Click() {
        txt_create.setOnClickListener(this)
    }

    /**
     * Runs asynchronously. On failure it only logs, and an empty token is never written to
     * preferences, so any token saved earlier is kept.
     */
    fun get_token() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.e("get_token", "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }
            // Get new FCM registration token
            try {
                val token: String = task.result as String
                str_push_notify_token = token
                if (!TextUtils.isEmpty(str_push_notify_token)) {
                    mySharedPreferences!!.putString(
                            MySharedPreferences.KEY_Push_notify_Token,
                            str_push_notify_token
                    )
                    Log.e("get_token login str_push_notify_token ", "" + str_push_notify_token)
                }
            } catch (e: java.lang.Exception) {
                Log.e("get_token ", "" + e)
            }
        })
    }

    /**
     * Both the back arrow and the create button are handled here and told apart by view id; the
     * keyboard is hidden before either action.
     */
    override fun onClick(view: View?) {
        if (view!!.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()
        } else if (view.id == R.id.txt_create) {
            KeyboardUtils.hideSoftInput(this, this)
            try {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The progress bar blanks the button label before the request starts, so a
                    // second tap during a request shows no label.
                    progress_bar_show()
                    val email_one: String = edt_email.text.toString()
                    isEmail(email_one)
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // The email is the text captured above and the password is the raw field
                        // text without trimming; createAccount validates both before any network
                        // call.
                        createAccount(email_one, edt_pass.text.toString())
                    } else {
                        progress_bar_hide()
                        ViewUtils.showAlertDialog_InterNet(this)
                    }
                } else {
                    // Nothing was shown yet in this branch, so only the connectivity dialog
                    // appears.
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } catch (e: java.lang.Exception) {
                Log.e("Sign Up Error ", "" + e)
            }
        }
    }

    /**
     * Puts back the button label that progress_bar_show clears; every exit path of a sign-up
     * attempt calls this.
     */
    fun progress_bar_hide() {
        txt_create.text =  getString(R.string.Sign_up_title)
        progressBar.hide()
    }

    fun progress_bar_show() {
        progressBar.show()
        txt_create.text =  ""
    }

    fun isEmail(email: String): Boolean {
        var bool_isEmail = false
        try {
            val m = email.trim { it <= ' ' }
            if (m.equals("", ignoreCase = true)) {
                return bool_isEmail
            } else {
                // Since m is already known to be non-empty, this condition reduces to the first
                // character being a letter.
                if (m != "" && m.length > 0 && (m.length <= 0 || m[0].isLetter())) {
                    val patternSp = Pattern.compile("^\\.|^\\@ |^_")
                    val matcherSp = patternSp.matcher(m)
                    val p =
                            Pattern.compile("^[a-zA-Z0-9._-]+[@]{1}+[a-zA-Z0-9-]+([.][a-zA-Z0-9-]+)*[.]{1}+[a-zA-Z]{2,}$")
                    val matcher = p.matcher(m)
                    val stz = StringTokenizer(m, ".")
                    var token = ""
                    while (stz.hasMoreTokens()) {
                        token = stz.nextToken()
                    }
                    bool_isEmail = if (matcher.matches() && token.length >= 2) {
                        if (m.length - 1 == token.length || matcherSp.matches()) false else true
                    } else {
                        false
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
        return bool_isEmail
    }

    /**
     * Failures at any stage only restore the button; a toast is shown only when account creation
     * itself reports an error.
     */
    fun createAccount(email: String, password: String) {
        try {
            Log.d("", "createAccount:$email")
            // Besides checking the fields, validateForm stores the trimmed names that the next
            // line joins.
            if (!validateForm()) {
                progress_bar_hide()
                return
            }
            user_full_name = user_first_name + " " + user_last_name
            // The listener is tied to this activity, so callbacks are delivered on its lifecycle.
            mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this) { task ->
                try {
                    if (task.isSuccessful) {
                        isCreated = true
                        Log.e("userdata ", "createUserWithEmail:success")
                        mFirebaseUser = task.result!!.user
                        val checkVerified = mFirebaseUser!!.isEmailVerified
                        Log.e("register userdata emailVerified", "" + checkVerified)
                        Log.e("register getEmail ", "" + mFirebaseUser!!.email)
                        // Name, uid, email and a null photo URL are saved to preferences only when
                        // the new account already reports a verified email.
                        if (checkVerified) {
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_Display_Name,
                                mFirebaseUser!!.displayName
                            )
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_User_UUID,
                                mFirebaseUser!!.uid
                            )
                            mySharedPreferences!!.putString(
                                MySharedPreferences.KEY_User_Name,
                                mFirebaseUser!!.email
                            )
                            mySharedPreferences!!.putString(MySharedPreferences.KEY_Photo_Url, null)
                        }
                        // The account's display name becomes the joined full name; the
                        // verification email is sent only after this update succeeds.
                        val profileUpdates = UserProfileChangeRequest.Builder()
                            .setDisplayName(user_full_name)
                            .build()
                        mFirebaseUser!!.updateProfile(profileUpdates).addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                Log.e("userdata", "User profile updated.")
                                if (checkVerified) {
                                    mySharedPreferences!!.putString(
                                        MySharedPreferences.KEY_First_Name,
                                        user_first_name
                                    )
                                    mySharedPreferences!!.putString(
                                        MySharedPreferences.KEY_Last_Name,
                                        user_last_name
                                    )
                                    mySharedPreferences!!.putString(
                                        MySharedPreferences.KEY_Display_Name,
                                        mFirebaseUser!!.displayName
                                    )
                                }
                                // If sending the email fails, the button is restored and no
                                // message is shown.
                                mFirebaseUser!!.sendEmailVerification()
                                    .addOnCompleteListener { task ->
                                        if (task.isSuccessful) {
                                            Log.e(
                                                "userdata",
                                                "Email sent."
                                            )
                                            progress_bar_hide()
                                            val str_msg = getString(R.string.Please_activate_your_account)
                                            // After the user confirms, the positive button leaves
                                            // this screen so the new user returns to the previous
                                            // one.
                                            ViewUtils.showAlertDialog_Positive_Button(
                                                this,
                                                getString(R.string.ok_title),
                                                getString(R.string.str_new_Cancel),
                                                getString(R.string.Email_confirm),
                                                str_msg
                                            ) { dialog, which ->
                                                try {
                                                    onBackPressed()
                                                } catch (e: java.lang.Exception) {
                                                    e.printStackTrace()
                                                    Log.e("sendEmailVerification ", "" + e)
                                                }
                                            }
                                        } else {
                                            progress_bar_hide()
                                        }
                                    }
                            } else {
                                progress_bar_hide()
                            }
                        }
                    } else {
                        progress_bar_hide()
                        isCreated = false
                        // If account creation fails, display a message to the user.
                        Toast.makeText(this, "" + task.exception!!.message, Toast.LENGTH_SHORT).show()
                        Log.e("Sign Up Error ", "" + task.exception!!.message)
                    }
                } catch (e: java.lang.Exception) {
                }
                // Runs after every outcome of account creation, so the progress bar hides while
                // the profile update and the email request are still running.
                progress_bar_hide()
            }
        } catch (e: java.lang.Exception) {
            // Catches exceptions thrown before the request is sent, so the button does not stay
            // blank.
            progress_bar_hide()
        }
    }

    /**
     * Checks fields top to bottom and stops at the first problem, marking only that field. For
     * example, empty first and last names flag only the first name. The passwords must be
     * identical strings, including spaces. The email format is checked last. If an exception
     * occurs, the method returns false unless the email check had already succeeded.
     */
    fun validateForm(): Boolean {
        var bool_check : Boolean = false
        try {
            val email_one = edt_email.text.toString()
            // The email is checked once here, before the empty-field checks, but the result is
            // only used after all the other checks pass.
            val str_email_one = isEmail(email_one)
            user_first_name = edt_first_name.text.toString().trim { it <= ' ' }
            user_last_name = edt_last_name.text.toString().trim { it <= ' ' }
            val pass_one = edt_pass.text.toString()
            val conf_pass_one = edt_conf_pass.text.toString()

            // The names are trimmed above, so a name made only of spaces counts as empty.
            if(TextUtils.isEmpty(user_first_name)) {
                edt_first_name.error = getString(R.string.Required_title)
                return bool_check
            }
            if(TextUtils.isEmpty(user_last_name)) {
                edt_last_name.error = getString(R.string.Required_title)
                return bool_check
            }
            if(TextUtils.isEmpty(email_one)) {
                edt_email.error = getString(R.string.Required_title)
                return bool_check
            }
            if(TextUtils.isEmpty(pass_one)) {
                edt_pass.error = getString(R.string.Required_title)
                return bool_check
            }
            if(TextUtils.isEmpty(conf_pass_one)) {
                edt_conf_pass.error = getString(R.string.Required_title)
                return bool_check
            }
            if(pass_one != conf_pass_one) {
                Toast.makeText(this, getString(R.string.password_match), Toast.LENGTH_LONG).show()
                return bool_check
            }
            if (str_email_one) {
                edt_email.error = null
                bool_check = true
            } else {
                // This extra hide is harmless, since createAccount also restores the button when
                // validation fails.
                progress_bar_hide()
                edt_email.error = getString(R.string.valid_email)
                return bool_check
            }

            // Errors left on other fields by earlier attempts are cleared only once the whole form
            // passes.
            edt_first_name.error = null
            edt_last_name.error = null
            edt_pass.error = null
            edt_conf_pass.error = null
            bool_check = true
        } catch (e : java.lang.Exception) {
            Log.e("Validation Exception", "=:$e")
        }
        return bool_check
    }
}
