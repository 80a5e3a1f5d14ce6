// Stand-in for Google Mobile Ads rewarded ads (not served here): show grants the reward at once,
// or fails to show while the activity is not in the foreground.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.*

class RewardItem(val amount: Int, val type: String)

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class RewardedAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        if ((activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == false) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(3, "The app is not in the foreground.", "com.google.android.gms.ads"))
            return
        }
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        // The reward is fixed at amount 1, type reward, and comes synchronously before dismissal,
        // with no ad displayed.
        listener.onUserEarnedReward(RewardItem(1, "reward"))
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            onMain { if (validUnit(adUnitId)) callback.onAdLoaded(RewardedAd()) else callback.onAdFailedToLoad(invalidUnitError()) }
    }
}
