/*
 * Each call makes a new offset-keyed PagingSource over the stored rows of one add-on type, found
 * by the type's lowercased name, and adds it to the database's sources list.
 */
package com.norrora.ohioaddonmcpe.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.model.ResourceType
import java.util.Locale

/**
 * Makes the paging sources that read [type]'s add-ons from the database, by offset.
 */
class ResourcePagingSourceFactory(private val viewModel: ResourceViewModel, private val type: ResourceType) :
    () -> PagingSource<Int, RawResourceDto> {
    override fun invoke(): PagingSource<Int, RawResourceDto> {
        val database = viewModel.repository.database
        val source = object : PagingSource<Int, RawResourceDto>() {
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RawResourceDto> {
                // The first load has no key, so it starts at offset 0.
                val offset = params.key ?: 0
                val items = database.page(type.name.lowercase(Locale.getDefault()), params.loadSize, offset)
                // Paging only goes forward, and a page shorter than loadSize ends the list. For
                // example, loadSize 3 at offset 3 that returns 2 rows gives no next key, while 3
                // rows give key 6.
                return LoadResult.Page(items, null, if (items.size < params.loadSize) null else offset + items.size)
            }

            // With no refresh key, a refresh starts again from offset 0.
            override fun getRefreshKey(state: PagingState<Int, RawResourceDto>): Int? = null
        }
        // The list is locked so that concurrent factory calls cannot add to it at the same time.
        synchronized(database.sources) { database.sources += source }
        return source
    }
}
