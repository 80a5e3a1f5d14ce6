/*
 * Drives the add-on detail screen end to end under Robolectric: the image pager, native ads and
 * their backup, and the rewarded download flow. It also covers the open button's two modes and the
 * share and up menu items. Each screen is opened from a started main screen so the ads are set up,
 * and served config files are changed through overrides to make single ads fail.
 */
package com.norrora.ohioaddonmcpe

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.nativead.NativeAdView
import com.norrora.ohioaddonmcpe.model.Resource
import com.norrora.ohioaddonmcpe.view.Detailendtrikijo
import com.norrora.ohioaddonmcpe.view.ImageResourceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class DetailTest : AppTest() {
    /**
     * Two image URLs, so the detail pager shows two pages.
     */
    private val images = listOf("http://localhost:8089/images/a.png", "http://localhost:8089/images/b.png")

    /**
     * Only the file name varies, and its extension decides what the open button does in the tests
     * below.
     */
    private fun resource(file: String) = Resource("maps-1", "Ohio City", "City", images, "http://localhost:8089/files/$file")

    /** Opens the detail screen of [resource] once the main screen has set the ads up. */
    private fun openDetail(resource: Resource, downloaded: Boolean = false): Detailendtrikijo {
        val main = startMain()
        // Writes a file named after the last segment of the URL into the external cache, so the
        // screen starts in the downloaded state.
        if (downloaded) File(main.externalCacheDir, resource.file.substringAfterLast('/')).writeText("add-on")
        return start(Detailendtrikijo::class.java, Detailendtrikijo.createIntent(main, resource))
    }

    private fun chosen(activity: Detailendtrikijo) =
        shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @Test
    fun detailShowsImagesDownloadButtonAndNativeAd() {
        val activity = openDetail(resource("ohio-city.mcworld"))
        // Before any download: two pages, the first showing the first image, only the download
        // button visible, and an AdMob native ad in the container.
        assertEquals(2, activity.binding.itemImage.adapter!!.count)
        val image = activity.supportFragmentManager.fragments.filterIsInstance<ImageResourceFragment>().first()
        assertEquals(images[0], image.requireArguments().getString("ARG_IMAGE"))
        assertEquals(View.VISIBLE, activity.binding.btnDownload.visibility)
        assertEquals(View.GONE, activity.binding.btnOpen.visibility)
        assertTrue(activity.binding.bannerAdContainer.getChildAt(0) is NativeAdView)
    }

    @Test
    fun failedNativeAdGivesWayToTheRuleBackup() {
        // Emptying the AdMob native id in the served config makes that ad fail, so the rule's
        // backup shows inside a CardView.
        overrides["ads.json"] = File("stubs/server/ads.json").readText().replace("admob-native", "")
        val container = openDetail(resource("ohio-city.mcworld")).binding.bannerAdContainer
        waitFor { ((container.getChildAt(0) as? CardView)?.getChildAt(0)) is NativeAdView }
    }

    @Test
    fun watchedAdDownloadsTheFileAndThenOffersToOpenIt() {
        val activity = openDetail(resource("ohio-city.mcworld"))
        activity.binding.btnDownload.performClick()
        // Declining the ad dialog leaves the download button in place.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(View.VISIBLE, activity.binding.btnDownload.visibility)
        activity.binding.btnDownload.performClick()
        // Cancelling the dialog starts nothing either.
        ShadowDialog.getLatestDialog().cancel()
        settle()
        assertEquals(View.VISIBLE, activity.binding.btnDownload.visibility)
        activity.binding.btnDownload.performClick()
        // Accepting plays the rewarded ad, and its reward starts the download.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { ShadowToast.getTextOfLatestToast() == "Download started" }
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The id of the single queued request, read from the first row of the query.
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(manager).getRequest(id)
        assertEquals("http://localhost:8089/files/ohio-city.mcworld", shadowOf(request).uri.toString())
        // While the download runs, back is refused with a toast.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals("Please wait until the download finishes.", ShadowToast.getTextOfLatestToast())
        // Completion arrives as the system broadcast carrying the same id. It swaps the download
        // button for the open button and lets back finish the screen.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        settle()
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.btnDownload.visibility)
        assertEquals(View.VISIBLE, activity.binding.btnOpen.visibility)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unwatchedAdStartsNoDownload() {
        // Without a rewarded id no reward comes, so the not-watched toast shows and no request is
        // queued.
        overrides["ads.json"] = File("stubs/server/ads.json").readText().replace("admob-rewarded", "")
        val activity = openDetail(resource("ohio-city.mcworld"))
        activity.binding.btnDownload.performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { ShadowToast.getTextOfLatestToast() == "The video was not watched: no download." }
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(0, shadowOf(manager).requestCount)
    }

    @Test
    fun adThatFailsToShowStartsNoDownload() {
        val main = startMain()
        val detail = Robolectric.buildActivity(Detailendtrikijo::class.java, Detailendtrikijo.createIntent(main, resource("ohio-city.mcworld"))).setup()
        detail.get().binding.btnDownload.performClick()
        // Pausing the screen before accepting keeps the ad from showing, which also counts as not
        // watched.
        detail.pause()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { ShadowToast.getTextOfLatestToast() == "The video was not watched: no download." }
        assertEquals(0, shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)
    }

    @Test
    fun downloadedFileIsHandedToTheGameOrItsFolderOpened() {
        val game = openDetail(resource("ohio-city.mcworld"), downloaded = true)
        // A .mcworld file offers Install, which sends ACTION_VIEW on the downloaded file.
        assertEquals("Install", game.binding.btnOpen.text)
        game.binding.btnOpen.performClick()
        val install = chosen(game)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertTrue(install.dataString!!.endsWith("/ohio-city.mcworld"))
        val other = openDetail(resource("robot-skin.png"), downloaded = true)
        // Other files offer the download folder instead, which is opened by the type
        // resource/folder.
        assertEquals("Open download folder", other.binding.btnOpen.text)
        other.binding.btnOpen.performClick()
        assertEquals("resource/folder", chosen(other).type)
    }

    @Test
    fun shareSendsTheItemTextAndUpGoesBack() {
        val activity = openDetail(resource("ohio-city.mcworld"))
        shadowOf(activity).clickMenuItem(R.id.menu_share)
        // The shared text names the category and the title, and links to the app's store page.
        assertEquals(
            "Check out this City: Ohio City, in Ohio Addon MCPE https://play.google.com/store/apps/details?id=com.norrora.ohioaddonmcpe",
            chosen(activity).getStringExtra(Intent.EXTRA_TEXT)
        )
        // The home button finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
