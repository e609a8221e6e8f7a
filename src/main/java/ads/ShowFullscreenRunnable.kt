/*
 * Packs ad display into a Runnable for posting elsewhere; run requests one interstitial, and
 * showing happens only in the load callback.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads one fullscreen ad and shows it over the activity once loaded. */
class ShowFullscreenRunnable(private val activity: Activity, kind: Int, bridge: Any) : Runnable {
    override fun run() = InterstitialAd.load(activity, "ca-app-pub-3940256099942544/1033173712", AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            // Only success is handled here, so show runs only with a loaded ad.
            override fun onAdLoaded(interstitialAd: InterstitialAd) = interstitialAd.show(activity)
        })
}
