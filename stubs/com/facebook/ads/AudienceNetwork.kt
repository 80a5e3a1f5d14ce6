// Stand-in for Meta Audience Network (not served here): placeholder banners and native ads, no network.
package com.facebook.ads

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.loadPlaceholder
import com.google.android.gms.ads.onMain
import com.google.android.gms.ads.validUnit

interface Ad

class AdError(val errorCode: Int, val errorMessage: String)

interface NativeAdListener {
    fun onAdLoaded(ad: Ad)
    fun onError(ad: Ad, adError: AdError)
}

class AdSize private constructor() { companion object { @JvmField val BANNER_HEIGHT_50 = AdSize() } }

class AdView(context: Context, private val placementId: String?, size: AdSize) : FrameLayout(context) {
    /**
     * Makes no request and reports to no listener; the SDK's AdView fetches a creative.
     */
    fun loadAd() = loadPlaceholder(placementId)
}

open class NativeAdBase(context: Context, private val placementId: String?) : Ad {
    enum class MediaCacheFlag { ALL }

    class NativeLoadAdConfig internal constructor(val listener: NativeAdListener?)

    class NativeLoadAdConfigBuilder internal constructor() {
        private var listener: NativeAdListener? = null
        fun withAdListener(listener: NativeAdListener) = apply { this.listener = listener }
        /**
         * The flag is ignored, and no media is cached.
         */
        fun withMediaCacheFlag(flag: MediaCacheFlag) = this
        fun build() = NativeLoadAdConfig(listener)
    }

    val adHeadline = "Ad"
    val adBodyText = "Placeholder ad"
    val adCallToAction = "Open"
    val advertiserName = "Stand-in"

    fun buildLoadAdConfig() = NativeLoadAdConfigBuilder()
    fun loadAd(config: NativeLoadAdConfig) = onMain {
        // Any valid placement loads; the SDK may report no fill.
        if (validUnit(placementId)) config.listener?.onAdLoaded(this)
        else config.listener?.onError(this, AdError(1001, "Invalid placement id"))
    }
    fun destroy() = Unit
}

class NativeAd(context: Context, placementId: String?) : NativeAdBase(context, placementId)
