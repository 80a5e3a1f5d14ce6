// Stand-in for AppLovin MAX banners (not served here): a placeholder banner, no network.
package com.applovin.mediation.ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.loadPlaceholder

class MaxAdView(private val adUnitId: String?, activity: Activity) : FrameLayout(activity) {
    /**
     * Discarded here; the SDK applies extra parameters to its requests.
     */
    fun setExtraParameter(key: String, value: String) = Unit
    fun loadAd() = loadPlaceholder(adUnitId)
}
