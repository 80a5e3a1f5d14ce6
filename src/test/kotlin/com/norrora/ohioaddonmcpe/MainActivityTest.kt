/*
 * Robolectric tests of the main screen and the screens its drawer opens. Each test starts
 * activities through the AppTest helpers, then uses waitFor or settle until the ad, consent,
 * config and update work that the screen posted has answered. The tests cover tab titles and
 * contents, drawer intents, the bundled privacy and terms pages, the double back press, the
 * consent dialog, the in-app update flow on FakeAppUpdateManager, and the banner falling back from
 * AdMob to Audience Network. Several tests swap the activity's appUpdateManager or rewrite the
 * served ads.json through overrides before acting, so that setup must come before the step that
 * reads it.
 */
package com.norrora.ohioaddonmcpe

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.ump.UserMessagingPlatform
import com.norrora.ohioaddonmcpe.view.AppUpdateSuccessListener
import com.norrora.ohioaddonmcpe.view.MainActivity
import com.norrora.ohioaddonmcpe.view.SearchActivitytrikijo
import com.norrora.ohioaddonmcpe.view.UpdateInstallListener
import com.norrora.ohioaddonmcpe.view.privacypolice
import com.norrora.ohioaddonmcpe.view.term
import com.norrora.ohioaddonmcpe.view.adapter.ResourceListAdapter
import com.norrora.ohioaddonmcpe.view.tabs.BaseTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class MainActivityTest : AppTest() {
    /**
     * Keeps only fragments extending BaseTabFragment, so any other fragment in the manager is
     * skipped.
     */
    private fun tabs(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BaseTabFragment>()

    /** The start command: prints what the main screen shows and saves its screenshot. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startsOnMainScreen() {
        val activity = start(MainActivity::class.java)
        // The lists fill asynchronously, so this waits until the tab fragments exist and every one
        // has at least one item; isNotEmpty is needed because all is true on an empty list.
        waitFor { tabs(activity).isNotEmpty() && tabs(activity).all { it.adapter.itemCount > 0 } }
        val tabLayout = activity.binding.tabLayout
        // Reads the labels in tab order; the !! holds because getTabAt gives null only for an
        // index outside 0 until tabCount.
        val titles = List(tabLayout.tabCount) { tabLayout.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("Maps", "Skins", "Textures"), titles)
        // The first launch recorded is Robolectric's runtime-permission request, so the main
        // screen asks for permissions on start.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        println("Toolbar: ${activity.binding.mainTb.title}")
        println("Tabs: $titles")
        tabs(activity).forEach { tab ->
            val names = tab.adapter.snapshot().items.mapNotNull { ResourceListAdapter.dtoOf(it)?.name }
            println("${tab.getResourceType()}: $names")
        }
        // children is a lazy sequence and mapNotNull on it stays lazy, so each waitFor check below
        // re-reads the rows currently laid out.
        val thumbs = mapsList(activity).children.mapNotNull { it.findViewById<ImageView>(R.id.ivThumb) }
        // any() guards the check, since all() is true for an empty sequence; waiting for every
        // drawable keeps blank thumbnails out of the screenshot.
        waitFor { thumbs.any() && thumbs.all { it.drawable != null } }
        val view = activity.window.decorView
        // NATIVE graphics mode makes draw render real pixels; createBitmap throws if the decor
        // view has not been laid out to a non-zero size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect; the target folder must already
        // exist, or opening the stream throws.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/main-screen.png")
    }

    @Test
    fun titleComesFromTheConfigOnceFetched() {
        // The first start triggers the config fetch that stores APK_NAME; only a screen started
        // after that value is stored shows the fetched title.
        start(MainActivity::class.java)
        waitFor { GlobalContextApp.preferences().getString("APK_NAME") != null }
        assertEquals("Ohio Addons for MCPE", start(MainActivity::class.java).binding.mainTb.title)
    }

    @Test
    fun drawerItemsDoTheirJobs() {
        val activity = startMain()
        val menu = activity.binding.navigationview.menu
        // Drops the permission request and any other earlier launches, so each open() sees only
        // what its own menu item started.
        shadowOf(activity).clearNextStartedActivities()
        // Runs one drawer item, drains posted work, and returns the next started activity, or null
        // when the item started none.
        fun open(id: Int): Intent? {
            menu.performIdentifierAction(id, 0)
            settle()
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals("https://example.com/privacy", open(R.id.privacypolicy)!!.dataString)
        // The rate item starts no activity, so open gives null.
        assertEquals(null, open(R.id.rate))
        assertEquals(privacypolice::class.java.name, open(R.id.police)!!.component!!.className)
        assertEquals(term::class.java.name, open(R.id.term)!!.component!!.className)
        assertEquals(SearchActivitytrikijo::class.java.name, open(R.id.search)!!.component!!.className)
        // Share wraps its send intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        val text = open(R.id.share)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Ohio Addon MCPE") && text.contains("id=com.norrora.ohioaddonmcpe"))
        // Exit starts nothing; it only finishes the activity.
        open(R.id.exit)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacyAndTermsPagesShowTheirBundledFiles() {
        val police = start(privacypolice::class.java).findViewById<WebView>(R.id.webView)
        // The shadow WebView records the last URL passed to loadUrl, which shows that each page
        // loads its file from the app's assets.
        assertEquals("file:///android_asset/police.html", shadowOf(police).lastLoadedUrl)
        val terms = start(term::class.java).findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/terms.html", shadowOf(terms).lastLoadedUrl)
    }

    @Test
    fun secondBackPressWithinTwoSecondsExits() {
        val activity = start(MainActivity::class.java)
        // The first press only shows a toast and keeps the activity open; the second press comes
        // at once, inside the window the test name gives, and finishes it.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please Press Back"))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun consentFormShowsUntilConsentIsObtained() {
        val activity = startMain()
        // The consent form is a framework android.app.AlertDialog, not the AppCompat one, hence
        // this cast.
        val form = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(form.isShowing)
        // Clicking the positive button dismisses the dialog, and the form's dismiss listener
        // stores OBTAINED.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Exactly one framework dialog was ever shown, so once consent is stored the form is not
        // offered again.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is android.app.AlertDialog })
        // 3 is ConsentStatus.OBTAINED in the UMP classes under stubs.
        assertEquals(3, UserMessagingPlatform.getConsentInformation(activity).consentStatus)
    }

    @Test
    fun updateFlowStartsAndADownloadedUpdateAsksToRestart() {
        val activity = startMain()
        val updates = FakeAppUpdateManager(activity)
        // The fake must replace the manager before the listener runs, so that the activity's
        // update calls reach the fake.
        activity.appUpdateManager = updates
        // 2 is the available version code that the fake reports.
        updates.setUpdateAvailable(2)
        updates.appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(activity))
        settle()
        // The success listener chose the immediate flow, which the fake marks as visible.
        assertTrue(updates.isImmediateFlowVisible)
        // A second fake walks a flexible update through accept, download start and completion, so
        // its info reports a downloaded install.
        val downloaded = FakeAppUpdateManager(activity)
        activity.appUpdateManager = downloaded
        downloaded.setUpdateAvailable(2)
        downloaded.startUpdateFlowForResult(downloaded.appUpdateInfo.result, AppUpdateType.FLEXIBLE, activity, 0)
        downloaded.userAcceptsUpdate()
        downloaded.downloadStarts()
        downloaded.downloadCompletes()
        downloaded.appUpdateInfo.addOnSuccessListener(UpdateInstallListener(activity))
        settle()
        // The restart prompt is an AppCompat AlertDialog, unlike the consent form.
        val restart = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("RESTART", restart.getButton(DialogInterface.BUTTON_POSITIVE).text)
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The fake shows its install splash screen only once completeUpdate is called, so pressing
        // RESTART completed the update.
        assertTrue(downloaded.isInstallSplashScreenVisible)
    }

    @Test
    fun closedMainScreenNoLongerListensForUpdates() {
        // Built by hand rather than through start, so the test can drive the lifecycle through to
        // destroy.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val updates = FakeAppUpdateManager(screen.get())
        screen.get().appUpdateManager = updates
        // installStateListener is private, so reflection reads it; registering it on the fake lets
        // the test see whether destroy removes it.
        val listener = MainActivity::class.java.getDeclaredField("installStateListener").apply { isAccessible = true }
        updates.registerListener(listener.get(screen.get()) as InstallStateUpdatedListener)
        // After destroy, the fake's download progress must reach no listener of this screen; a
        // listener still registered would put up the restart dialog.
        screen.pause().stop().destroy()
        updates.setUpdateAvailable(2)
        updates.startUpdateFlowForResult(updates.appUpdateInfo.result, AppUpdateType.FLEXIBLE, screen.get(), 0)
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        settle()
        // No AppCompat AlertDialog was shown, so no restart prompt appeared after destroy.
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
    }

    @Test
    fun bannerGoesIntoItsContainerAndItsBackupWhenItFails() {
        val banner = start(MainActivity::class.java).binding.bannerAdContainer
        // The AdMob banner from the served config becomes the container's first child once it
        // loads.
        waitFor { banner.getChildAt(0) is AdView }
        // The override is set before the second start, so that screen reads the altered config;
        // without admob-banner the AdMob banner fails and the Audience Network banner takes its
        // place.
        overrides["ads.json"] = File("stubs/server/ads.json").readText().replace("admob-banner", "")
        val container = start(MainActivity::class.java).binding.bannerAdContainer
        waitFor { container.getChildAt(0) is com.facebook.ads.AdView }
    }
}
