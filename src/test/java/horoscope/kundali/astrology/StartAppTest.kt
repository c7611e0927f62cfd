package horoscope.kundali.astrology

import horoscope.kundali.astrology.main.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command: launches the app as a person would and prints where it lands. */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @Test
    fun firstLaunchEndsOnTheLoginScreen() {
        AppRun.useApi()
        val screen = AppRun.start()
        println(AppRun.describe(screen))
        assertTrue(screen is LoginActivity)
    }
}
