/*
 * Exercises the profile entry, home, settings, about and push-token code of a freshly installed
 * app. Each test builds its signed-in state itself: it creates an auth user, writes the users
 * document and fills the same preference keys the login flow would. It then drives the screens
 * through clicks, dialogs and delivered activity results. Results are checked in three places:
 * preferences, the users/{uid} document, and the intents the screens start. Dialog-driven steps
 * depend on AppRun.latestDialog returning the dialog just shown. confirm() idles the main looper
 * so that work posted by a positive button runs before the next assertion.
 */
package horoscope.kundali.astrology

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.activity.InfoActivity
import horoscope.kundali.astrology.main.activity.PlaceActivity
import horoscope.kundali.astrology.main.activity.SettingActivity
import horoscope.kundali.astrology.main.activity.UserDataEntryActivity
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.login.LoginActivity
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.pushnotify.MyFirebaseMessagingService
import horoscope.kundali.astrology.main.utils.AppConstants
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.UUID

/** Profile entry, home, settings, about and push, each run from the screen the app opens it from. */
@RunWith(RobolectricTestRunner::class)
class HomeSettingsTest {
    private val prefs get() = AppRun.prefs
    private fun str(id: Int) = AppRun.context.getString(id)
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun users() = FirebaseFirestore.getInstance().collection("users")
    /**
     * Reads the users/{uid} document by taking the result of the fetch directly, with no wait.
     */
    private fun document(uid: String) = users().document(uid).get().result.data!!
    private fun alert() = AppRun.latestDialog()!!
    private fun tap(id: Int) = alert().findViewById<View>(id)!!.performClick()
    private fun confirm() {
        (alert() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button's work may be posted to the main looper. Idling runs that work, so
        // its effects are visible to the next line.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next screen [from] started within [ms], passing over the system's permission requests. */
    private fun started(from: Activity, ms: Long = 3000): Intent? {
        val shadow = shadowOf(from)
        AppRun.await(ms) {
            // peekNextStartedActivity looks without removing, and nextStartedActivity removes. The
            // loop drops started intents that have no component until an explicit one is at the
            // head or none are left.
            while (shadow.peekNextStartedActivity()?.component == null && shadow.nextStartedActivity != null) Unit
            shadow.peekNextStartedActivity() != null
        }
        return shadow.peekNextStartedActivity()
    }
    private fun offline() =
        shadowOf(AppRun.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    /**
     * Captured when the test class is created, so a language switch in one test cannot leave
     * another test in Hindi.
     */
    private val startLocale = Locale.getDefault()

    /** A freshly installed app on the API stand-in; the sign-in service keeps its user and the language change its locale in statics. */
    @Before @After
    fun freshInstall() {
        // Signing out happens before and after each test, because the auth instance is shared and
        // would otherwise carry one test's user into the next.
        AppRun.useApi()
        FirebaseAuth.getInstance().signOut()
        Locale.setDefault(startLocale)
    }

    /** A verified email account signed in as login leaves it: prefs, users/{uid}, and a profile when [born]. */
    private fun signedIn(born: Boolean): String {
        // A random address gives each test its own account, so the account created here cannot
        // clash with one from an earlier test.
        val email = "u" + UUID.randomUUID().toString().take(8) + "@example.com"
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").result.user!!
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Asha Rao").build())
        user.sendEmailVerification()
        val profile = AppRun.signedInProfile().apply { uuid = user.uid }
        // The names are written first. The profile is then merged in, so its fields join the names
        // instead of replacing the document.
        users().document(user.uid).set(mapOf("uuid" to user.uid, "email" to email, "first_name" to "Asha", "last_name" to "Rao"))
        if (born) users().document(user.uid).set(profile, SetOptions.merge())
        prefs.putString(MySharedPreferences.KEY_USER_DATA, Gson().toJson(profile))
        // The finish flag follows [born]. Without it the app opens on profile entry, as the entry
        // tests expect.
        prefs.putBoolean(MySharedPreferences.KEY_USER_DATA_FINISH, born)
        prefs.putString(MySharedPreferences.KEY_User_UUID, user.uid)
        prefs.putString(MySharedPreferences.KEY_Login_Type, AppConstants.login_type_normal)
        prefs.putString(MySharedPreferences.KEY_First_Name, "Asha")
        prefs.putString(MySharedPreferences.KEY_Last_Name, "Rao")
        return user.uid
    }

    /**
     * Waits with a condition that never holds, so the home screen's startup work has that long to
     * run.
     */
    private fun home() = AppRun.open(MainActivity::class.java).also { AppRun.await(500) { false } }

    /** Searches [city] in the place screen the profile starts for its result, taps the first hit, returns that result. */
    private fun pickPlace(entry: Activity, city: String): Intent {
        entry.click(R.id.ll_search_place)
        val place = AppRun.next(entry) as PlaceActivity
        place.findViewById<EditText>(R.id.edt_city_name)!!.setText(city)
        place.click(R.id.ll_search_place)
        val list = place.findViewById<RecyclerView>(R.id.rv_city_list)!!
        // The list must have items and a laid-out child before row 0 can be tapped.
        assertTrue(AppRun.await { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.ll_main)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(place).resultCode)
        return shadowOf(place).resultIntent
    }

    /**
     * Answers the for-result intent the entry screen started with RESULT_OK and the given place,
     * instead of the place screen's own finish.
     */
    private fun deliver(entry: Activity, result: Intent) =
        shadowOf(entry).receiveResult(shadowOf(entry).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)

    @Test
    fun profileEntryPicksDateTimeGenderAndPlaceThenSavesAndGoesHome() {
        val uid = signedIn(born = false)
        val entry = AppRun.start() as UserDataEntryActivity
        assertEquals("Asha", entry.text(R.id.edt_first_name))
        entry.click(R.id.ll_birth_date)
        (alert() as DatePickerDialog).apply { updateDate(1990, 7, 15); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        entry.click(R.id.ll_birth_time)
        (alert() as TimePickerDialog).apply { updateTime(14, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        AppRun.await(300) { false }
        assertEquals("15-8-1990", entry.text(R.id.txt_birth_date))
        entry.findViewById<RadioButton>(R.id.radioFemale)!!.performClick()
        deliver(entry, pickPlace(entry, "Jaipur"))
        // The timezone is filled in after the place result triggers a lookup, so it is waited for
        // rather than read at once.
        assertTrue(AppRun.await { entry.text(R.id.txt_timzone) == "5.5" })
        assertEquals("Jaipur ,India", entry.text(R.id.txt_address))

        entry.click(R.id.txt_submit)
        assertTrue(AppRun.await { AppRun.next(entry) is MainActivity })
        val doc = document(uid)
        // The female radio button is stored as gender 1. Firestore returns whole numbers as Long,
        // hence 1L.
        assertEquals("1990-08-15", doc["birth_full_date"]); assertEquals("30", doc["birth_minute"]); assertEquals(1L, doc["gender"])
        assertEquals("26.9124", doc["birth_latitude"]); assertEquals("5.5", doc["birth_timezone"])
        assertTrue((doc["email"] as String).endsWith("@example.com"))
        val saved = Gson().fromJson(prefs.getString(MySharedPreferences.KEY_USER_DATA), UserData::class.java)
        // The 24-hour value comes from updateTime(14, 30) and is saved in the stored profile as
        // "14".
        assertEquals(uid, saved.uuid); assertEquals("14", saved.birth_hour_24); assertEquals("Jaipur ,India", saved.birth_place)
        assertTrue(prefs.getBoolean(MySharedPreferences.KEY_USER_DATA_FINISH))
    }

    @Test
    fun profileEntryNeedsNamesPlaceAndTimezoneAndANetwork() {
        signedIn(born = false)
        val entry = AppRun.start() as UserDataEntryActivity
        // The first name starts prefilled from preferences, so it is cleared to trigger the first
        // validation.
        entry.findViewById<EditText>(R.id.edt_first_name)!!.setText("")
        entry.click(R.id.txt_submit)
        assertEquals(str(R.string.first_name), entry.findViewById<EditText>(R.id.edt_first_name)!!.error)
        entry.findViewById<EditText>(R.id.edt_first_name)!!.setText("Asha")
        entry.click(R.id.txt_submit)
        assertEquals(str(R.string.validation_location), ShadowToast.getTextOfLatestToast())
        val place = pickPlace(entry, "Delhi")
        // Going offline before the place is delivered stops the timezone lookup. The entry then
        // shows the no-internet dialog and still lacks a timezone when submitted.
        offline()
        deliver(entry, place)
        assertEquals(str(R.string.No_Internet_Connection), shadowOf(alert() as android.app.AlertDialog).title)
        entry.click(R.id.txt_submit)
        assertEquals(str(R.string.validation_timezone), ShadowToast.getTextOfLatestToast())
        // No validation failure may start a screen.
        assertNull(shadowOf(entry).peekNextStartedActivity())
    }

    @Test
    fun profileFromHomePrefillsTheStoredProfileAndOffersDeleteAccount() {
        // With a stored profile, the entry screen opened from home prefills it and shows a back
        // arrow, unlike the first-run entry.
        signedIn(born = true)
        val main = home()
        main.click(R.id.img_user_profile)
        val entry = AppRun.next(main) as UserDataEntryActivity
        AppRun.await(500) { false }
        assertEquals("15-8-1990", entry.text(R.id.txt_birth_date))
        assertEquals("Jaipur", entry.text(R.id.txt_address))
        assertEquals("5.5", entry.text(R.id.txt_timzone))
        assertTrue(entry.findViewById<RadioButton>(R.id.radioFemale)!!.isChecked)
        assertTrue(entry.findViewById<View>(R.id.img_back_arrow)!!.isShown)
        entry.click(R.id.txtDeleteAccount)
        assertEquals(str(R.string.str_delete_account), shadowOf(alert() as android.app.AlertDialog).title)
    }

    @Test
    fun homeTakesRemoteCredentialsAsksForLocationAndOpensHeaderScreens() {
        AppRun.signedInProfile()
        // Blanking the credentials makes the home screen load them. They must then match AppRun's
        // values and the key must also be stored in preferences.
        AppConstants.API_KEY = ""; AppConstants.USER_ID = ""
        val main = home()
        assertEquals(AppRun.KEY, AppConstants.API_KEY); assertEquals(AppRun.USER, AppConstants.USER_ID)
        assertEquals(AppRun.KEY, prefs.getString(MySharedPreferences.KEY_ASTRO_API))

        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Robolectric only records the permission request, so the grant and its callback are both
        // applied by hand.
        shadowOf(main.application as Application).grantPermissions(*asked.requestedPermissions)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // No Google Play services here: the fused last location fails and the screen says so.
        assertTrue(AppRun.await { ShadowToast.getTextOfLatestToast() == str(R.string.permission_denined) })
        // A failed location lookup must not store any coordinates.
        assertFalse(MySharedPreferences.preferences.contains(MySharedPreferences.KEY_Current_Latitude))

        main.click(R.id.img_info)
        assertEquals(str(R.string.title_about), AppRun.next(main)!!.let { it as InfoActivity }.text(R.id.txt_header_title))
        main.click(R.id.img_back_arrow)
        assertEquals(str(R.string.setting), (AppRun.next(main) as SettingActivity).text(R.id.txt_header_title))

        // Back on the root page opens a confirm dialog. "No" leaves the screen open, and "Yes"
        // finishes it.
        main.onBackPressed()
        tap(R.id.txtNo)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        tap(R.id.txtYes)
        assertTrue(main.isFinishing)
    }

    /** After a rotation the home screen still holds its one root page, so Back asks before closing. */
    @Test
    fun homeAfterRotationKeepsItsPageAndAsksBeforeClosing() {
        AppRun.signedInProfile()
        // recreate() runs a configuration change, so the page and the back handling must survive
        // the new instance.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        AppRun.await(500) { false }
        main.onBackPressed()
        // Runs any transaction queued by Back, so an empty container would show up here.
        main.supportFragmentManager.executePendingTransactions()
        assertNotNull(main.supportFragmentManager.findFragmentById(R.id.container))
        assertTrue(alert().isShowing)
    }

    private fun settings(): SettingActivity {
        val main = home()
        main.click(R.id.img_back_arrow)
        return AppRun.next(main) as SettingActivity
    }

    @Test
    fun settingsLanguageStoresHindiAndRestartsHome() {
        AppRun.signedInProfile()
        val settings = settings()
        settings.click(R.id.ll_lang_select)
        tap(R.id.llHindi)
        tap(R.id.txt_ok)
        assertEquals("hi", prefs.getString(MySharedPreferences.KEY_Device_lang))
        assertEquals("hi", prefs.getString(MySharedPreferences.KEY_SELECTED_LANGUAGE))
        val restart = shadowOf(settings).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Tests the flag bit by masking, because other flags may be set as well.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun settingsLogoutSignsOutClearsPrefsAndOpensLogin() {
        signedIn(born = true)
        val settings = settings()
        settings.click(R.id.txt_logout)
        confirm()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, started(settings)!!.component!!.className)
        // Logout must clear the login flag and the stored uid, not just sign out.
        assertFalse(prefs.getBoolean(MySharedPreferences.KEY_Is_Login))
        assertNull(prefs.getString(MySharedPreferences.KEY_User_UUID))
    }

    /** Opens the reason survey of the delete-account flow after confirming it. */
    private fun survey(settings: SettingActivity): View {
        // The confirm dialog comes first, and the survey dialog replaces it as the latest dialog.
        settings.click(R.id.txtDeleteAccount)
        confirm()
        return alert().findViewById(R.id.tvSubmit)!!
    }

    @Test
    fun settingsDeleteAccountAsksAReasonDeletesTheUserAndOpensLogin() {
        signedIn(born = true)
        val email = FirebaseAuth.getInstance().currentUser!!.email!!
        val settings = settings()
        val submit = survey(settings)
        tap(R.id.appNotUseFuRB)
        submit.performClick()
        val login = started(settings)!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("isFromDeleteAccount", false))
        // The success event is checked through the analytics log tag, since the event has no other
        // visible effect here.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("delete_account_success") })
        // If signing in with the old password fails, the account has been deleted.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1").isSuccessful)
        assertFalse(prefs.getBoolean(MySharedPreferences.KEY_Is_Login))
    }

    @Test
    fun settingsDeleteAccountRefusesWithoutReasonForAnotherUserAndOffline() {
        signedIn(born = true)
        val settings = settings()
        // Each failed submit stays on the same survey. The checks run in order: no option picked,
        // "other" without text, a stored uid that does not match the signed-in user, and then
        // offline.
        var submit = survey(settings)
        submit.performClick()
        assertEquals(str(R.string.str_select_one_option), ShadowToast.getTextOfLatestToast())
        tap(R.id.otherRB)
        submit.performClick()
        assertEquals(str(R.string.str_add_reason), ShadowToast.getTextOfLatestToast())
        alert().findViewById<EditText>(R.id.edtSuggestion)!!.setText("moving on")
        // The stored uid no longer matches the signed-in user, so the delete must be refused.
        prefs.putString(MySharedPreferences.KEY_User_UUID, "someone-else")
        submit.performClick()
        assertEquals(str(R.string.str_invalid_user), ShadowToast.getTextOfLatestToast())
        // A new survey is opened for the offline case.
        submit = survey(settings)
        tap(R.id.manyAdsRB)
        offline()
        submit.performClick()
        assertEquals(str(R.string.No_Internet_Connection), shadowOf(alert() as android.app.AlertDialog).title)
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        // The offline refusal must leave the user signed in and start no screen within the shorter
        // wait.
        assertNull(started(settings, 1500))
    }

    @Test
    fun aboutLinksEachStartTheirIntent() {
        AppRun.signedInProfile()
        val main = home()
        main.click(R.id.img_info)
        val info = AppRun.next(main) as InfoActivity
        assertEquals(str(R.string.version) + "  1.0", info.text(R.id.txt_app_version))
        // Clicks a link and removes the intent it started, so each call sees only its own link's
        // intent.
        fun open(id: Int): Intent { info.click(id); return shadowOf(info).nextStartedActivity }
        // The contact link starts a chooser, and the mail intent sits inside it under
        // EXTRA_INTENT.
        val mail = open(R.id.ll_contact_us).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("message/rfc822", mail.type)
        assertEquals("info@exampleapps.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertEquals("market://details?id=horoscope.kundali.astrology", open(R.id.ll_rate_this_app).dataString)
        assertTrue(open(R.id.ll_more_app).dataString!!.startsWith("http://play.google.com/store/search"))
        assertTrue(open(R.id.txt_privacy).dataString!!.endsWith("privacy.html"))
        assertTrue(open(R.id.ll_follow_us_on_twitter).dataString!!.startsWith("https://twitter.com/"))
        assertEquals("com.instagram.android", open(R.id.ll_follow_us_on_instagram).`package`)
        assertEquals(Intent.ACTION_VIEW, open(R.id.ll_like_us_on_facebook).action)
        assertEquals(Intent.ACTION_VIEW, open(R.id.ll_visit_our_website).action)
        // Share asks for confirmation before starting its chooser, so confirm() must run before
        // the intent is read.
        info.click(R.id.ll_share_app)
        confirm()
        val share = shadowOf(info).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=horoscope.kundali.astrology"))
    }

    @Test
    fun pushTokenIsStoredAndMergedIntoTheUsersDocument() {
        val uid = signedIn(born = true)
        // The service is created outside any real delivery and handed a token directly.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-42")
        assertEquals("token-42", prefs.getString(MySharedPreferences.KEY_Push_notify_Token))
        val doc = document(uid)
        // The birth place is still there after the token is written, so the token was merged into
        // the document rather than overwriting it.
        assertEquals("token-42", doc["device_token"]); assertEquals("Jaipur", doc["birth_place"])
    }
}
