/*
 * Handles a tap on a resource by clearing the view model state and selecting the tapped item. A
 * rewarded item that is still locked gets a dialog asking the user to watch an ad; any other item
 * has an ad shown directly.
 */
package com.norrora.ohioaddonmcpe.view.tabs

import androidx.appcompat.app.AlertDialog
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.util.toItem
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel

class ResourceClickHandler(val owner: BaseTabFragment) : (RawResourceDto) -> Unit {
    override fun invoke(dto: RawResourceDto) {
        with(owner) {
            viewModel.resetState()
            viewModel.dispatch(ResourceViewModel.Action.Selected(dto.toItem()))
            if (dto.rewarded && !dto.unlocked) {
                AlertDialog.Builder(requireContext()).apply {
                    setCancelable(true)
                    setTitle(getString(R.string.item_is_locked).format(dto.name))
                    setMessage(getString(R.string.please_watch))
                    setPositiveButton(getString(R.string.watch), WatchAdDialogListener(this@with)).show()
                }
            } else {
                // The listener given here dispatches AdDismissed when this ad show does not
                // succeed.
                adManager.show(requireActivity(), childFragmentManager, false, true, false, AdDismissListener(this@ResourceClickHandler))
            }
        }
    }
}
