package horoscope.kundali.astrology.main.utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateTimeUtils {

    // Machine-read dates (request values, stored dates) use English digits whatever the app
    // language is. "dd-MM-yyyy" also parses the unpadded "d-M-yyyy" the profile screen builds.
    val DATE_TIME_FORMAT_yyyy_MM_dd = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val DATE_TIME_FORMAT_dd_MM_yyyy = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

    // The weekday name is shown to the user, so it follows the device language.
    val DATE_TIME_FORMAT_EEEE = SimpleDateFormat("EEEE", Locale.getDefault())

    /**
     * A 24-hour hour and minute, e.g. "19" and "5", as "07:05 PM". The match screens split this
     * text on ":" and then on " " to get back the hour and minute.
     */
    fun setAM_PM(hour: String, minute: String): String {
        val hourOfDay = hour.trim().toInt() % 24
        return String.format(
            Locale.ENGLISH, "%02d:%02d %s",
            to12Hour(hourOfDay), minute.trim().toInt(), if (hourOfDay < 12) "AM" else "PM"
        )
    }

    /** Like setAM_PM with seconds: "18", "32", "7" gives "06:32:07 PM". */
    fun setAM_PM_Sec(hour: String, minute: String, second: String): String {
        val hourOfDay = hour.trim().toInt() % 24
        return String.format(
            Locale.ENGLISH, "%02d:%02d:%02d %s",
            to12Hour(hourOfDay), minute.trim().toInt(), second.trim().toInt(),
            if (hourOfDay < 12) "AM" else "PM"
        )
    }

    // Midnight and noon read 12, not 0.
    private fun to12Hour(hourOfDay: Int): Int = if (hourOfDay % 12 == 0) 12 else hourOfDay % 12
}
