// Stand-in for the ads SDK's fullscreen ad: it loads at once and shows as a plain full-screen dialog.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.google.android.gms.ads.AdRequest

class InterstitialAd {
    fun show(activity: Activity) = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).run {
        setContentView(TextView(activity).apply { text = "Ad" })
        show()
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            callback.onAdLoaded(InterstitialAd())
    }
}

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(interstitialAd: InterstitialAd)
}
