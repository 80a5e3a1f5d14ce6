/*
 * When the unlock dialog's button is pressed, this plays a rewarded ad. If the reward is earned,
 * the resource is unlocked, the list is refreshed and its detail screen opens. If the ad is
 * dismissed without a reward, an error toast appears.
 */
package com.norrora.ohioaddonmcpe.view

import android.content.DialogInterface
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.ads.AdManager
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.util.UiUtils

class UnlockDialogClickListener(private val activity: SearchActivitytrikijo, private val resource: RawResourceDto) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        activity.adManager.showRewardedAd(activity, activity.supportFragmentManager) { rewarded, dismissed ->
            if (rewarded) {
                UiUtils.showToast(activity, String.format(activity.getString(R.string.item_is_unlocked), resource.name))
                activity.viewModel.unlockResource(resource)
                activity.adapter.refresh()
                activity.startActivity(Detailendtrikijo.createIntent(activity, UiUtils.toResource(resource)))
            } else if (dismissed) {
                UiUtils.showToast(activity, activity.getString(R.string.something_happened))
            }
        }
    }
}
