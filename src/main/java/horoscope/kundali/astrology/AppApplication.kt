package horoscope.kundali.astrology

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.StrictMode
import android.text.TextUtils

import androidx.multidex.MultiDex

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class AppApplication : Application() {

    val APP_TAG: String = AppApplication::class.java.simpleName

    var mRequestQueue: RequestQueue? = null
    /**
     * The policy allows a 100000 ms first timeout and one retry. With a backoff of 1f, the retry
     * waits 100000 + 100000 × 1 = 200000 ms.
     */
    val MY_SOCKET_TIMEOUT_MS = 100000

    companion object {

        @JvmStatic
        var mInstance: AppApplication? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AppApplication? {
            return mInstance
        }

        // The same instance as getInstance(); its JVM getter is renamed so the two don't clash.
        @get:JvmName("getInstanceValue")
        val instance: AppApplication?
            get() = mInstance

    }

    /** Tells the caller how an app-open ad ended, so it can move on. */
    interface OnShowAdCompleteListener {
        fun onAdDismissed()
        fun onAdFailed()
        fun onAdNotAvailable()
    }

    /** Holder of the app-open ad. Ads are not rebuilt here, so it loads and holds none. */
    class AppOpenAdManager

    /**
     * Ads are not rebuilt here: no app-open ad is served, and the listener hears onAdNotAvailable
     * at once, so the splash goes on to the next screen.
     */
    fun showAdOpen(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        onShowAdCompleteListener.onAdNotAvailable()
    }

    override fun onCreate() {
        super.onCreate()
        // getInstance returns null until this has run.
        mInstance = this
        // A policy built with no detections replaces any earlier VM policy, so no VM checks are
        // active.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here so secondary dex classes load before onCreate runs.
        MultiDex.install(this)
    }

    val requestQueue: RequestQueue?
        get() {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(applicationContext)
                // Registered once with the queue, it runs for every finished request.
                mRequestQueue!!.addRequestFinishedListener(object :
                    RequestQueue.RequestFinishedListener<Any> {
                    override fun onRequestFinished(request: Request<Any>) {
                        mRequestQueue!!.cache.clear()
                    }
                })
            }
            return mRequestQueue
        }

    fun <T> addToRequestQueue(req: Request<T>, tag: String?) {
        // A null or empty tag falls back to APP_TAG, so cancelPendingRequests(APP_TAG) also
        // reaches these requests.
        req.tag = if (TextUtils.isEmpty(tag)) APP_TAG else tag

        req.retryPolicy = DefaultRetryPolicy(
            MY_SOCKET_TIMEOUT_MS, 1,
            1f
        )

        // The cache is cleared before adding and after each finish, so responses aren't reused
        // from it.
        requestQueue!!.cache.clear()
        requestQueue!!.add(req)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        req.tag = APP_TAG

        req.retryPolicy = DefaultRetryPolicy(
            MY_SOCKET_TIMEOUT_MS, 1,
            1f
        )
        requestQueue!!.cache.clear()
        requestQueue!!.add(req)
    }

    fun cancelPendingRequests(tag: Any?) {
        // If the queue was never created, nothing is pending and the call does nothing.
        if (mRequestQueue != null) {
            mRequestQueue!!.cancelAll(tag)
        }
    }
}
