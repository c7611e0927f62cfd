/*
 * Handles Firebase Cloud Messaging callbacks. Incoming messages are only logged. Each new
 * registration token is saved to shared preferences and then merged into the current user's
 * Firestore document. The token path runs onNewToken, then sendRegistrationToServer, then
 * Add_User_device_token, which takes the user's id from the UserData JSON stored in preferences.
 * The Firestore and auth fields are reassigned on every token write, not set up once.
 * sendNotification builds a tappable notification that opens MainActivity, on a channel it first
 * creates on Android O and later.
 */
package horoscope.kundali.astrology.main.pushnotify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import horoscope.kundali.astrology.R
import horoscope.kundali.astrology.main.MainActivity
import horoscope.kundali.astrology.main.data.UserData
import horoscope.kundali.astrology.main.prefs.MySharedPreferences
import horoscope.kundali.astrology.main.utils.AppConstants

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set by Add_User_device_token on each call; nothing else in this class reads them.
     */
    private var mFirebaseAuth: FirebaseAuth? = null
    private var firestore: FirebaseFirestore? = null
    private var mdocRef: DocumentReference? = null
    private val gson = Gson()

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.from)
        try {
            val map_data = remoteMessage.data
            Log.e(TAG, "map_data $map_data")
        } catch (e: Exception) {
            Log.e(TAG, "remoteMessage Error = $e")
        }

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            // Only a non-empty data map reaches scheduleJob; a notification payload is just logged
            // below, and no notification is shown from here.
            scheduleJob()
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.notification?.body)
        }

    }


    /**
     * Called when the FCM registration token is generated or updated.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    /**
     * Placeholder for background work; currently does nothing.
     */
    fun scheduleJob() {
    }

    fun handleNow() {
        Log.d(TAG, "Short lived task is done.")
    }

    /**
     * Stores the token in preferences and saves it on the user's Firestore document.
     *
     * @param token The new token.
     */
    fun sendRegistrationToServer(token: String?) {
        Log.e(TAG, "sendRegistrationTokenToServer($token)")
        // The token is written to preferences first, so it is kept locally even when no user data
        // is stored yet or the Firestore write fails.
        val mySharedPreferences = MySharedPreferences.getInstance(this)
        mySharedPreferences.putString(
            MySharedPreferences.KEY_Push_notify_Token,
            token
        )
        // onNewToken passes a non-null String, so the assertion holds on that path.
        Add_User_device_token(token!!)
    }

    fun Add_User_device_token(device_token: String) {
        try {
            firestore = FirebaseFirestore.getInstance()
            mFirebaseAuth = FirebaseAuth.getInstance()
            val mySharedPreferences = MySharedPreferences.getInstance(this)!!
            val userDataPref = mySharedPreferences.getString(MySharedPreferences.KEY_USER_DATA)
            // With no saved user the stored string is null, Gson returns null for it, and the
            // method returns before any Firestore call.
            val userData = gson.fromJson(userDataPref, UserData::class.java)
            if (userData == null || mFirebaseAuth == null) {
                return
            }
            mdocRef = firestore!!.collection(AppConstants.users).document(
                userData
                    .uuid
                    .toString()
            )
            // A merge write of this one-key map creates the document if it is absent; otherwise it
            // changes only device_token and leaves the user's other fields as they are.
            val report: MutableMap<String, Any> = HashMap()
            report["device_token"] = device_token
            // Both listeners only log, so a failed write is not retried until the next token
            // arrives.
            mdocRef!!.set(report, SetOptions.merge())
                .addOnSuccessListener {
                    Log.e(
                        TAG,
                        " addOnSuccessListener " + device_token
                    )
                }.addOnFailureListener {
                    Log.e(
                        TAG,
                        " addOnFailureListener " + device_token
                    )
                }
        } catch (e: Exception) {
            // Catches synchronous errors, such as malformed stored JSON; the asynchronous write
            // result goes only to the listeners above.
            Log.e(TAG, " Add_User_device_token $e")
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    fun sendNotification(messageBody: String) {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP clears the activities above an existing MainActivity in the task instead of
        // stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val channelId = getString(R.string.default_notification_channel_id)
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.icon_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(uri)
                .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 means each new notification replaces the one shown before it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

}
