/*
 * Load callback for an AdMob rewarded ad. Both outcomes are only logged under adManager.TAG, and
 * neither callback keeps the RewardedAd it receives.
 */
package com.norrora.ohioaddonmcpe.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdCallback(private val adManager: AdManager) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Handle the error.
        Log.d(adManager.TAG, adError.toString())
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // Ad successfully loaded.
        Log.d(adManager.TAG, "Ad was loaded.")
    }
}
