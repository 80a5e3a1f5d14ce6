/*
 * Runs when a search result is picked. It resets the view model's download and marks the result
 * Ready as a resource. It then either asks the user to watch an ad to unlock a rewarded, still
 * locked item, or shows an interstitial ad straight away.
 */
package com.norrora.ohioaddonmcpe.view

import androidx.appcompat.app.AlertDialog
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.util.UiUtils
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel

class SearchResultHandler(private val owner: SearchItemClickCallback) : (RawResourceDto) -> Unit {
    override fun invoke(result: RawResourceDto) {
        owner.searchActivity.viewModel.resetDownload()
        owner.searchActivity.viewModel.setDownloadState(ResourceViewModel.DownloadState.Ready(UiUtils.toResource(result)))

        // For example, rewarded=true with unlocked=false shows the prompt, while rewarded=true
        // with unlocked=true, or rewarded=false, goes to the interstitial.
        if (result.rewarded && !result.unlocked) {
            // The dialog offers only a Watch button, so cancelling it leaves the state at Ready.
            AlertDialog.Builder(owner.searchActivity).run {
                setCancelable(true)
                setTitle(owner.searchActivity.getString(R.string.item_is_locked).format(result.name))
                setMessage(owner.searchActivity.getString(R.string.please_watch))
                setPositiveButton(
                    owner.searchActivity.getString(R.string.watch),
                    UnlockDialogClickListener(owner.searchActivity, result)
                )
                show()
            }
        } else {
            owner.searchActivity.adManager.showInterstitial(
                owner.searchActivity,
                owner.searchActivity.supportFragmentManager,
                false,
                true,
                false,
            ) { ok ->
                if (!ok) {
                    // Only a failed interstitial resets the state to Idle, and a successful one
                    // leaves Ready in place.
                    owner.searchActivity.viewModel.setDownloadState(ResourceViewModel.DownloadState.Idle)
                }
            }
        }
    }
}
