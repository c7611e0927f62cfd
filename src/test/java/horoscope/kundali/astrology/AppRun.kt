package horoscope.kundali.astrology

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import astroapi.AstroApiServer
import com.google.gson.Gson
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the app under Robolectric against the astrology API stand-in on this machine. */
object AppRun {
    const val USER = "test-user"
    const val KEY = "test-key"

    val api: AstroApiServer by lazy {
        System.setProperty("remoteconfig.ASTRO_USER_ID", USER)
        System.setProperty("remoteconfig.ASTRO_API_KEY", KEY)
        AstroApiServer(USER, KEY).also { it.start(0) }
    }

    /**
     * Points the app at the stand-in with the credentials Remote Config serves, on a device
     * as freshly installed: MySharedPreferences keeps its file across tests in one JVM.
     */
    fun useApi() {
        prefs.clearSharePreferences()
        System.setProperty("astro.api.endpoint", api.endpoint())
        AppConstants.USER_ID = USER
        AppConstants.API_KEY = KEY
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()
    val prefs: MySharedPreferences get() = MySharedPreferences.getInstance(context)

    /** A signed-in user whose profile is complete: born 15-8-1990 at 14:30 in Jaipur. */
    fun signedInProfile(): UserData {
        val user = UserData().apply {
            uuid = "uid-1"; first_name = "Asha"; last_name = "Rao"; email_id = "asha@example.com"
            birth_full_date = "15-8-1990"; birth_day = "15"; birth_month = "8"; birth_year = "1990"
            birth_hour_24 = "14"; birth_minute = "30"; birth_place = "Jaipur"; gender = 1
            birth_latitude = "26.9124"; birth_longitude = "75.7873"; birth_timezone = "5.5"
        }
        prefs.putString(MySharedPreferences.KEY_USER_DATA, Gson().toJson(user))
        prefs.putBoolean(MySharedPreferences.KEY_Is_Login, true)
        prefs.putBoolean(MySharedPreferences.KEY_USER_DATA_FINISH, true)
        prefs.putString(MySharedPreferences.KEY_SELECTED_LANGUAGE, "en")
        return user
    }

    /** Runs the main looper, where Volley and the Tasks deliver, until [done] or [ms] pass. */
    fun await(ms: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(context, cls)): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Opens the screen that [from] started, as the app's Intent asks. */
    fun next(from: Activity): Activity? {
        var intent = shadowOf(from).nextStartedActivity ?: return null
        // A permission request is an Intent of the system's, not a screen of the app.
        while (intent.component == null) intent = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return open(cls, intent)
    }

    /** Starts the manifest's launcher and follows the app's own route until no screen follows. */
    fun start(): Activity {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var screen = open(Class.forName(launch.component!!.className) as Class<Activity>, launch)
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            screen = next(screen) ?: return screen
        }
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The texts a person sees on [root], top to bottom. */
    fun texts(root: View): List<String> {
        if (!root.isShown) return emptyList()
        if (root is TextView) return listOf(root.text.toString(), root.hint?.toString() ?: "").filter { it.isNotBlank() }
        if (root is ViewGroup) return (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        return emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun describe(activity: Activity): String =
        "Screen: ${activity.javaClass.simpleName}\n" + texts(activity).joinToString("\n") { "  $it" }
}
