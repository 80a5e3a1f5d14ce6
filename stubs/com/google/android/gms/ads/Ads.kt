// Stand-in for Google Mobile Ads (not served here): plain placeholder ads, no network; plus helpers shared by all stand-ins.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardItem

fun validUnit(id: String?) = !id.isNullOrBlank() && id != "null"

fun onMain(block: () -> Unit) { Handler(Looper.getMainLooper()).post { block() } }

fun ViewGroup.showPlaceholder() {
    removeAllViews()
    addView(TextView(context).apply {
        text = "Ad"; gravity = Gravity.CENTER
        setTextColor(Color.WHITE); setBackgroundColor(0xFF3949AB.toInt())
    })
}

/** Posted load of a placeholder banner: shown only for a valid id. */
fun ViewGroup.loadPlaceholder(id: String?) = onMain { if (validUnit(id)) showPlaceholder() }

fun invalidUnitError() = LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads")

class AdRequest private constructor() {
    class Builder {
        /**
         * The extras are dropped; the SDK passes them to the named adapter.
         */
        fun addNetworkExtrasBundle(adapterClass: Class<*>, extras: Bundle) = this
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError($code, $message, $domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdImpression() {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener { fun onUserEarnedReward(rewardItem: RewardItem) }

class AdSize private constructor() { companion object { @JvmField val BANNER = AdSize() } }

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null
    /**
     * The size is ignored; the SDK sizes the banner from it.
     */
    fun setAdSize(size: AdSize) = Unit
    /**
     * Any valid id loads on the next main-loop turn, so a no-fill failure never occurs here.
     */
    fun loadAd(request: AdRequest) = onMain {
        if (validUnit(adUnitId)) { showPlaceholder(); adListener?.onAdLoaded() }
        else adListener?.onAdFailedToLoad(invalidUnitError())
    }
}

class VideoOptions private constructor() { class Builder { fun build() = VideoOptions() } }

class VideoController {
    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null
    /**
     * Always false here, so the video callbacks are never fired.
     */
    fun hasVideoContent() = false
    abstract class VideoLifecycleCallbacks {
        open fun onVideoStart() {}
        open fun onVideoEnd() {}
    }
}

class MediaContent { val videoController = VideoController() }

class AdLoader private constructor(private val adUnitId: String) {
    private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
    private var adListener: AdListener? = null

    fun loadAd(request: AdRequest) = onMain {
        // Every load gives the same fixed NativeAd, with no icon, price, store or rating.
        if (validUnit(adUnitId)) { nativeListener?.onNativeAdLoaded(NativeAd()); adListener?.onAdLoaded() }
        else adListener?.onAdFailedToLoad(invalidUnitError())
    }

    class Builder(context: Context, adUnitId: String) {
        private val loader = AdLoader(adUnitId)
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { loader.nativeListener = listener }
        /**
         * The options are ignored.
         */
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun withAdListener(listener: AdListener) = apply { loader.adListener = listener }
        fun build() = loader
    }
}
