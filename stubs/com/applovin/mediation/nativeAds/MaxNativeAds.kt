// Stand-in for AppLovin MAX native ads (not served here): a placeholder native view, no network.
package com.applovin.mediation.nativeAds

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.google.android.gms.ads.onMain
import com.google.android.gms.ads.showPlaceholder
import com.google.android.gms.ads.validUnit

class MaxNativeAdView(context: Context) : FrameLayout(context) { init { showPlaceholder() } }

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
}

class MaxNativeAdLoader(private val adUnitId: String?, private val activity: Activity) {
    private var listener: MaxNativeAdListener? = null
    fun setNativeAdListener(listener: MaxNativeAdListener) { this.listener = listener }
    fun loadAd() = onMain {
        // Any id not blank and not the text null loads on the next main-loop turn; the SDK fetches
        // over the network.
        if (validUnit(adUnitId)) listener?.onNativeAdLoaded(MaxNativeAdView(activity), object : MaxAd {})
        else listener?.onNativeAdLoadFailed(adUnitId ?: "", MaxError("Invalid ad unit id"))
    }
    /**
     * Releases nothing here.
     */
    fun destroy(ad: MaxAd) = Unit
}
