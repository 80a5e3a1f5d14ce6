/*
 * Handles the Watch choice of the reward prompt by showing a rewarded ad on the detail screen. It
 * then sets the download state from the ad's result and shows a toast for each outcome.
 */
package com.norrora.ohioaddonmcpe.view

import android.content.DialogInterface
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.util.UiUtils
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel

class RewardAdClickListener(private val detailActivity: Detailendtrikijo) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        detailActivity.adManager.showRewardedAd(
            activity = detailActivity,
            fm = detailActivity.supportFragmentManager
        ) { isSuccess ->
            if (!isSuccess) {
                UiUtils.showToast(detailActivity, detailActivity.getString(R.string.reward_download2))
                // On failure the download state goes back to Idle; on success the download is ready.
                detailActivity.viewModel.setDownloadState(ResourceViewModel.DownloadState.Idle)
            } else {
                UiUtils.showToast(detailActivity, detailActivity.getString(R.string.reward_download3))
                // The !! assumes the view model's resource already holds a value, so a null
                // resource makes this callback throw.
                detailActivity.viewModel.setDownloadState(ResourceViewModel.DownloadState.InstallReady(detailActivity.viewModel.resource.value!!))
            }
        }
    }
}
