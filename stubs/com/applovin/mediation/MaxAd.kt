// Stand-in for AppLovin MAX core types (not served here): ad, error and banner format.
package com.applovin.mediation

import android.app.Activity
import com.applovin.sdk.AppLovinSdkUtils

interface MaxAd

class MaxError(val message: String)

enum class MaxAdFormat {
    BANNER;

    /**
     * The height is fixed at 50, unlike the SDK's adaptive height.
     */
    fun getAdaptiveSize(activity: Activity) = activity.resources.displayMetrics
        .let { AppLovinSdkUtils.Size((it.widthPixels / it.density).toInt(), 50) }
}
