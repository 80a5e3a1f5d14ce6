/*
 * Callback that reports AdDismissed to the view model whenever the ad show reports no success.
 */
package com.norrora.ohioaddonmcpe.view.tabs

import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel

class AdDismissListener(private val owner: ResourceClickHandler) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) owner.owner.viewModel.dispatch(ResourceViewModel.Action.AdDismissed)
    }
}
