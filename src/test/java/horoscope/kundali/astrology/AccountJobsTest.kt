/*
 * Drives the account screens under Robolectric, starting each flow from its first screen and
 * checking what the user would see: toasts, dialogs, field errors and the next screen started.
 * Accounts are first created in FirebaseAuth and signed out again, so each flow signs in by
 * itself. The user records that sign-in writes are read back from the Firestore users collection
 * by uid. Helpers type into fields, click views and run the main looper through AppRun.await, so
 * that sign-in callbacks arrive before the assertions run. freshInstall runs both before and after
 * every test, so preferences start empty and no user is signed in.
 */
package horoscope.kundali.astrology

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Base64
import android.view.View
import android.widget.EditText
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.activity.UserDataEntryActivity
import horoscope.kundali.astrology.main.login.ForgetPasswordActivity
import horoscope.kundali.astrology.main.login.LoginActivity
import horoscope.kundali.astrology.main.login.RegisterActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/** Start route, register, email and Google sign-in, forgot password, each run from its first screen. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * This is a getter, not a stored value, so each access goes back through
     * MySharedPreferences.getInstance with the current application context.
     */
    private val prefs get() = AppRun.prefs
    /**
     * Strings are resolved through the app context, so assertions compare against the same
     * resources the screens show.
     */
    private fun str(id: Int) = AppRun.context.getString(id)
    /**
     * Eight characters of a random UUID keep the addresses of one test apart from those of
     * another.
     */
    private fun newEmail() = "u" + UUID.randomUUID().toString().take(8) + "@example.com"

    /** An account in the sign-in service named [name]; verified when [verified]. */
    private fun account(email: String, verified: Boolean, name: String = "Asha Rao"): String {
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").result.user!!
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(name).build())
        // Sending the verification is what makes the account count as verified in this run; the
        // email sign-in test depends on that.
        if (verified) user.sendEmailVerification()
        // Signing out leaves no current user, so the flow under test must do its own sign-in.
        FirebaseAuth.getInstance().signOut()
        // The uid is also the id of the Firestore document the sign-in flow writes under users.
        return user.uid
    }

    /**
     * Returns the document's field map, or null when no record exists for that uid.
     */
    private fun document(uid: String) = FirebaseFirestore.getInstance().collection("users").document(uid).get().result.data

    private fun signIn(email: String, password: String): LoginActivity {
        val login = AppRun.open(LoginActivity::class.java)
        login.type(R.id.edt_email, email)
        login.type(R.id.edt_pass, password)
        login.click(R.id.txt_signin)
        // A condition that is never true makes await run the main looper for the full 300 ms.
        AppRun.await(300) { false }
        return login
    }

    /**
     * Waits up to 3 s for a start request, then peeks at it without taking it, so AppRun.next can
     * still open that screen afterwards; gives null if none came.
     */
    private fun started(from: Activity): Intent? = AppRun.await(3000) { shadowOf(from).peekNextStartedActivity() != null }
        .let { shadowOf(from).peekNextStartedActivity() }

    /**
     * The !! makes a missing view fail the test at once, instead of the click being skipped.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /**
     * The confirm password is passed in separately so a mismatch can be tested; the first password
     * is always secret1.
     */
    private fun Activity.signUp(email: String, confirm: String) {
        listOf(R.id.edt_first_name to "Asha", R.id.edt_last_name to "Rao", R.id.edt_email to email,
            R.id.edt_pass to "secret1", R.id.edt_conf_pass to confirm).forEach { (id, text) -> type(id, text) }
        click(R.id.txt_create)
        AppRun.await(300) { false }
    }

    /**
     * Null when no dialog has been shown, or when the latest one is not an AlertDialog.
     */
    private fun shownAlert() = AppRun.latestDialog() as? AlertDialog

    /** A freshly installed app on the API stand-in; the sign-in service keeps its user in a static. */
    @Before @After
    fun freshInstall() {
        // Clears preferences and points the app at the local API with known credentials.
        AppRun.useApi()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun startResetsDailyDataOncePerDayAndRoutesToProfileEntryOrHome() {
        AppRun.signedInProfile()
        // With the profile marked unfinished, the launch route should end on the profile entry
        // screen.
        prefs.putBoolean(MySharedPreferences.KEY_USER_DATA_FINISH, false)
        // An old stored date makes start treat today as a new day, so the cached panchang response
        // must be cleared.
        prefs.putString(MySharedPreferences.KEY_CURRENT_DATE, "2000-01-01")
        prefs.putString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN, "yesterday")
        // AppRun.start follows every started screen until none follows, so this is the screen the
        // route ends on.
        assertTrue(AppRun.start() is UserDataEntryActivity)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        // The stored date is rewritten as today in yyyy-MM-dd, with English digits.
        assertEquals(today, prefs.getString(MySharedPreferences.KEY_CURRENT_DATE))
        assertEquals("", prefs.getString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN))
        assertEquals("en", prefs.getString(MySharedPreferences.KEY_Device_lang))

        prefs.putBoolean(MySharedPreferences.KEY_USER_DATA_FINISH, true)
        // The stored date is now today, so this cached value has to survive a second start.
        prefs.putString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN, "today")
        assertTrue(AppRun.start() is MainActivity)
        assertEquals("today", prefs.getString(MySharedPreferences.KEY_ADVANCED_PANCHANG_API_EN))
    }

    @Test
    fun registerCreatesTheNamedAccountSendsVerificationAndConfirms() {
        val login = AppRun.open(LoginActivity::class.java)
        // ll_sign_up starts RegisterActivity; next takes that start request and opens the screen.
        login.click(R.id.ll_sign_up)
        val register = AppRun.next(login) as RegisterActivity
        val email = newEmail()
        register.signUp(email, "secret1")
        // Success is shown as an alert asking the user to activate the account.
        assertTrue(AppRun.await { shownAlert()?.isShowing == true })
        assertEquals(str(R.string.Please_activate_your_account), shadowOf(shownAlert()).message)
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals(email, user.email)
        assertEquals("Asha Rao", user.displayName)
        // As in account(), sending the verification leaves the new user verified here.
        assertTrue(user.isEmailVerified)
        shownAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.await(1000) { false }
        // Confirming the alert should close the registration screen within a second.
        assertTrue(register.isFinishing)
    }

    @Test
    fun registerRejectsMismatchedPasswordsBadEmailAndATakenEmail() {
        val login = AppRun.open(LoginActivity::class.java)
        login.click(R.id.ll_sign_up)
        val register = AppRun.next(login)!!
        // This address is registered first, so the third attempt uses an address already in use.
        val taken = newEmail(); account(taken, true)
        // The passwords do not match, and the screen reports that in a toast.
        register.signUp(newEmail(), "secret2")
        assertEquals(str(R.string.password_match), ShadowToast.getTextOfLatestToast())
        // An address with no @ is marked as an error on the email field, not shown as a toast.
        register.signUp("asha.example.com", "secret1")
        assertEquals(str(R.string.valid_email), register.findViewById<EditText>(R.id.edt_email)!!.error)
        register.signUp(taken, "secret1")
        // The taken address brings up a toast with the sign-in service's error text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already in use"))
        // None of the three rejected attempts may open a dialog.
        assertNull(AppRun.latestDialog())
    }

    @Test
    fun emailSignInAsksToVerifyThenStoresTheUserAndRoutesByBirthDate() {
        // The account is unverified, so the first sign-in has to stop at the verify prompt.
        val email = newEmail(); val uid = account(email, false)
        val first = signIn(email, "secret1")
        assertTrue(AppRun.await { shownAlert()?.isShowing == true })
        // Nothing about the user is stored while the account is unverified.
        assertNull(prefs.getString(MySharedPreferences.KEY_User_UUID))
        assertFalse(FirebaseAuth.getInstance().currentUser!!.isEmailVerified)
        shownAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.await(1000) { false }
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isEmailVerified)
        // Confirming the prompt starts no screen.
        assertNull(shadowOf(first).peekNextStartedActivity())

        // On the second sign-in the account is verified but its record has no birth date, so the
        // route goes to profile entry.
        val second = signIn(email, "secret1")
        assertEquals(UserDataEntryActivity::class.java.name, started(second)!!.component!!.className)
        assertEquals(uid, prefs.getString(MySharedPreferences.KEY_User_UUID))
        // The last name is the second word of the display name.
        assertEquals("Rao", prefs.getString(MySharedPreferences.KEY_Last_Name))
        // Email sign-in is recorded as NORMAL; the Google test expects GMAIL.
        assertEquals("NORMAL", prefs.getString(MySharedPreferences.KEY_Login_Type))
        val doc = document(uid)!!
        assertEquals(email, doc["email"]); assertEquals("Asha", doc["first_name"]); assertEquals("NORMAL", doc["login_type"])
        // The user JSON kept in preferences contains the uid.
        assertTrue(prefs.getString(MySharedPreferences.KEY_USER_DATA)!!.contains(uid))
        // next takes the start request that started() only peeked at and opens it.
        assertTrue(AppRun.next(second) is UserDataEntryActivity)

        // A birth date merged into the user's document is what sends the next sign-in to the home
        // screen.
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("birth_full_date" to "1990-08-15"), SetOptions.merge())
        val third = signIn(email, "secret1")
        assertEquals(MainActivity::class.java.name, started(third)!!.component!!.className)
        // Reaching home marks the profile finished and the user logged in.
        assertTrue(prefs.getBoolean(MySharedPreferences.KEY_USER_DATA_FINISH))
        assertTrue(prefs.getBoolean(MySharedPreferences.KEY_Is_Login))
        // The merge keeps the fields that were already stored.
        assertEquals(email, document(uid)!!["email"])
    }

    /** A one-word name, and an address on a subdomain with a long top-level domain, sign in too. */
    @Test
    fun emailSignInTakesAOneWordNameAndASubdomainAddress() {
        // A hyphen in the local part, a subdomain and a six-letter top-level domain must all pass
        // the screen's email check.
        val email = "asha-" + UUID.randomUUID().toString().take(8) + "@mail.example.travel"
        val uid = account(email, true, "Asha")
        val login = signIn(email, "secret1")
        assertEquals(UserDataEntryActivity::class.java.name, started(login)!!.component!!.className)
        assertEquals("Asha", document(uid)!!["first_name"])
        // With no second word in the name, the last name is stored as an empty string instead of
        // being left out.
        assertEquals("", document(uid)!!["last_name"])
    }

    @Test
    fun emailSignInChecksFieldsPasswordAndNetwork() {
        val email = newEmail(); account(email, true)
        // With both fields empty, the email field is marked as required.
        val empty = signIn("", "")
        assertEquals(str(R.string.Required_title), empty.findViewById<EditText>(R.id.edt_email)!!.error)
        // Here a malformed address shows as a toast, not as a field error as it does on
        // registration.
        signIn("not-an-email", "secret1")
        assertEquals(str(R.string.valid_email), ShadowToast.getTextOfLatestToast())
        // A wrong password gives a toast starting with the authentication-failed text and starts
        // no screen.
        val wrong = signIn(email, "wrong12")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(str(R.string.Authentication_failed)))
        assertNull(shadowOf(wrong).peekNextStartedActivity())
        val cm = AppRun.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, NetworkUtils.isNetworkAvailable reports false, so the screen
        // shows the no-connection dialog and does not sign in.
        shadowOf(cm).setActiveNetworkInfo(null)
        signIn(email, "secret1")
        assertEquals(str(R.string.No_Internet_Connection), shadowOf(shownAlert()).title)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun googleSignInJoinsTheAccountResultToTheSignInService() {
        val login = AppRun.open(LoginActivity::class.java)
        login.click(R.id.img_google_sing_in)
        // The Google button starts sign-in for a result, and the request code is checked as the
        // screen sends it.
        val signInIntent = shadowOf(login).nextStartedActivityForResult
        assertEquals(101, signInIntent.requestCode)

        // A random sub makes every run a new Google user.
        val sub = UUID.randomUUID().toString()
        // An account without a profile photo: the ID token carries no "picture".
        val claims = """{"sub":"$sub","email":"kiran@example.com","name":"Kiran Das"}"""
        // Encodes in URL-safe Base64 with no padding or line breaks, the form each part of a JWT
        // takes.
        fun part(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // An unsigned token with alg none: header, claims and signature parts joined by dots.
        val token = part("""{"alg":"none"}""") + "." + part(claims) + "." + part("signature")
        val account = GoogleSignInAccount.zaa(sub, token, "kiran@example.com", "Kiran Das", "Kiran", "Das", null,
            Long.MAX_VALUE / 1000, sub, HashSet())
        // Delivered as the result of the sign-in request, with the account under the
        // googleSignInAccount extra.
        shadowOf(login).receiveResult(signInIntent.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        assertEquals(UserDataEntryActivity::class.java.name, started(login)!!.component!!.className)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals(uid, prefs.getString(MySharedPreferences.KEY_User_UUID))
        assertEquals("Das", prefs.getString(MySharedPreferences.KEY_Last_Name))
        // With no picture claim, profile_url is stored as an empty string.
        assertEquals("", document(uid)!!["profile_url"])
        assertEquals("GMAIL", document(uid)!!["login_type"])
    }

    @Test
    fun forgotPasswordSendsTheResetForAKnownEmailOnly() {
        val email = newEmail(); account(email, true)
        val login = AppRun.open(LoginActivity::class.java)
        login.click(R.id.txt_forgot_password)
        val forgot = AppRun.next(login) as ForgetPasswordActivity
        fun reset(text: String) {
            forgot.type(R.id.edt_forget_emailid, text)
            forgot.click(R.id.txt_forget_password)
            AppRun.await(300) { false }
        }
        reset("")
        assertEquals(str(R.string.Required_title), forgot.findViewById<EditText>(R.id.edt_forget_emailid)!!.error)
        reset("bad@address")
        assertEquals(str(R.string.valid_email), ShadowToast.getTextOfLatestToast())
        reset(newEmail())
        assertFalse(forgot.isFinishing)
        reset(email)
        assertEquals(str(R.string.Check_your_inbox_email), ShadowToast.getTextOfLatestToast())
        assertTrue(forgot.isFinishing)
    }
}
