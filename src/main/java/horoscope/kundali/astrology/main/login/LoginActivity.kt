/*
 * Signs a user in with email and password or with a Google account through Firebase
 * Authentication, then sends them either to the main screen or to a profile-entry screen. onCreate
 * binds the views and builds the Google client, and every click goes through onClick, which
 * validates the form, checks the network and then calls signIn or launches the Google picker,
 * whose result returns through onActivityResult into firebaseAuthWithGoogle. Both success paths
 * write identity fields to MySharedPreferences and call AppConstants.Create_User_Profile_Table
 * with the cached push token, then hand off to getUserData, which reads the Firestore user
 * document to choose the next screen. The push token is fetched asynchronously at start-up, so a
 * sign-in that completes before that fetch returns passes an empty token.
 */
package horoscope.kundali.astrology.main.login

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.shobhitpuri.custombuttons.GoogleSignInButton
import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.activity.UserDataEntryActivity
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import horoscope.kundali.astrology.main.utils.KeyboardUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import horoscope.kundali.astrology.main.utils.ViewUtils
import java.util.StringTokenizer
import java.util.regex.Pattern

/**
 * Implements View.OnClickListener so one onClick method dispatches, by view id, the back arrow,
 * sign-in, Google, forgot-password and sign-up clicks.
 */
class LoginActivity : AppCompatActivity(), View.OnClickListener {


    /**
     * Assigned in getPrefValue, which onCreate calls before any click listener is registered, so
     * the sign-in handlers can rely on it.
     */
    private lateinit var mAuth: FirebaseAuth
    /**
     * Holds the user from the latest successful sign-in task; both sign-in callbacks set it before
     * reading its uid, email and display name.
     */
    private var mFirebaseUser: FirebaseUser? = null
    private lateinit var firestore: FirebaseFirestore
    /**
     * Request code passed to startActivityForResult in signInGoogle and matched in
     * onActivityResult to pick out the Google sign-in result.
     */
    private val RC_SIGN_IN = 101
    private val TAG = "LoginActivity"
    /**
     * Points at the users/{uid} document; rebuilt on every getUserData call.
     */
    private var mdocRef: DocumentReference? = null
    private var bundle_data: Bundle? = null
    private lateinit var gson: Gson
    /**
     * Header title read from the launching intent's title extra; stays empty when the intent
     * carries no extras.
     */
    private var strHeader: String = ""
    private lateinit var img_back_arrow: AppCompatImageView
    private lateinit var img_info: AppCompatImageView
    private lateinit var txt_header: AppCompatTextView
    private lateinit var mySharedPreferences: MySharedPreferences
    private lateinit var edt_email: TextInputEditText
    private lateinit var edt_pass: TextInputEditText
    private lateinit var txt_signin: AppCompatTextView
    private lateinit var txt_forgot_password: AppCompatTextView
    private lateinit var ll_sign_up: LinearLayout
    private lateinit var progressBar: ContentLoadingProgressBar
    private lateinit var img_google_sing_in: GoogleSignInButton
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    private val REQUEST_OVERLAY_PERMISSION = 500


    /**
     * The call order matters: getPrefValue sets strHeader before init_view_header displays it,
     * initView finds the views before set_On_Click attaches listeners, and GoogleLogin builds the
     * client that signInGoogle later uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_login_new)

        mySharedPreferences = MySharedPreferences.getInstance(this)
        gson = Gson()
        getPrefValue()
        init_view_header()
        initView()
        set_On_Click()
        GoogleLogin()
    }


    /**
     * Initialises Firebase and grabs the Auth and Firestore instances, starts the asynchronous
     * push-token fetch, then reads the screen title from the intent.
     */
    fun getPrefValue() {
        FirebaseApp.initializeApp(this)
        mAuth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()
        get_token()

        bundle_data = intent.extras
        if (bundle_data != null) {
            // Precondition: any caller that passes extras must include the title key, because the
            // non-null assertion throws when getString returns null.
            strHeader = bundle_data!!.getString(AppConstants.argument_Title)!!
        }
    }

    /**
     * Shows the back arrow, hides the info icon and routes the arrow's click to onClick; it must
     * run after getPrefValue so the header text is already known.
     */
    fun init_view_header() {
        txt_header = findViewById(R.id.txt_header_title) as AppCompatTextView
        img_back_arrow = findViewById(R.id.img_back_arrow) as AppCompatImageView
        img_info = findViewById(R.id.img_info) as AppCompatImageView


        img_back_arrow.setVisibility(View.VISIBLE)
        img_info.setVisibility(View.GONE)


        img_back_arrow.setOnClickListener(this)

        set_header()
    }

    fun set_header() {
        txt_header!!.text = strHeader
    }

    /**
     * Binds the form views; every later progress_bar_show or progress_bar_hide call, and
     * set_On_Click, depends on these being assigned first.
     */
    fun initView() {
        edt_email = findViewById(R.id.edt_email) as TextInputEditText
        edt_pass = findViewById(R.id.edt_pass) as TextInputEditText
        txt_signin = findViewById(R.id.txt_signin) as AppCompatTextView
        txt_forgot_password = findViewById(R.id.txt_forgot_password) as AppCompatTextView
        ll_sign_up = findViewById(R.id.ll_sign_up) as LinearLayout
        progressBar = findViewById(R.id.progressBar) as ContentLoadingProgressBar
        img_google_sing_in = findViewById(R.id.img_google_sing_in) as GoogleSignInButton
    }

    /**
     * Routes all four controls to this activity's onClick.
     */
    fun set_On_Click() {
        txt_signin.setOnClickListener(this)
        ll_sign_up.setOnClickListener(this)
        txt_forgot_password.setOnClickListener(this)
        img_google_sing_in.setOnClickListener(this)
    }



    /**************FCM token */
    private var str_push_notify_token = ""
    /**
     * Requests the push registration token asynchronously; on failure it only logs, leaving
     * str_push_notify_token empty for any profile write that happens afterwards.
     */
    fun get_token() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.e("get_token", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                try {
                    // Reading the result sits inside try so any exception here is logged instead
                    // of escaping the callback.
                    val token = task.result

                    str_push_notify_token = token
                    // Only a non-empty token is written to preferences, so an earlier stored token
                    // is not overwritten with an empty value.
                    if (!TextUtils.isEmpty(str_push_notify_token)) {
                        mySharedPreferences.putString(
                            MySharedPreferences.KEY_Push_notify_Token,
                            str_push_notify_token
                        )
                        Log.e("get_token login str_push_notify_token ", "token stored")
                    }
                } catch (e: Exception) {
                    Log.e("get_token ", "" + e)
                }
            })
    }

    /**
     * Each branch hides the soft keyboard first, then acts on the clicked view.
     */
    override fun onClick(v: View) {
        if (v.getId() == R.id.img_back_arrow) {
            KeyboardUtils.hideSoftInput(this, this)
            onBackPressed()
        } else if (v.getId() == R.id.txt_signin) {
            KeyboardUtils.hideSoftInput(this, this)
            try {

                // Validation runs before the network check, so empty-field errors show up on the
                // inputs even when the device is offline.
                var is_valid: Boolean = validateForm()

                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (is_valid) {
                        // The progress bar is shown before the email format check; every branch
                        // below that does not reach signIn hides it again.
                        progress_bar_show()
                        var str_email: String = edt_email.text.toString().trim()
                        // The password is sent as typed, while validateForm trims it only for the
                        // emptiness test, so a password made only of spaces fails validation but
                        // one with surrounding spaces is submitted with them.
                        var str_pass: String = edt_pass.text.toString()
                        if (isEmail(str_email)) {

                            if (NetworkUtils.isNetworkAvailable(this)) {
                                signIn(str_email, str_pass)
                            } else {
                                progress_bar_hide()
                                ViewUtils.showAlertDialog_InterNet(this)
                            }
                        } else {
                            // A non-empty email that fails isEmail stops here with a toast and
                            // never reaches Firebase.
                            Toast.makeText(this, getString(R.string.valid_email), Toast.LENGTH_LONG)
                                .show()
                            progress_bar_hide()
                        }
                    }
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } catch (e: Exception) {
                Log.e("onClick Error ", "" + e)
            }

        } else if (v.getId() == R.id.img_google_sing_in) {
            KeyboardUtils.hideSoftInput(this, this)
            try {
                // The Google branch only checks connectivity; the picker itself is launched by
                // signInGoogle, and any exception is swallowed.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    signInGoogle()
                } else {
                    ViewUtils.showAlertDialog_InterNet(this)
                }
            } catch (e: Exception) {

            }
        } else if (v.getId() == R.id.txt_forgot_password) {
            KeyboardUtils.hideSoftInput(this, this)
            // Both navigation branches pass the destination's title through the same extra key
            // that getPrefValue reads on this screen.
            var intent: Intent = Intent(this, ForgetPasswordActivity::class.java)
            intent.putExtra(AppConstants.argument_Title, getString(R.string.str_forgot_password))
            startActivity(intent)
        } else if (v.getId() == R.id.ll_sign_up) {
            KeyboardUtils.hideSoftInput(this, this)
            var intent: Intent = Intent(this, RegisterActivity::class.java)
            intent.putExtra(AppConstants.argument_Title, getString(R.string.Sign_up_title))
            startActivity(intent)
        }

    }

    /**
     * Restores the button label that progress_bar_show blanks, so the button and spinner never
     * show at the same time.
     */
    fun progress_bar_hide() {
        txt_signin.text = getString(R.string.Log_in)
        progressBar.hide()
    }

    fun progress_bar_show() {
        progressBar.show()
        txt_signin.text = ""
    }







    /***********************   GOOGLE ***********************/

    fun GoogleLogin() {

        // Requests an ID token for the web client id, which firebaseAuthWithGoogle needs to build
        // the Firebase credential, plus the email; if building fails, mGoogleSignInClient stays
        // unset and signInGoogle's catch logs the resulting error.
        try {
            // Configure Google Sign In
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

            mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        } catch (e: Exception) {
            Log.e("GoogleLogin Error ", "" + e)
        }

    }

    /**
     * Launches the Google account picker; the chosen account comes back through onActivityResult
     * with RC_SIGN_IN.
     */
    fun signInGoogle() {
        try {
            val signInIntent = mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        } catch (e: Exception) {
            Log.e("signInGoogle Error ", "" + e)
        }
    }

    /**
     * Returns true only when the trimmed text starts with a letter, matches the full address
     * pattern, ends in a final dot-separated part of two or more characters and the b1 pattern
     * does not match; any exception leaves the result false.
     */
    fun isEmail(email: String): Boolean {
        var b: Boolean = false
        try {
            // Must start with a letter
            if (email.trim().equals("", true) || !Character.isLetter(email.trim()[0])) {
                return b
            }

            // matches() tests the whole trimmed string against these alternatives, and a match
            // makes the address invalid.
            val p = Pattern.compile("^\\.|^\\@ |^_")
            val m = p.matcher(email.trim())
            val b1 = m.matches()

            val t = StringTokenizer(email.trim(), ".")
            var check = ""
            while (t.hasMoreTokens()) {

                check = t.nextToken()
            }

            val pattern1 =
                Pattern.compile("^[a-zA-Z0-9._-]+[@]{1}+[a-zA-Z0-9-]+([.][a-zA-Z0-9-]+)*[.]{1}+[a-zA-Z]{2,}$")

            val m1 = pattern1.matcher(email.trim())
            val b2 = m1.matches()

            b = if (b2 && check.length >= 2 && email.trim().length - 1 != check.length && !b1) {
                true
            } else {
                false
            }
        } catch (e: Exception) {

        }
        return b
    }

    /**
     * Checks only that both fields are non-empty, email first, so at most one error is shown per
     * attempt; both errors are cleared once both fields have text.
     */
    fun validateForm(): Boolean {
        var valid = false
        try {
            var email = edt_email.text.toString().trim()
            val password: String = edt_pass.text.toString().trim()

            if (TextUtils.isEmpty(email)) {
                edt_email.setError(getString(R.string.Required_title))
                return valid
            } else if (TextUtils.isEmpty(password)) {
                edt_pass.setError(getString(R.string.Required_title))
                return valid
            } else {
                edt_email.setError(null)
                edt_pass.setError(null)

                valid = true
            }
        } catch (e: Exception) {

        }


        return valid
    }


    /**
     * Validates again, then signs in with Firebase; a verified account is saved to preferences and
     * passed to getUserData, an unverified one gets a resend-verification dialog, and a failure
     * shows the Firebase error message.
     */
    fun signIn(email: String, password: String) {

        try {
            Log.e("", "signIn:$email")
            if (!validateForm()) {
                progress_bar_hide()
                return
            }

            // Passing the activity to addOnCompleteListener ties the callback to this activity's
            // lifecycle, so it is dropped if the activity stops first.
            mAuth!!.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this) { task ->
                    try {
                        if (task.isSuccessful) {
                            Log.e("userdata ", "signInWithEmail:success")
                            progress_bar_hide()
                            mFirebaseUser = task.result.user
                            val emailVerified = mFirebaseUser!!.isEmailVerified
                            // Only verified addresses continue; an unverified account is signed in
                            // with Firebase but never routed onward from this screen.
                            if (emailVerified) {
                                Log.e("login userdata emailVerified", "" + emailVerified)
                                Log.e("login userdata getEmail ", "" + mFirebaseUser!!.email)
                                Log.e(
                                    "userdata getDisplayName ",
                                    "" + mFirebaseUser!!.getDisplayName()
                                )

                                mySharedPreferences.putString(
                                    MySharedPreferences.KEY_User_UUID,
                                    mFirebaseUser!!.uid
                                )
                                // The email is stored under the user-name key for this login type.
                                mySharedPreferences.putString(
                                    MySharedPreferences.KEY_User_Name,
                                    mFirebaseUser!!.email
                                )
                                // Email logins have no photo, so null is written for the photo
                                // key.
                                mySharedPreferences.putString(
                                    MySharedPreferences.KEY_Photo_Url,
                                    null
                                )
                                // Stays null when the account has no display name, so the profile
                                // call below receives empty first and last names.
                                var separate: Array<String>? = null
                                if (!TextUtils.isEmpty(mFirebaseUser!!.getDisplayName())) {
                                    Log.e(
                                        "onComplete userdata getDisplayName ",
                                        "" + mFirebaseUser!!.getDisplayName()
                                    )
                                    // Splits on single spaces: "Ann Lee" gives first "Ann" and
                                    // last "Lee", "Ann" gives an empty last name, and "Ann Marie
                                    // Lee" stores "Marie" as the last name because later tokens
                                    // are ignored.
                                    separate =
                                        mFirebaseUser!!.getDisplayName()!!.split(" ").toTypedArray()
                                    Log.e("First Name ", "" + separate[0])
                                    Log.e("Last Name ", "" + separate.getOrElse(1) { "" })

                                    mySharedPreferences.putString(
                                        MySharedPreferences.KEY_Display_Name,
                                        mFirebaseUser!!.getDisplayName()
                                    )
                                    mySharedPreferences.putString(
                                        MySharedPreferences.KEY_First_Name,
                                        separate[0]
                                    )
                                    mySharedPreferences.putString(
                                        MySharedPreferences.KEY_Last_Name,
                                        separate.getOrElse(1) { "" }
                                    )
                                }

                                // Uses whatever token get_token has stored so far, which is empty
                                // if the fetch has not finished or failed.
                                AppConstants.Create_User_Profile_Table(
                                    this,
                                    mFirebaseUser!!,
                                    str_push_notify_token,
                                    separate?.getOrNull(0) ?: "",
                                    separate?.getOrNull(1) ?: "",
                                    mFirebaseUser!!.email.toString(), AppConstants.login_type_normal
                                )

                                // Hands routing to getUserData, with true recorded as the login
                                // flag on whichever path it takes.
                                getUserData(
                                    mFirebaseUser!!,
                                    AppConstants.login_type_normal,
                                    true
                                )

                            } else {
                                // Positive button resends the verification mail; negative just
                                // dismisses the dialog, since alert buttons close it by default.
                                val ad =
                                    AlertDialog.Builder(this).create()
                                ad.setTitle(getString(R.string.Email_Verification))
                                ad.setMessage(getString(R.string.resend_the_verification_mail))
                                ad.setButton(
                                    DialogInterface.BUTTON_POSITIVE,
                                    getString(R.string.ReSend),
                                    { dialog, which ->
                                        val user = mAuth!!.currentUser
                                        // Acts on the account just signed in, which is still
                                        // Firebase's current user; the outcome is only logged,
                                        // with no message to the user.
                                        user!!.sendEmailVerification()
                                            .addOnCompleteListener { task ->
                                                if (task.isSuccessful) {
                                                    Log.e("userdata", "Email sent.")
                                                }
                                            }

                                    })
                                ad.setButton(
                                    DialogInterface.BUTTON_NEGATIVE,
                                    getString(R.string.str_new_Cancel),
                                    { dialog, which ->


                                    })
                                ad.show()

                            }

                        } else {
                            // If sign in fails, display a message to the user.
                            progress_bar_hide()
                            // The failure branch reads the task exception for the log lines and
                            // the toast text.
                            Log.e("userdata ", "signInWithEmail:failure " + task.getException()!!.message)

                            Log.e("userdata ", "signInWithEmail:failure " + task.getException()!!.localizedMessage)
                            Toast.makeText(
                                this,
                                getString(R.string.Authentication_failed) + " : " + task.exception!!.message,
                                Toast.LENGTH_SHORT
                            ).show()


                        }
                    } catch (e: Exception) {
                        Log.e("Exception ", "= " + e)
                    }
                    // Runs after every outcome, including exceptions caught inside the callback,
                    // so the button label always comes back.
                    progress_bar_hide()

                }
        } catch (e: Exception) {
            // Covers failures thrown before the listener is attached, which would otherwise leave
            // the spinner showing.
            progress_bar_hide()
        }
    }


    /**
     * Reads users/{uid} from Firestore; if the document exists it is cached as JSON, then an empty
     * birth date sends the user to profile entry and anything else opens MainActivity. A missing
     * document or failed read is only logged, so the user stays on this screen.
     */
    fun getUserData(user: FirebaseUser?, str_login_type: String, is_login: Boolean) {
        mdocRef = firestore.collection(AppConstants.users)!!.document(user!!.getUid())!!
        mdocRef!!.get()
            .addOnCompleteListener(OnCompleteListener<DocumentSnapshot?> { task ->
                if (task.isSuccessful) {

                    val document = task!!.result
                    if (document!!.exists()) {
                        // The document is mapped onto UserData and cached with Gson under
                        // KEY_USER_DATA before routing, so both destinations can read it from
                        // preferences.
                        var userDetails = document.toObject(UserData::class.java)
                        MySharedPreferences.getInstance(this)
                            .putString(
                                MySharedPreferences.KEY_USER_DATA,
                                gson.toJson(userDetails)
                            )

                        // An empty birth_full_date marks an incomplete profile, which routes to
                        // UserDataEntryActivity instead of the main screen.
                        if (TextUtils.isEmpty(userDetails!!.birth_full_date)) {
                            Log.e(TAG, "User Not Exist")
                            call_user_data_activity(user, str_login_type, is_login)
                        } else {
                            Log.e(TAG, "User Exist")
                            Log.e(TAG, "UserDetails : ${document.data}")
                            // These flags are written only on this complete-profile path; the
                            // incomplete path writes its own flags in call_user_data_activity.
                            MySharedPreferences.getInstance(this)
                                .putBoolean(MySharedPreferences.KEY_USER_DATA_FINISH, true)
                            MySharedPreferences.getInstance(this)
                                .putBoolean(MySharedPreferences.KEY_Is_Login, is_login)


                            val intent = Intent(this, MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                            // MainActivity does not return to login; finish() closes this screen
                            // as well.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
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
     * Stores the user id, login flag, login type and first-fetch flag, or a null id and false
     * login when user is null, then opens UserDataEntryActivity on a cleared task; any exception
     * is swallowed.
     */
    fun call_user_data_activity(user: FirebaseUser?, str_login_type: String, is_login: Boolean) {
        try {
            KeyboardUtils.hideSoftKeyboard(this, this)

            val intent = Intent(this, UserDataEntryActivity::class.java)
            intent.putExtra(AppConstants.argument_Title, getString(R.string.icon_name))
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            if (user != null) {
                mySharedPreferences.putString(
                    MySharedPreferences.KEY_User_Id,
                    user.getUid()
                )
                mySharedPreferences.putBoolean(MySharedPreferences.KEY_Is_Login, is_login)
                mySharedPreferences.putString(MySharedPreferences.KEY_Login_Type, str_login_type)
                mySharedPreferences.putBoolean(
                    MySharedPreferences.KEY_Is_first_time_fetch_Data,
                    true
                )
                // The profile-entry screen also receives the uid directly under the "userid"
                // extra.
                intent.putExtra("userid", user.getUid())
            } else {
                mySharedPreferences.putString(MySharedPreferences.KEY_User_Id, null)
                mySharedPreferences.putBoolean(MySharedPreferences.KEY_Is_Login, false)
            }
            // The spinner is hidden before leaving so the label is restored if the screen is still
            // shown.
            progress_bar_hide()
            startActivity(intent)
            onBackPressed()

        } catch (e: Exception) {

        }

    }


    /**
     * Only the Google sign-in request code is handled; getResult throws ApiException when the
     * picker is cancelled or fails, and that case is only logged.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account: GoogleSignInAccount? =
                    task.getResult(ApiException::class.java)
                // A null account reaches firebaseAuthWithGoogle, which then only hides the
                // progress bar.
                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                // Google Sign In failed
                Log.e("Google sign in failed", e.toString())
            }
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential; on success it stores display name,
     * uid, email and photo URL, splits the name, writes the profile with the Gmail login type and
     * calls getUserData, while failure shows a toast.
     */
    fun firebaseAuthWithGoogle(acct: GoogleSignInAccount?) {
        try {
            if (acct != null) {
                Log.e("userdata ", "firebaseAuthWithGoogle:" + acct.getId())
                progress_bar_show()

                // The ID token exists only because GoogleLogin requested it with the web client
                // id; the access token argument is null.
                val credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null)
                mAuth!!.signInWithCredential(credential)
                    .addOnCompleteListener(this) { task ->
                        try {

                            // Hidden first, before branching, so success, failure and exceptions
                            // all leave the button label restored.
                            progress_bar_hide()
                            if (task.isSuccessful) {
                                // Sign in success, update UI with the signed-in user's information


                                mFirebaseUser = task.result.user

                                Log.e("userdata", "" + mFirebaseUser!!.displayName)
                                Log.e("userdata", "" + mFirebaseUser!!.email)
                                Log.e("userdata", "" + mFirebaseUser!!.photoUrl)
                                Log.e("userdata", "" + mFirebaseUser!!.uid)

                                mySharedPreferences.putString(
                                    MySharedPreferences.KEY_Display_Name,
                                    mFirebaseUser!!.getDisplayName()
                                )
                                mySharedPreferences.putString(
                                    MySharedPreferences.KEY_User_UUID,
                                    mFirebaseUser!!.uid
                                )
                                mySharedPreferences.putString(
                                    MySharedPreferences.KEY_User_Name,
                                    mFirebaseUser!!.email
                                )
                                // The photo URI is converted to text, or null when the account has
                                // no photo.
                                mySharedPreferences.putString(
                                    MySharedPreferences.KEY_Photo_Url,
                                    mFirebaseUser!!.photoUrl?.toString()
                                )

                                // Null-safe split: a null display name leaves separate null, so
                                // both stored names become empty strings instead of throwing.
                                val separate = mFirebaseUser!!.getDisplayName()
                                    ?.split(" ")
                                    ?.toTypedArray()
                                Log.e("First Name ", "" + separate?.getOrNull(0))
                                Log.e("Last Name ", "" + separate?.getOrNull(1))
                                mySharedPreferences.putString(
                                    MySharedPreferences.KEY_First_Name,
                                    separate?.getOrNull(0) ?: ""
                                )
                                mySharedPreferences.putString(
                                    MySharedPreferences.KEY_Last_Name,
                                    separate?.getOrNull(1) ?: ""
                                )

                                AppConstants.Create_User_Profile_Table(
                                    this,
                                    mFirebaseUser!!,
                                    str_push_notify_token,
                                    separate?.getOrNull(0) ?: "",
                                    separate?.getOrNull(1) ?: "",
                                    mFirebaseUser!!.email.toString(),
                                    AppConstants.login_type_Gmail
                                )


                                // Routing then follows the same Firestore check as the email path,
                                // with the Gmail type recorded if profile entry is needed.
                                getUserData(
                                    mFirebaseUser!!,
                                    AppConstants.login_type_Gmail,
                                    true
                                )

                            } else {
                                // If sign in fails, display a message to the user.
                                Log.e("userdata ", "signInWithEmail:failure " + task.getException()!!.message)

                                Log.e(
                                    "userdata ",
                                    "signInWithEmail:failure " + task.getException()!!.localizedMessage
                                )
                                Toast.makeText(
                                    this,
                                    getString(R.string.Authentication_failed) + " : " + task.exception!!.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        } catch (e: Exception) {
                            // Any exception inside the callback gives a generic failure toast
                            // without the Firebase message.
                            Log.e("firebaseAuthWithGoogle Error ", "" + e)
                            Toast.makeText(
                                this,
                                getString(R.string.Authentication_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
            } else {
                // No account means the spinner was never shown, so this only resets the button
                // label.
                progress_bar_hide()
            }
        } catch (e: Exception) {

        }


    }


    /**
     * No permission result is acted on in this class; the results are passed to the superclass
     * implementation.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 100) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }



}
