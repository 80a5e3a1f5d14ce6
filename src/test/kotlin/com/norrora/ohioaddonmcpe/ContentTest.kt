/*
 * Tests the mediator that fetches pages into the database and the offset paging source, against
 * the local content server. Each mediator load builds a new ResourcePagingSource from the
 * repository's parts and runs it blocking with an empty paging state. Any memory of fetched pages
 * must therefore live in the database or the repository, not in the mediator.
 */
package com.norrora.ohioaddonmcpe

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import com.norrora.ohioaddonmcpe.model.RawResourceDto
import com.norrora.ohioaddonmcpe.model.ResourceType
import com.norrora.ohioaddonmcpe.repository.ResourcePagingSource
import com.norrora.ohioaddonmcpe.repository.ResourceRepository
import com.norrora.ohioaddonmcpe.viewmodel.ResourcePagingSourceFactory
import com.norrora.ohioaddonmcpe.viewmodel.ResourceViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalPagingApi::class)
class ContentTest : AppTest() {
    /**
     * Fetched from Koin on each use, since each test gets a new Koin context.
     */
    private val repository get() = GlobalContext.get().get<ResourceRepository>()
    /**
     * An empty state: no pages loaded, page size 10 and no anchor.
     */
    private val state = PagingState<Int, RawResourceDto>(listOf(), null, PagingConfig(10), 0)

    private fun mediator(type: String) = ResourcePagingSource(repository.database, repository.api, repository.other, type)

    private fun load(type: String, loadType: LoadType) = runBlocking { mediator(type).load(loadType, state) }

    @Test
    fun mediatorFetchesEachPageOnceAndKeepsUnlocks() {
        assertEquals(false, (load("maps", LoadType.REFRESH) as MediatorResult.Success).endOfPaginationReached)
        // Unlocked between fetches, to show that later loads keep the flag.
        repository.database.unlock("maps-1")
        assertEquals(true, (load("maps", LoadType.APPEND) as MediatorResult.Success).endOfPaginationReached)
        // Broken content for the page already fetched: the next append must still succeed, so that
        // page is not fetched again.
        overrides["maps-2.json"] = "not served again"
        assertEquals(true, (load("maps", LoadType.APPEND) as MediatorResult.Success).endOfPaginationReached)
        // A refresh after that still leaves seven rows in order, with maps-1 unlocked.
        assertTrue(load("maps", LoadType.REFRESH) is MediatorResult.Success)
        val maps = repository.database.page("maps", 30, 0)
        assertEquals((1..7).map { "maps-$it" }, maps.map { it.id })
        assertEquals(listOf("maps-1"), maps.filter { it.unlocked }.map { it.id })
        // The stored file URL points at the local server.
        assertEquals("http://localhost:8089/files/ohio-city.mcworld", maps[0].file)
    }

    @Test
    fun serverFailureIsAMediatorError() {
        // Truncated JSON and an unknown type both end as Error results rather than thrown
        // exceptions.
        overrides["skins-1.json"] = "{\"items\": ["
        assertTrue(load("skins", LoadType.REFRESH) is MediatorResult.Error)
        assertTrue(load("unknown", LoadType.REFRESH) is MediatorResult.Error)
    }

    @Test
    fun pagingSourceReadsItsTypeByOffsetAndEndsOnAShortPage() {
        load("maps", LoadType.REFRESH)
        // Skins are stored too, so the source has to filter by type.
        load("skins", LoadType.REFRESH)
        val viewModel = ResourceViewModel(RuntimeEnvironment.getApplication(), repository)
        val source = ResourcePagingSourceFactory(viewModel, ResourceType.Maps)()
        fun page(key: Int?) = runBlocking {
            source.load(PagingSource.LoadParams.Append(key ?: 0, 3, false)) as PagingSource.LoadResult.Page
        }
        // Pages of three: offset 0 gives maps-1 to maps-3 and next key 3. Offset 3 gives the two
        // remaining rows and no key, because that page came up short.
        assertEquals(listOf("maps-1", "maps-2", "maps-3") to 3, page(0).run { data.map { it.id } to nextKey })
        assertEquals(listOf("maps-4", "maps-5") to null, page(3).run { data.map { it.id } to nextKey })
        // Storing a new page through the mediator leaves the registered source invalid.
        load("maps", LoadType.APPEND)
        assertTrue(source.invalid)
    }
}
