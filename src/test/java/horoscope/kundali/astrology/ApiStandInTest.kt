/*
 * Opens screens from the home cards against the local astrology API server and checks that they
 * show what the server answers for the same stored profile. standIn posts the profile's birth
 * details straight to the server, with the Basic credentials the app is given, to get the expected
 * values. The second test puts a wrong API key in the remoteconfig system property and checks that
 * the screen only logs the failure: nothing is shown, cached or closed.
 */
package horoscope.kundali.astrology

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.util.Base64

/** The screens against the astrology API stand-in: what it computes for the stored profile, and its 401. */
@RunWith(RobolectricTestRunner::class)
class ApiStandInTest {
    /**
     * Set before each test; standIn builds its request body from this profile's birth details.
     */
    private lateinit var user: UserData

    @Before
    fun signedIn() {
        // MySharedPreferences keeps the first test's store for the whole run, so each test starts it empty.
        AppRun.prefs.clearSharePreferences()
        AppRun.useApi(); user = AppRun.signedInProfile()
        // Both location permissions are granted up front, so the screens find them already held.
        shadowOf(AppRun.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun fromHome(card: Int): Activity {
        val home = AppRun.open(MainActivity::class.java)
        home.findViewById<View>(card)!!.performClick()
        // Takes the start request the card click made and opens that screen.
        return AppRun.next(home)!!
    }

    /** What the stand-in answers [path] for the stored profile's birth details. */
    private fun standIn(path: String): String {
        // The profile's birth details as a form-encoded body, with the hour in 24-hour form.
        val form = with(user) { "day=$birth_day&month=$birth_month&year=$birth_year&hour=$birth_hour_24&min=$birth_minute&lat=$birth_latitude&lon=$birth_longitude&tzone=$birth_timezone" }
        val connection = URL(AppRun.api.endpoint() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"; connection.doOutput = true
        // Basic authentication of USER:KEY, encoded in Base64.
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("${AppRun.USER}:${AppRun.KEY}".toByteArray()))
        connection.outputStream.use { it.write(form.toByteArray()) }
        // Reads the whole body; on an error status HttpURLConnection throws here, which fails the
        // test.
        return connection.inputStream.bufferedReader().readText()
    }

    /** Kundli's three tabs show the birth, astro and planet details the stand-in computes for the stored profile. */
    @Test
    fun kundliShowsWhatTheStandInComputedForTheProfile() {
        val screen = fromHome(R.id.card_kundli)
        val birth = JSONObject(standIn(AppConstants.BIRTH_DETAILS_API))
        val astro = JSONObject(standIn(AppConstants.ASTRO_DETAILS_API))
        // Built without zero padding, so day 5 of month 8 would read 5-8 followed by the year.
        val birthDate = "${birth.getInt("day")}-${birth.getInt("month")}-${birth.getInt("year")}"
        // Waits until all five texts appear; the astro values are read under the server's own key
        // names.
        assertTrue(AppRun.await { AppRun.texts(screen).containsAll(listOf(birthDate, "Jaipur", astro.getString("ascendant"), astro.getString("Naksahtra"), astro.getString("Tithi"))) })

        // Tab index 2 holds the planet details.
        screen.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(2)!!.select()
        // Element 1 of the planet array is the one checked against the Moo row.
        val moon = JSONArray(standIn(AppConstants.PLANETS_API)).getJSONObject(1)
        // ###.#### keeps at most four decimals, so 123.456789 shows as 123.4568.
        val moonDegree = DecimalFormat("###.####").format(moon.getDouble("fullDegree"))
        // The sign is matched by its first three letters, and the screen's texts go into the
        // failure message.
        assertTrue(AppRun.texts(screen).toString(), AppRun.await { AppRun.texts(screen).containsAll(listOf("Moo", moon.getString("sign").substring(0, 3), moonDegree)) })
    }

    /** Credentials the stand-in does not know get a 401; Volley gives AuthFailureError, which the screen only logs. */
    @Test
    fun wrongCredentialsAreLoggedAndNothingIsShownOrCached() {
        // Set before the screen opens, so the key it reads is the wrong one.
        System.setProperty("remoteconfig.ASTRO_API_KEY", "wrong-key")
        try {
            val screen = fromHome(R.id.card_manglik)
            assertEquals("wrong-key", AppConstants.API_KEY)
            assertTrue(AppRun.await { ShadowLog.getLogsForTag("Response_error").any { "AuthFailureError" in it.msg } })
            // No Manglik response is cached in preferences.
            assertEquals(null, AppRun.prefs.getString(MySharedPreferences.KEY_MANGLIK_API_EN))
            assertEquals("", screen.findViewById<TextView>(R.id.txt_manglik_report)!!.text.toString())
            assertEquals(null, AppRun.latestDialog())
            assertTrue(!screen.isFinishing)
        } finally {
            // Restored in finally, so later tests get the right key even if an assertion fails.
            System.setProperty("remoteconfig.ASTRO_API_KEY", AppRun.KEY)
        }
    }
}
