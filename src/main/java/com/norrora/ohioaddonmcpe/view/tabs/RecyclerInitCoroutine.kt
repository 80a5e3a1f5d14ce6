/*
 * Builds a pager for the fragment's resource type and sends each paging generation to the
 * fragment's adapter. Each generation is first mapped to view items and then has separators
 * inserted. Call it from a coroutine: it stays suspended while the pager's flow is being
 * collected.
 */
package com.norrora.ohioaddonmcpe.view.tabs

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.repository.ResourcePagingSource
import com.norrora.ohioaddonmcpe.viewmodel.ResourcePagingSourceFactory
import java.util.Locale
import kotlin.jvm.internal.Ref

class RecyclerInitCoroutine(private val fragment: BaseTabFragment) {
    @OptIn(ExperimentalPagingApi::class)
    suspend operator fun invoke() {
        val vm = fragment.viewModel
        val type = fragment.getResourceType()
        val repo = vm.repository
        // The type name is lowercased with the device's default locale before it reaches the
        // paging source, so Maps becomes maps.
        val pagingSource = ResourcePagingSource(repo.database, repo.api, repo.other, type.name.lowercase(Locale.getDefault()))

        // The third argument fills the pager's remote mediator slot, which is why the experimental
        // paging opt-in is needed. Pages come from the factory, starting with no initial key.
        val pager = Pager(vm.pagingConfig, null, pagingSource, ResourcePagingSourceFactory(vm, type))

        // submitData suspends until its generation is closed, which the pager does before it
        // sends the next one; the adapter shows each generation whole, none cut off mid-diff.
        pager.flow.collect { pagingData ->
            PagingCollector(fragment).collect(pagingData)
        }
    }

    // 受け取ったページングデータを表示用の項目に変換し、区切りを挿入してアダプターへ渡す
    private class PagingCollector(private val fragment: BaseTabFragment) {
        suspend fun collect(pagingData: PagingData<RawResourceDto>) {
            // Each generation gets a new counter, so separator positions start again from zero
            // after a refresh instead of carrying over.
            val separatorCounter = Ref.IntRef()
            separatorCounter.element = 0
            val separatorInserter = SeparatorInserter(separatorCounter)

            // Mapping runs before separator insertion, so the generator only ever sees view items.
            val mappedData = pagingData
                .map(RawResourceMapper::invoke)
                .insertSeparators(generator = separatorInserter::invoke)

            fragment.adapter.submitData(mappedData)
        }
    }
}
