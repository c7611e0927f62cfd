/*
 * Wraps android.util.Log behind AppEnvironment flags. e, l, i and v write under TAG only when
 * isDebug is true or isProduction is false, and they also print to stdout when isTestDebug is set.
 * largeLog splits long text into chunks for Logcat, and logMap prints each entry through e between
 * separator lines.
 */
package horoscope.kundali.astrology.main.utils

import android.util.Log

object AppLog {
    const val TAG = "AstroMaster:"

    @JvmStatic
    fun e(message: String?) {
        if (AppEnvironment.isDebug||(AppEnvironment.isProduction==false)) {
            Log.e(TAG, message?:"")
        }
        if (AppEnvironment.isTestDebug) println(message)
    }


    @JvmStatic
    fun l(message: String?) {
        // Uses the same gate as e, and l also writes at error level rather than a level of its
        // own.
        if (AppEnvironment.isDebug||(AppEnvironment.isProduction==false)) Log.e(
            TAG, message ?: ""
        )
        if (AppEnvironment.isTestDebug) println(message)
      }

    @JvmStatic
    fun i(message: String?) {
        if (AppEnvironment.isDebug||(AppEnvironment.isProduction==false)) Log.i(
            TAG, message ?: ""
        )
        if (AppEnvironment.isTestDebug) println(message)
      }

    @JvmStatic
    fun v(message: String?) {
        if (AppEnvironment.isDebug||(AppEnvironment.isProduction==false)) Log.v(
            TAG, message ?: ""
        )
        if (AppEnvironment.isTestDebug) println(message)
       }

    @JvmStatic
    fun largeLog(tag: String, content: String) {
        // Returns before any flag check when AppTextUtils.isTextNullOrEmpty reports the content
        // empty.
        if (AppTextUtils.isTextNullOrEmpty(content)) return
        // Unlike the other methods, this gate needs both isDebug true and isProduction false.
        if (AppEnvironment.isDebug&&(AppEnvironment.isProduction==false)) {
            val CHUNK_SIZE = 4000 //ChunkSize of maximum safe characters that is printed in Log.
            val length = content.length
            // Text over 500000 characters gets one warning and is not chunked at all.
            if (length > 500000) {
                Log.w("===Warning===", "====Ignoring Very Large String=== $length")
                return
            }
            // Recurses on the remainder: a 9000-character string logs 4000, then 4000, then 1000
            // characters.
            if (length > CHUNK_SIZE) {
                val text1 = content.substring(0, CHUNK_SIZE)
                Log.e(tag, text1)
                val text2 = content.substring(CHUNK_SIZE)
                largeLog(tag, text2)
            } else {
                Log.e(tag, content)
            }
        }
        if (AppEnvironment.isTestDebug) println(content)
       }

    @JvmStatic
    fun logMap(map: Map<String, String>) {
        if (map.isEmpty()) return
        // This gate also lets isTestDebug through, and in that case e only prints each line to
        // stdout.
        if (AppEnvironment.isDebug||(AppEnvironment.isProduction==false)||AppEnvironment.isTestDebug) {
            e("---- ---- ---- ----")
            for ((key, value) in map) {
                e(key + ":" + value)
            }
            e("---- ---- ---- ----")
        }
    }
}
