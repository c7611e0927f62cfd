package horoscope.kundali.astrology.main.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import horoscope.kundali.astrology.AppApplication

/**
 * Stand-in for the app's AdMob helper (app-open, interstitial, banner and native ads). Ads are
 * not rebuilt here: it serves no ad, keeps the ad containers hidden and lets each flow go on.
 */
object AppAdmob {

    /** False: no app-open ad is due, so the splash moves straight on to the next screen. */
    fun checkAppOpenAdTimer(activity: Activity): Boolean {
        return false
    }

    fun setInterstitialAdTimer(activity: Activity) {
    }

    fun loadInterstitialAd(context: Context, activity: Activity) {
    }

    fun initializeMobileSDK(context: Context, appOpenAdManager: AppApplication.AppOpenAdManager) {
    }

    /** No interstitial is shown; the screen carries on. */
    fun checkInterstitialAdTimer(context: Context, activity: Activity) {
    }

    /** No native ad: the ad row and its card stay hidden. */
    fun populateNativeAdRowView(
        context: Context?, activity: Activity?, adContainer: LinearLayout, adCard: CardView, layoutId: Int
    ) {
        adContainer.visibility = View.GONE
        adCard.visibility = View.GONE
    }

    /** No banner: the banner container stays hidden. */
    fun loadBannerAds(activity: Activity, adContainer: LinearLayout?) {
        adContainer?.visibility = View.GONE
    }
}
