/*
 * Handles events for an AdMob native ad placed in an ItemNativeCardBinding. A successful load only
 * writes a log line, and the click, close, impression and open overrides just call super. On
 * failure it reads nativeBackup from the ad rule. For Fan it loads a Facebook native ad whose
 * FanNativeAdListener fills the same binding. For ApplovinMax it builds a new MaxNativeAdLoader in
 * maxHolder and loads it through a MaxNativeAdListener.
 */
package com.norrora.ohioaddonmcpe.ads

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.facebook.ads.NativeAdBase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding
import com.norrora.ohioaddonmcpe.model.AdType
import kotlin.jvm.internal.Ref

class NativeAdListener(private val adManager: AdManager, private val binding: ItemNativeCardBinding,
                       private val activity: FragmentActivity?
) : AdListener() {


    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        val rule = adManager.adConfig.getAdRule()
        // With no rule, nativeBackup is null and no fallback is attempted.
        val nativeBackup = rule?.nativeBackup
        // Fall back to the native network configured as backup in the ad rule
        if (nativeBackup == AdType.Fan.name) {
            val fanNativeAd= com.facebook.ads.NativeAd(adManager.fanHolder.context,
                adManager.fanHolder.adModel?.nativeAd)
            // Add listeners
            val fanNativeAdListener=FanNativeAdListener(
                adManager.fanHolder,
                fanNativeAd,
                binding
            )
            // MediaCacheFlag.ALL asks the Facebook SDK to cache all media assets as part of this
            // load.
            fanNativeAd.loadAd(fanNativeAd.buildLoadAdConfig()
                .withAdListener(fanNativeAdListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build()
            )
        }else if(nativeBackup == AdType.ApplovinMax.name){
            // MaxNativeAdLoader needs an activity, so a null activity skips the MAX fallback
            // without any other action.
            if (activity != null) {
                // The loader is kept on the shared maxHolder and replaces any earlier one, so
                // later calls through the holder reach this instance.
                adManager.maxHolder.nativeAdLoader = MaxNativeAdLoader(
                    adManager.maxHolder.adModel?.nativeAd, activity
                )
                // The listener gets a fresh reference whose element starts as null, so it begins
                // with no MaxAd.
                adManager.maxHolder.nativeAdLoader.setNativeAdListener(
                    MaxNativeAdListener(
                        adManager.maxHolder,
                        Ref.ObjectRef<com.applovin.mediation.MaxAd>().apply { element = null },
                        binding
                    )
                )
                adManager.maxHolder.nativeAdLoader.loadAd()
            }

        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("ADS_MANAGER", "Native Ad loaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }
}
