/*
 * Checks, under Robolectric, the date-time helpers and the network check: setAM_PM and
 * setAM_PM_Sec turn 24-hour strings into zero-padded 12-hour text with AM or PM, the
 * day-month-year format reads an unpadded date and writes it padded, and isNetworkAvailable holds
 * only while an active network is set and a context is given.
 */
package horoscope.kundali.astrology

import android.content.Context
import android.net.ConnectivityManager
import horoscope.kundali.astrology.main.utils.DateTimeUtils
import horoscope.kundali.astrology.main.utils.NetworkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun amPmTextsSplitBackAsTheirCallersSplitThem() {
        // The match screens split "hh:mm AM" on ":" then " "; the panchang shows seconds too.
        assertEquals("07:05 PM", DateTimeUtils.setAM_PM("19", "5"))
        // Hour 0 and hour 12 are the edge cases of the 12-hour clock: "0" gives 12 AM and "12"
        // gives 12 PM, not 00 or 12 AM.
        assertEquals("12:00 AM", DateTimeUtils.setAM_PM("0", "0"))
        assertEquals("12:30 PM", DateTimeUtils.setAM_PM("12", "30"))
        assertEquals("06:32:07 AM", DateTimeUtils.setAM_PM_Sec("6", "32", "7"))
    }

    @Test
    fun dayMonthYearFormatReadsTheProfilesUnpaddedDate() {
        val date = DateTimeUtils.DATE_TIME_FORMAT_dd_MM_yyyy.parse("5-3-1990")!!
        assertEquals("1990-03-05", DateTimeUtils.DATE_TIME_FORMAT_yyyy_MM_dd.format(date))
        assertEquals("05-03-1990", DateTimeUtils.DATE_TIME_FORMAT_dd_MM_yyyy.format(date))
    }

    @Test
    fun networkIsAvailableOnlyWithAConnectedNetworkAndAContext() {
        val context = AppRun.context
        // No setup is done first, so this relies on the default Robolectric connectivity manager
        // having an active network.
        assertTrue(NetworkUtils.isNetworkAvailable(context))
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network is what turns the check false; the same step is used by the
        // report screen tests to go offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse(NetworkUtils.isNetworkAvailable(context))
        assertFalse(NetworkUtils.isNetworkAvailable(null))
    }
}
