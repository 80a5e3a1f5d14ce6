/*
 * Checks the ad manager's setup and its backup ads under Robolectric, with the main screen started
 * against the local content server. Tests switch the backup rule by passing a copied config to
 * setAds. They then feed a load failure straight into a listener and check which network's view
 * ends up in the container.
 */
package com.norrora.ohioaddonmcpe

import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.norrora.ohioaddonmcpe.ads.BackupAdListener
import com.norrora.ohioaddonmcpe.ads.BannerAdListener
import com.norrora.ohioaddonmcpe.ads.NativeAdListener
import com.norrora.ohioaddonmcpe.databinding.ItemNativeCardBinding
import com.norrora.ohioaddonmcpe.model.AdRule
import com.unity3d.services.banners.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AdsTest : AppTest() {
    /**
     * One failure object, reused to trigger every listener's backup path.
     */
    private val failure = LoadAdError(3, "No fill", "stand-in")

    /**
     * Keeps the loaded config and replaces only its banner and native backup rule.
     */
    private fun useRule(banner: String?, native: String?) = GlobalContextApp.adManager().run {
        setAds(adConfig.copy(rule = AdRule(banner, native)))
    }

    @Test
    fun startSetsEveryNetworkAndLoadsTheFullScreenAds() {
        val activity = startMain()
        val manager = GlobalContextApp.adManager()
        // Every network holder takes its banner value from the same loaded config, in the order
        // listed.
        assertEquals(listOf("fan-banner", "max-banner", "unity-banner", "ironsource-key"),
            listOf(manager.fanHolder, manager.maxHolder, manager.unityHolder, manager.ironSourceHolder).map { it.adModel?.banner })
        val shown = mutableListOf<Boolean>()
        manager.showInterstitial(activity, activity.supportFragmentManager, false, true, false) { shown += it }
        manager.show(activity, activity.supportFragmentManager, false, true, false) { shown += it }
        // The two show calls report true and then false twice. The rewarded callback comes later,
        // so the test waits for a fourth entry.
        assertEquals(listOf(true, false, false), shown)
        manager.showRewardedAd(activity, activity.supportFragmentManager) { rewarded: Boolean -> shown += rewarded }
        waitFor { shown.size == 4 }
        assertEquals(true, shown[3])
    }

    @Test
    fun failedBannerIsReplacedByTheRuleBackup() {
        val activity = startMain()
        val manager = GlobalContextApp.adManager()
        val container = FrameLayout(activity)
        mapOf("Fan" to com.facebook.ads.AdView::class.java, "Unity" to BannerView::class.java,
            "ApplovinMax" to MaxAdView::class.java, "IronSource" to IronSourceBannerLayout::class.java).forEach { (network, type) ->
            useRule(network, null)
            // A new AdMob listener fails on each round, so the container holds only the backup for
            // the current rule.
            BannerAdListener(AdView(activity), manager, container, activity).onAdFailedToLoad(failure)
            settle()
            assertTrue(network, type.isInstance(container.getChildAt(0)) && container.childCount == 1)
            // The backup view itself holds exactly one child.
            assertEquals(network, 1, (container.getChildAt(0) as FrameLayout).childCount)
        }
        useRule("None", null)
        BannerAdListener(AdView(activity), manager, container, activity).onAdFailedToLoad(failure)
        // With the rule None, the IronSource banner from the last round is still the first child.
        assertTrue(container.getChildAt(0) is IronSourceBannerLayout)
    }

    @Test
    fun failedNativeAdIsReplacedByTheRuleBackup() {
        val activity = startMain()
        val manager = GlobalContextApp.adManager()
        mapOf("Fan" to NativeAdView::class.java, "ApplovinMax" to MaxNativeAdView::class.java).forEach { (network, type) ->
            useRule(null, network)
            val detail = FrameLayout(activity)
            // The same rule backs both the detail container, where the backup is wrapped in a
            // CardView, and a list card.
            BackupAdListener(manager, detail, activity).onAdFailedToLoad(failure)
            val binding = ItemNativeCardBinding.inflate(activity.layoutInflater, null, false)
            NativeAdListener(manager, binding, activity).onAdFailedToLoad(failure)
            settle()
            assertTrue(network, type.isInstance((detail.getChildAt(0) as CardView).getChildAt(0)))
            assertTrue(network, type.isInstance(binding.card.getChildAt(0)))
        }
    }
}
