/*
 * Handles AppLovin MAX native load results for one card: a loaded ad's view replaces the card's
 * content, and the ad it displaces is destroyed through the holder's loader. Failures are logged.
 */
package com.norrora.ohioaddonmcpe.ads

import android.util.Log
import kotlin.jvm.internal.Ref
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding

/**
 * Puts a loaded MAX native ad in the card of [binding], destroying the one it replaces.
 */
class MaxNativeAdListener(
    private val holder: AdModelHolder,
    private val loadedAd: Ref.ObjectRef<MaxAd>,
    private val binding: ItemNativeCardBinding
) : com.applovin.mediation.nativeAds.MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // The ad placed before is destroyed before the reference moves on, so each listener keeps
        // at most one ad alive.
        loadedAd.element?.let { holder.nativeAdLoader.destroy(it) }
        loadedAd.element = ad
        binding.card.removeAllViews()
        binding.card.addView(nativeAdView)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d("ADS_MANAGER", "MAX native ad failed: ${error.message}")
    }
}
