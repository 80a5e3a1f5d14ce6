/*
 * Robolectric tests of the maps tab. They cover paging with a native-ad separator, opening a free
 * item after the interstitial, and unlocking a locked item with a rewarded ad or leaving it locked
 * when that ad fails. One test holds back the ads.json response through a ProxySelector, so the
 * list renders before the ad config arrives, then releases it to see the separator's card fill.
 * Unlock state is checked in the database through Koin, and the lock icon on the row must hide.
 */
package com.norrora.ohioaddonmcpe

import android.content.DialogInterface
import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.nativead.NativeAdView
import com.norrora.ohioaddonmcpe.model.Resource
import com.norrora.ohioaddonmcpe.view.Detailendtrikijo
import com.norrora.ohioaddonmcpe.view.MainActivity
import com.norrora.ohioaddonmcpe.view.adapter.ResourceListAdapter
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ResourceListItem
import com.norrora.ohioaddonmcpe.view.tabs.MapsTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS

class TabListTest : AppTest() {
    /**
     * first throws if no stored row with that id comes back from the search.
     */
    private fun unlocked(id: String) = GlobalContextApp.database().search("").first { it.id == id }.unlocked

    /** The ad config answers only once the list's native ad card is made, as when the list comes first. */
    @Test
    fun tabListsItsTypePagedWithNativeAdSeparators() {
        // Counted down once the separator card is on screen, which releases the held ads.json
        // request.
        val adsAnswered = CountDownLatch(1)
        val proxies = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            // Only requests whose path is /ads.json block, for at most 10 seconds, on the thread
            // opening the connection, before the usual proxy choice is returned; other URIs pass
            // straight through.
            override fun select(uri: URI) = proxies.select(uri).also { if (uri.path == "/ads.json") adsAnswered.await(10, SECONDS) }
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = proxies.connectFailed(uri, address, e)
        })
        try {
            val activity = start(MainActivity::class.java)
            // Waits until the maps fragment has a view, before the list is looked up.
            waitFor { activity.supportFragmentManager.fragments.any { it is MapsTabFragment && it.view != null } }
            val list = mapsList(activity)
            val adapter = list.adapter as ResourceListAdapter<*>
            waitFor { adapter.itemCount > 7 }
            val items = adapter.snapshot().items
            val dtos = items.mapNotNull { ResourceListAdapter.dtoOf(it) }
            // The first page holds exactly maps-1 to maps-7, in order, once the non-resource rows
            // are dropped.
            assertEquals((1..7).map { "maps-$it" }, dtos.map { it.id })
            val separator = items.indexOf(ResourceListItem.SeparatorItem)
            // The separator is neither the first row nor followed by another separator;
            // items[separator + 1] throws if the separator is the last row.
            assertTrue(separator > 0 && items[separator + 1] != ResourceListItem.SeparatorItem)
            list.scrollToPosition(separator)
            // Scrolling binds the separator row, so its view holder exists while the ad config is
            // still held back.
            waitFor { list.findViewHolderForAdapterPosition(separator) != null }
            // There is no ad model yet, which proves the card was bound before the config came
            // back.
            assertNull(GlobalContextApp.adManager().adModel)
            adsAnswered.countDown()
            // After the release, the card's first child becomes the native ad view, so a card
            // bound early is filled later.
            waitFor { (list.findViewHolderForAdapterPosition(separator)?.itemView as CardView?)?.getChildAt(0) is NativeAdView }
        } finally {
            // Releases the latch and restores the default selector even when an assertion fails,
            // so later tests are neither blocked nor proxied.
            adsAnswered.countDown()
            ProxySelector.setDefault(proxies)
        }
    }

    @Test
    fun freeItemOpensItsDetailAfterTheInterstitial() {
        val activity = startMain()
        // Clears the launches from startMain, such as the permission request, so the next started
        // activity is the detail screen.
        shadowOf(activity).clearNextStartedActivities()
        clickItem(mapsList(activity), "Sky Island")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Detailendtrikijo::class.java.name, intent.component!!.className)
        assertEquals("Sky Island", (intent.getSerializableExtra("RESOURCE") as Resource).name)
    }

    @Test
    fun lockedItemIsUnlockedByWatchingAnAd() {
        val activity = startMain()
        clickItem(mapsList(activity), "Ohio City")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // The toast appears after the rewarded ad grants its reward.
        waitFor { ShadowToast.getTextOfLatestToast() == "Unlocked!" }
        assertTrue(unlocked("maps-1"))
        // Row 0 holds Ohio City; its lock icon is hidden once the list is refreshed from the
        // database.
        waitFor { mapsList(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivLock).visibility == View.GONE }
    }

    @Test
    fun lockedItemStaysLockedWhenTheAdFails() {
        // The override must be set before startMain; without admob-rewarded in the config the
        // rewarded ad fails, the retry toast shows, and maps-1 stays locked.
        overrides["ads.json"] = File("stubs/server/ads.json").readText().replace("admob-rewarded", "")
        clickItem(mapsList(startMain()), "Ohio City")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { ShadowToast.getTextOfLatestToast() == "Something happened, please try again." }
        assertFalse(unlocked("maps-1"))
    }
}
