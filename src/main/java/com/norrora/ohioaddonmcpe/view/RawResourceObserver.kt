/*
 * Turns a delivered list of raw resources into one page of paging data for the activity's adapter,
 * then stops the swipe-refresh spinner.
 */
package com.norrora.ohioaddonmcpe.view

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ViewItem
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ViewItem.EmptyViewItem
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ViewItem.ResourceViewItem
import kotlinx.coroutines.launch

class RawResourceObserver<T>(private val activity: SearchActivitytrikijo) : Observer<T> {
    override fun onChanged(t: T) {
        val result = t as List<RawResourceDto>
        val viewItemList = result.map { ResourceViewItem(it, true) }.toMutableList<ViewItem>()
        if (viewItemList.isEmpty()) {
            // An empty result becomes a single empty-state item, so the list shows a placeholder
            // instead of nothing.
            viewItemList.add(EmptyViewItem)
        }
        activity.lifecycleScope.launch {
            activity.adapter.submitData(PagingData.from(viewItemList))
        }
        // This runs as soon as the submission is launched, not after the adapter finishes taking
        // the data.
        activity.binding.swrItem.isRefreshing = false
    }
}
