package com.norrora.ohioaddonmcpe.ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.norrora.ohioaddonmcpe.model.AdType

/**
 * Tries a backup native network after the primary ad fails to load.
 */
class BackupAdListener(private val loader: AdManager, private val adLayout: FrameLayout, private val activity: Activity) : AdListener() {
    override fun onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        super.onAdLoaded()
    }


    override fun onAdFailedToLoad(adError: LoadAdError) {

        // A null ad rule makes nativeBackup null, so neither branch runs and no backup is loaded.
        val nativeBackup = loader.adConfig.getAdRule()?.nativeBackup
        // Matching is done on the AdType enum names. Any other string, or a different case, loads
        // nothing.
        if (nativeBackup == AdType.Fan.name) {
            loader.fanNativeAds.loadNativeAd(adLayout)

        } else if (nativeBackup == AdType.ApplovinMax.name){
            loader.maxNativeAds.loadNativeAd(activity, adLayout)

        }

    }


    override fun onAdOpened() {
        // Code to be executed when an ad opens an overlay that covers the screen.
        super.onAdOpened()
    }

    override fun onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        super.onAdClicked()
    }

    override fun onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        super.onAdClosed()
    }

    override fun onAdImpression() {
        // Code to be executed when an impression is recorded
        // for an ad.
        super.onAdImpression()
    }
}
