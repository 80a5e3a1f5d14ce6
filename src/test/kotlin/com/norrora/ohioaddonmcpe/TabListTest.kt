package com.norrora.ohioaddonmcpe

import android.content.DialogInterface
import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.nativead.NativeAdView
import com.norrora.ohioaddonmcpe.model.Resource
import com.norrora.ohioaddonmcpe.view.Detailendtrikijo
import com.norrora.ohioaddonmcpe.view.adapter.ResourceListAdapter
import com.norrora.ohioaddonmcpe.view.adapter.viewholder.ResourceListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class TabListTest : AppTest() {
    private fun unlocked(id: String) = GlobalContextApp.database().search("").first { it.id == id }.unlocked

    @Test
    fun tabListsItsTypePagedWithNativeAdSeparators() {
        val list = mapsList(startMain())
        val adapter = list.adapter as ResourceListAdapter<*>
        waitFor { adapter.itemCount > 7 }
        val items = adapter.snapshot().items
        val dtos = items.mapNotNull { ResourceListAdapter.dtoOf(it) }
        assertEquals((1..7).map { "maps-$it" }, dtos.map { it.id })
        val separator = items.indexOf(ResourceListItem.SeparatorItem)
        assertTrue(separator > 0 && items[separator + 1] != ResourceListItem.SeparatorItem)
        list.scrollToPosition(separator)
        waitFor { (list.findViewHolderForAdapterPosition(separator)?.itemView as CardView?)?.getChildAt(0) is NativeAdView }
    }

    @Test
    fun freeItemOpensItsDetailAfterTheInterstitial() {
        val activity = startMain()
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
        waitFor { ShadowToast.getTextOfLatestToast() == "Unlocked!" }
        assertTrue(unlocked("maps-1"))
        waitFor { mapsList(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivLock).visibility == View.GONE }
    }

    @Test
    fun lockedItemStaysLockedWhenTheAdFails() {
        overrides["ads.json"] = File("stubs/server/ads.json").readText().replace("admob-rewarded", "")
        clickItem(mapsList(startMain()), "Ohio City")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { ShadowToast.getTextOfLatestToast() == "Something happened, please try again." }
        assertFalse(unlocked("maps-1"))
    }
}
