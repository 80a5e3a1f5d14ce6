/*
 * Keeps the swipe-refresh spinner in step with the paging adapter: it shows only while a refresh
 * load is in progress.
 */
package com.norrora.ohioaddonmcpe.view

import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest

class LoadingStateCollector(private val activity: SearchActivitytrikijo) {
    suspend fun collectLoadStates() {
        activity.adapter.loadStateFlow.collectLatest {
            activity.binding.swrItem.isRefreshing = it.refresh is LoadState.Loading
        }
    }
}
