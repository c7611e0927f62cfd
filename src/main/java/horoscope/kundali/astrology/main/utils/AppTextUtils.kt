/*
 * Tells whether a string is null or empty; spaces count as text.
 */
package horoscope.kundali.astrology.main.utils

object AppTextUtils {

    fun isTextNullOrEmpty(text: String?): Boolean {
        return text == null || text.isEmpty()
    }
}
