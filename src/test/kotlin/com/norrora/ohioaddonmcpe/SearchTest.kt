/*
 * Robolectric tests of the search screen. Each test opens the main screen first and waits until
 * its maps list has more than seven rows, then starts search and runs a query from the keyboard
 * action, the search button or a swipe refresh. Results are read from the adapter's snapshot.
 * Tapping a free result opens the detail screen with the resource in its RESOURCE extra; a locked
 * one first asks through a dialog to be unlocked.
 */
package com.norrora.ohioaddonmcpe

import android.content.DialogInterface
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.norrora.ohioaddonmcpe.model.Resource
import com.norrora.ohioaddonmcpe.view.Detailendtrikijo
import com.norrora.ohioaddonmcpe.view.SearchActivitytrikijo
import com.norrora.ohioaddonmcpe.view.SwipeRefreshListener
import com.norrora.ohioaddonmcpe.view.adapter.ResourceListAdapter
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ViewItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SearchTest : AppTest() {
    /** The search screen, once the main screen has fetched the maps. */
    private fun openSearch(): SearchActivitytrikijo {
        val main = startMain()
        // Search reads what the main screen fetched, so this waits for the maps first; more than
        // seven rows means the seven maps and the ad separator have arrived.
        waitFor { (mapsList(main).adapter as ResourceListAdapter<*>).snapshot().items.size > 7 }
        return start(SearchActivitytrikijo::class.java)
    }

    private fun results(activity: SearchActivitytrikijo) = activity.adapter.snapshot().items

    private fun detailOpened(activity: SearchActivitytrikijo): Resource {
        // Declaring the type as non-null Intent makes a missing launch throw right here instead of
        // passing a null along.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Detailendtrikijo::class.java.name, intent.component!!.className)
        return intent.getSerializableExtra("RESOURCE") as Resource
    }

    @Test
    fun queryListsMatchingItemsOrTheEmptyRow() {
        val activity = openSearch()
        activity.binding.etSearch.setText("castle")
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Only ResourceViewItems carry a name and any other row maps to null, so the results must
        // be exactly the one match.
        waitFor { results(activity).map { (it as? ViewItem.ResourceViewItem)?.dto?.name } == listOf("Castle Siege") }
        // The refresh spinner must already be off once the results are in.
        assertFalse(activity.binding.swrItem.isRefreshing)
        activity.binding.etSearch.setText("nothing like it")
        activity.binding.btnSearch.performClick()
        // A query with no match shows a single EmptyViewItem rather than an empty list.
        waitFor { results(activity) == listOf(ViewItem.EmptyViewItem) }
        activity.binding.etSearch.setText("sky")
        // Calls the refresh listener directly; a refresh runs the field's current text as the
        // query.
        SwipeRefreshListener(activity).onRefresh()
        waitFor { results(activity).map { (it as? ViewItem.ResourceViewItem)?.dto?.name } == listOf("Sky Island") }
    }

    /** Searches [query] on a new search screen and taps the result named [name]. */
    private fun tapResult(query: String, name: String) = openSearch().also {
        it.binding.etSearch.setText(query)
        it.binding.btnSearch.performClick()
        // The tap passes through the interstitial first, whose show in stubs closes at once, so
        // the detail can start without further steps.
        clickItem(it.binding.rvItem, name)
    }

    @Test
    fun freeResultOpensItsDetailAfterTheInterstitial() {
        val activity = tapResult("sky", "Sky Island")
        assertEquals("Sky Island", detailOpened(activity).name)
    }

    @Test
    fun lockedResultIsUnlockedThenOpened() {
        val activity = tapResult("ohio", "Ohio City")
        // The positive button of the unlock dialog starts the rewarded ad, which in stubs grants
        // its reward at once.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { ShadowToast.getTextOfLatestToast() == "Ohio City is unlocked" }
        // The row must be rebuilt with unlocked set before the detail opens; the cast assumes that
        // every result row is a ResourceViewItem.
        waitFor { results(activity).any { (it as ViewItem.ResourceViewItem).dto.run { name == "Ohio City" && unlocked } } }
        assertEquals("Ohio City", detailOpened(activity).name)
    }
}
