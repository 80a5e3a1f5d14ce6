// Stand-in for IronSource mediation (not served here): placeholder banners once init got a valid app key.
package com.ironsource.mediationsdk

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.loadPlaceholder

/**
 * Init only stores the app key and ignores the ad units, which IronSource would initialize.
 */
object IronSource {
    enum class AD_UNIT { BANNER }
    private var appKey: String? = null
    fun init(activity: Activity, appKey: String?, vararg adUnits: AD_UNIT) { this.appKey = appKey }
    fun onPause(activity: Activity) = Unit
    fun onResume(activity: Activity) = Unit
    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity)
    fun loadBanner(banner: IronSourceBannerLayout) = banner.loadPlaceholder(appKey)
}

class ISBannerSize private constructor() { companion object { @JvmField val BANNER = ISBannerSize() } }

class IronSourceBannerLayout(context: Context) : FrameLayout(context)
