/*
 * Sends named events to Firebase Analytics, with or without a parameter bundle, and writes each
 * event name to the app log.
 */
package horoscope.kundali.astrology.main.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FBAnalytics {

    /** Logs the event by name, with no parameters. */
    fun onFirebaseEventLog(context: Context, eventName: String) {
        onFirebaseEventLog(context, eventName, Bundle())
    }

    fun onFirebaseEventLog(context: Context, eventName: String, bundle: Bundle) {
        // The Firebase Analytics instance is looked up on every call rather than kept in a field.
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
        AppLog.e("onFirebaseEventLog : $eventName")
    }
}
