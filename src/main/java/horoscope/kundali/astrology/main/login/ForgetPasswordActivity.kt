/*
 * Lets a user request a password reset email from Firebase Authentication for an address typed
 * into one field. onCreate reads an optional title from the launching intent and binds the views.
 * Both the back arrow and the reset button go to the single onClick handler. A reset tap swaps the
 * button label for a spinner, then checks the field with validateForm and isEmail, then checks
 * connectivity, and only then calls sendPasswordResetEmail. Every early exit restores the label
 * through progress_bar_hide.
 */
package horoscope.kundali.astrology.main.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils
import java.util.StringTokenizer
import java.util.regex.Pattern

class ForgetPasswordActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var edt_forget_emailid: TextInputEditText
    private lateinit var txt_forget_password: AppCompatTextView
    private lateinit var txt_header: AppCompatTextView
    private lateinit var mAuth: FirebaseAuth
    private var mFirebaseUser: FirebaseUser? = null

    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var gson: Gson

    private var bundle_data: Bundle? = null
    /**
     * Header text; stays empty when the activity starts without extras, so the title then shows
     * blank.
     */
    private var strHeader: String = ""

    private lateinit var progressBar: ContentLoadingProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_forget_password)

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        // getPrefValue must run before init_view_header because set_header copies strHeader, and
        // initView must run before set_On_Click, which uses the lateinit reset button.
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
    }

    fun getPrefValue() {
        mAuth = FirebaseAuth.getInstance()
        bundle_data = intent.extras
        // Whenever extras are present, the launcher must also put the argument_Title string, or
        // the !! throws during onCreate.
        if (bundle_data != null)
            strHeader =
                bundle_data!!.getString(AppConstants.argument_Title)!!
    }

    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title)
        img_back_arrow = findViewById(R.id.img_back_arrow)
        img_info = findViewById(R.id.img_info)
        // Only the back arrow is shown and routed to onClick; the info icon stays hidden on this
        // screen.
        img_back_arrow.visibility = View.VISIBLE
        img_info.visibility = View.GONE
        img_back_arrow.setOnClickListener(this)

        set_header()
    }

    fun set_header() {
        txt_header.text = strHeader
    }


    fun initView() {
        edt_forget_emailid = findViewById(R.id.edt_forget_emailid)
        txt_forget_password = findViewById(R.id.txt_forget_password)
        progressBar = findViewById(R.id.progressBar)

    }

    fun set_On_Click() {
        txt_forget_password.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()
        } else if (view.id == R.id.txt_forget_password) {
            KeyboardUtils.hideSoftInput(this, this)
            try {
                // The spinner is shown before validation, so every branch below, the catch
                // included, has to call progress_bar_hide to bring the label back.
                progress_bar_show()
                if (!validateForm()) { // If error occur
                    progress_bar_hide()
                } else {
                    // validateForm checks the untrimmed text, but this value is trimmed. Input of
                    // only spaces therefore passes validateForm, trims to empty and ends in the
                    // valid_email toast.
                    val stremailid =
                        edt_forget_emailid.text.toString().trim()

                    if (isEmail(stremailid)) {
                        // Offline, Firebase is never called; the spinner is cleared and a
                        // connectivity dialog is shown instead.
                        if (NetworkUtils.isNetworkAvailable(this@ForgetPasswordActivity)) {
                            // Completion is asynchronous. A failed task restores the button and
                            // shows the error message, and the screen closes only on success.
                            mAuth.sendPasswordResetEmail(stremailid)
                                .addOnCompleteListener { task ->
                                    if (task.isSuccessful()) {
                                        Toast.makeText(
                                            this@ForgetPasswordActivity,
                                            getString(R.string.Check_your_inbox_email),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        progress_bar_hide()
                                        onBackPressed()
                                    } else {
                                        progress_bar_hide()
                                        // A failed task without a message clears the spinner but
                                        // shows no toast.
                                        task.exception?.localizedMessage?.let { msg ->
                                            Toast.makeText(
                                                this@ForgetPasswordActivity,
                                                msg,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                }
                        } else {
                            progress_bar_hide()
                            ViewUtils.showAlertDialog_InterNet(this@ForgetPasswordActivity)
                        }
                    } else {
                        Toast.makeText(
                            this@ForgetPasswordActivity,
                            getString(R.string.valid_email),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        progress_bar_hide()
                    }
                }
            } catch (e: Exception) {
                // Any exception raised while handling the tap is swallowed; only the label and
                // spinner are reset.
                progress_bar_hide()
            }
        }
    }

    fun progress_bar_hide() {
        txt_forget_password.setText(getString(R.string.str_reset_password))
        progressBar.hide()
    }

    fun progress_bar_show() {
        progressBar.show()
        txt_forget_password.setText("")
    }

    // true - If validation sucess
    // false - If validation failed
    fun validateForm(): Boolean {
        var result = false
        try {
            val stremailid =
                edt_forget_emailid.text.toString()


            // Only emptiness is checked here; the inline Required_title error is set on failure
            // and cleared on success.
            if (TextUtils.isEmpty(stremailid)) {
                edt_forget_emailid.error = getString(R.string.Required_title)
            } else {
                result = true
                edt_forget_emailid.error = null
            }

        } catch (ex: Exception) {
        }

        return result
    }

    fun isEmail(emailadd: String): Boolean {
        var isValid = false
        try {
            val emailaddress = emailadd.trim { it <= ' ' }
            if (emailaddress.equals("", ignoreCase = true) || !Character.isLetter(
                    emailaddress[0]
                )
            ) {
                return isValid
            }
            val p = Pattern.compile("^\\.|^\\@ |^_")
            val m = p.matcher(emailaddress)
            val found = m.matches()
            // Letters, digits, dot, underscore or hyphen, then exactly one @, then dot-separated
            // labels ending in two or more ASCII letters. "a@b" fails because it has no dotted
            // suffix.
            val expression =
                "^[a-zA-Z0-9._-]+[@]{1}+[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*[.]{1}+[a-zA-Z]{2,}\$"
            val patterns = Pattern.compile(expression)
            val matchers = patterns.matcher(emailaddress)
            isValid = matchers.matches()

            // Keeps the last token, the text after the final dot, e.g. "com".
            val getend = StringTokenizer(emailaddress, ".")
            var SubString: String? = null
            while (getend.hasMoreTokens()) {
                SubString = getend.nextToken()
            }
            if (isValid) {
                if (SubString!!.length >= 2) {
                    isValid = if (emailaddress.length - 1 == SubString!!.length) {
                        false
                    } else !found
                } else {
                    isValid = false
                }
            } else {
                return isValid
            }
            return isValid
        } catch (ex: Exception) {
        }

        return isValid
    }


}
