package horoscope.kundali.astrology.main.utils

import android.app.Activity
import android.text.TextUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import horoscope.kundali.astrology.main.prefs.MySharedPreferences

object FBRemoteConfig {

    /**
     * Fetches and activates the remote values, then feeds what MainActivity's own fetch feeds:
     * the API credentials and the new-module flag into AppConstants, and the credentials into
     * preferences when either is non-empty. The values are applied whether or not the fetch
     * succeeded, so the last activated or default values still count.
     */
    fun setFirebaseRemoteConfig(activity: Activity) {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        })
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) {
                AppLog.e("Config params updated: " + task.result)
            }
            AppConstants.API_KEY = remoteConfig["ASTRO_API_KEY"].asString()
            AppConstants.USER_ID = remoteConfig["ASTRO_USER_ID"].asString()
            AppConstants.NEW_MODULE_ADDED = remoteConfig["jaimini_puja_module_new"].asString()
            if (!TextUtils.isEmpty(AppConstants.API_KEY) || !TextUtils.isEmpty(AppConstants.USER_ID)) {
                val mySharedPreferences = MySharedPreferences.getInstance(activity)
                mySharedPreferences.putString(MySharedPreferences.KEY_ASTRO_API, AppConstants.API_KEY)
                mySharedPreferences.putString(MySharedPreferences.KEY_ASTRO_USER_ID, AppConstants.USER_ID)
            }
        }
    }
}
