/*
 * Feeds Paging with add-ons by fetching numbered server pages into the database, which the lists
 * then read. Refresh starts at page 1, append continues from the page number stored for each type,
 * and prepend never loads.
 */
package com.norrora.ohioaddonmcpe.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.util.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches [type]'s pages from the server into the database; the next page is kept in [other].
 */
@OptIn(ExperimentalPagingApi::class)
class ResourcePagingSource(
    private val database: ResourceDatabase,
    private val api: ResourceApi,
    private val other: Preferences,
    private val type: String
) : RemoteMediator<Int, RawResourceDto>() {
    override suspend fun load(loadType: LoadType, state: PagingState<Int, RawResourceDto>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> 1
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // The key is per type, as in "next_Maps"; when none is stored, paging has reached its
            // end.
            LoadType.APPEND -> other.getString("next_$type")?.toInt()
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            val (items, next) = withContext(Dispatchers.IO) { api.getResources(type, page) }
            // A null next removes the key, so the following append stops.
            other.putString("next_$type", next?.toString())
            database.insert(items)
            MediatorResult.Success(endOfPaginationReached = next == null)
        } catch (e: Exception) {
            // Any fetch or parse failure comes back as an error result rather than being thrown.
            MediatorResult.Error(e)
        }
    }
}
