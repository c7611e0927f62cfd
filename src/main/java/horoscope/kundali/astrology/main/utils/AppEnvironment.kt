/*
 * Fixed build flags read by AppLog: debug and test output are off, and production is on.
 */
package horoscope.kundali.astrology.main.utils

object AppEnvironment {

    @JvmStatic
    val isDebug: Boolean
        get() = false

    @JvmStatic
    val isProduction: Boolean
        get() = true

    val isTestDebug: Boolean
        get() = false
}
