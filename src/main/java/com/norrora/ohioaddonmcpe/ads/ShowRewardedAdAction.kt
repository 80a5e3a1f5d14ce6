/*
 * A () -> Unit action that dismisses a progress dialog and shows the rewarded ad held in a shared
 * Ref. It reports through onReward whether the user earned the reward. The result is sent when the
 * ad is dismissed or fails to show, or at once when no ad is held.
 */
package com.norrora.ohioaddonmcpe.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.norrora.ohioaddonmcpe.view.ProgressDialogFragment
import kotlin.jvm.internal.Ref

class ShowRewardedAdAction(
    private val progressDialog: ProgressDialogFragment,
    private val rewardedAdHolder: Ref.ObjectRef<RewardedAd?>,
    private val onReward: (Boolean) -> Unit,
    private val activity: Activity
) :
() -> Unit {

    private fun showRewardedAd() {
        // A BooleanRef lets the reward lambda passed to show() set the flag that the content
        // callbacks read later. It starts false, so a dismissal without a reward reports false.
        val earned = Ref.BooleanRef().apply { element = false }
        progressDialog.dismiss()

        // When the holder is empty, the elvis branch calls onReward(false) at once, so callers
        // always get an answer.
        rewardedAdHolder.element?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("--rewarded ad", "Ad was dismissed.")
                    // Clearing the shared holder stops the same ad from being shown twice. A new
                    // ad must be loaded before the next show.
                    rewardedAdHolder.element = null
                    onReward(earned.element)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d("--rewarded ad", "Ad failed to show.")
                    rewardedAdHolder.element = null
                    onReward(earned.element)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("--rewarded ad", "Ad showed fullscreen content.")
                }
            }

            // The content callback is assigned before show(), so dismiss and failure events are
            // not missed.
            rewardedAdHolder.element!!.show(activity) {
                Log.d("--rewarded ad", "User earned the reward.")
                earned.element = true
            }

        } ?: onReward(earned.element)

    }

    override fun invoke() {
        showRewardedAd()
    }
}
