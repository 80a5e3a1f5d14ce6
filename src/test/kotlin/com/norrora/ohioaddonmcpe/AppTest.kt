/*
 * Base for Robolectric tests that start the real app. Each test starts the local content server at
 * the app's base_url, clears its overrides, and stops Koin afterwards. The helpers step the paused
 * main looper, poll for conditions, start activities, and drive lists and dialogs.
 */
package com.norrora.ohioaddonmcpe

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.norrora.ohioaddonmcpe.view.MainActivity
import com.norrora.ohioaddonmcpe.view.adapter.ResourceListAdapter
import com.norrora.ohioaddonmcpe.view.tabs.MapsTabFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ContentServer

/**
 * Runs the app as it starts, against the content stand-in (stubs/server) on this machine, where
 * the base_url setting points.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /** Served in place of the file of that name; cleared before each test. */
        val overrides = ContentServer.overrides
    }

    @Before
    fun serve() {
        // Uses the app's own base_url string, so the app and the server agree on the address.
        ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.base_url))
        overrides.clear()
    }

    @After
    fun stop() = stopKoin()

    /**
     * Runs every task queued on the main looper, including posted LiveData and view work.
     */
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds, while background work goes on. */
    fun waitFor(condition: () -> Boolean) {
        // Up to 200 rounds with a 20 ms sleep each, about 4 seconds, before the final check fails.
        repeat(200) {
            settle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, then
     * settle runs whatever those steps posted.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    /** Taps the row of the add-on named [name], once the list shows it. */
    fun clickItem(list: RecyclerView, name: String) {
        val adapter = list.adapter as ResourceListAdapter<*>
        // Rows arrive page by page, so the add-on may appear only after later pages load.
        waitFor { adapter.snapshot().items.any { ResourceListAdapter.dtoOf(it)?.name == name } }
        val position = adapter.snapshot().items.indexOfFirst { ResourceListAdapter.dtoOf(it)?.name == name }
        list.scrollToPosition(position)
        // An off-screen row has no view holder until the scroll has been laid out.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** Starts the app's main screen and waits for its ads and maps list. */
    fun startMain(): MainActivity = start(MainActivity::class.java).also { activity ->
        waitFor {
            val maps = activity.supportFragmentManager.fragments.filterIsInstance<MapsTabFragment>().firstOrNull()
            // Ready once the ad model has loaded and the maps tab shows at least one row. The
            // elvis binds tighter than >, so a missing list counts as zero.
            GlobalContextApp.adManager().adModel != null && (maps?.view as RecyclerView?)?.adapter?.itemCount ?: 0 > 0
        }
    }

    fun mapsList(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MapsTabFragment>().first().view as RecyclerView

    fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        settle()
    }
}
