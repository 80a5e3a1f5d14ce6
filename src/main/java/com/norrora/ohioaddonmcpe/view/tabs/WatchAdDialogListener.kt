package com.norrora.ohioaddonmcpe.view.tabs

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.norrora.ohioaddonmcpe.R
import com.norrora.ohioaddonmcpe.util.showToast
import kotlinx.coroutines.launch

class WatchAdDialogListener(private val fragment: BaseTabFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        // The button index is ignored because the dialog has only the positive button.
        fragment.adManager.watch(fragment.requireActivity(), fragment.childFragmentManager, UnlockResultCallback(fragment))
    }

    private class UnlockResultCallback(private val fragment: BaseTabFragment) : (Boolean, Boolean) -> Unit {
        override fun invoke(unlocked: Boolean, failed: Boolean) {
            // Unlocked takes precedence over failed; when both are false, no toast is shown.
            if (unlocked) {
                showToast(fragment, fragment.getString(R.string.unlocked))
                // The unlock runs in the view model's scope, so it continues even if the fragment
                // goes away; the list is refreshed once it has finished.
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.unlock()
                    fragment.adapter.refresh()
                }
            } else if (failed) {
                showToast(fragment, fragment.getString(R.string.something_happened))
            }
        }
    }
}
