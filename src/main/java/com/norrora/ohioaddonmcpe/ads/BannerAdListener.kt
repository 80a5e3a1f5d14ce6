/*
 * Handles load events for an AdMob banner shown in a FrameLayout. On success the AdMob view
 * replaces whatever the container holds. On failure it reads bannerBackup from the manager's ad
 * rule and compares it with the AdType names. If one matches, it builds that network's banner
 * (Facebook Audience Network, Unity, AppLovin MAX or ironSource) with the banner id from the
 * matching holder, swaps it into the container and starts the load. If nothing matches, the
 * failure changes nothing on screen.
 */
package com.norrora.ohioaddonmcpe.ads

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.AdSize
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.norrora.ohioaddonmcpe.model.AdType
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class BannerAdListener(
    private val adView: AdView,
    private val manager: AdManager,
    private val container: FrameLayout,
    private val activity: Activity
) : AdListener() {


    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        val rule = manager.adConfig.getAdRule()
        // A null rule leaves bannerBackup null, so no branch below matches and no backup is tried.
        val bannerBackup = rule?.bannerBackup

        // Fall back to the banner network configured as backup in the ad rule
        if (bannerBackup == AdType.Fan.name) {
            val adView = com.facebook.ads.AdView(
                manager.fanHolder.context,
                manager.fanHolder.adModel?.banner,
                AdSize.BANNER_HEIGHT_50
            )
            // The container is cleared before each addView so it holds exactly one banner view at
            // a time.
            container.removeAllViews()
            container.addView(adView, AdManager.layoutParams)
            adView.loadAd()

        } else if (bannerBackup == AdType.Unity.name) {

            val adView = BannerView(
                activity, manager.unityHolder.adModel?.banner, UnityBannerSize.getDynamicSize(
                    manager.unityHolder.context
                )
            )
            container.removeAllViews()
            container.addView(adView, AdManager.layoutParams)
            adView.load()
        } else if (bannerBackup == AdType.ApplovinMax.name) {
            val adView = MaxAdView(manager.maxHolder.adModel?.banner, activity)
            // The adaptive size is in dp, so it is converted to pixels before it becomes the
            // view's fixed height.
            val adaptiveSize = MaxAdFormat.BANNER.getAdaptiveSize(activity)
            val heightPx = AppLovinSdkUtils.dpToPx(activity, adaptiveSize.height)
            adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
            adView.setExtraParameter("adaptive_banner", "true")
            container.removeAllViews()
            // No layout params are passed here because the MAX view already got its own full-width
            // ones above.
            container.addView(adView)
            adView.loadAd()
        } else if (bannerBackup == AdType.IronSource.name) {
            val adView = IronSource.createBanner(activity, ISBannerSize.BANNER)
            // ironSource is initialised for the BANNER unit before loadBanner is called on the
            // view that was already created.
            IronSource.init(activity,manager.ironSourceHolder.adModel?.banner,IronSource.AD_UNIT.BANNER)
            container.removeAllViews()
            container.addView(adView)
            IronSource.loadBanner(adView)
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Clearing first also removes a placeholder or a view from an earlier load, so the AdMob
        // banner is the only child.
        container.removeAllViews()
        container.addView(adView, AdManager.layoutParams)
    }
}
