// Stand-in for Unity Ads banners (not served here): a placeholder banner, no network.
package com.unity3d.services.banners

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.loadPlaceholder

class UnityBannerSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic fun getDynamicSize(context: Context) =
            context.resources.displayMetrics.let { UnityBannerSize((it.widthPixels / it.density).toInt(), 50) }
    }
}

class BannerView(activity: Activity, private val placementId: String?, size: UnityBannerSize) : FrameLayout(activity) {
    fun load() = loadPlaceholder(placementId)
}
