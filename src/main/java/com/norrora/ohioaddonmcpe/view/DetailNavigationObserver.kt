/*
 * Watches one-shot resource events for the search screen and opens the detail screen for the
 * event's adapter position when an InstallReady event arrives.
 */
package com.norrora.ohioaddonmcpe.view

import androidx.lifecycle.Observer
import com.norrora.ohioaddonmcpe.util.Event
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel

class DetailNavigationObserver(private val searchActivity: SearchActivitytrikijo) :
    Observer<Event<ResourceViewModel.ResourceEvent>?> {
    override fun onChanged(p0: Event<ResourceViewModel.ResourceEvent>?) {
        // Null events are skipped, as are events whose content getContentIfNotHandled does not
        // return. Any event kind other than InstallReady is ignored too.
        p0?.getContentIfNotHandled()?.let {
            if (it is ResourceViewModel.ResourceEvent.InstallReady) {
                searchActivity.startActivity(Detailendtrikijo.createIntent(searchActivity, it.adapterPosition))
            }
        }
    }
}
