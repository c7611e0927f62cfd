/*
 * Starts Firebase initialization in the background. setAppCheck does nothing for a null context;
 * otherwise it launches FirebaseApp.initializeApp on the IO dispatcher and returns at once, so
 * callers cannot rely on Firebase being ready when it returns.
 */
package horoscope.kundali.astrology.main.utils

import android.content.Context
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppCheck {
    companion object {
        const val TAG="AppCheck"
        fun setAppCheck(context:Context?)
        {
            if(context==null)return

            try {
                CoroutineScope(Dispatchers.IO).launch {
                    FirebaseApp.initializeApp(context)
                }
            }catch (e: Exception) {
                // Failures are logged through AppLog, which writes only when AppEnvironment
                // enables logging.
                AppLog.e("$TAG PlayIntegrityAppCheckProviderFactory initializeApp "+e)

            }
        }


    }

}
