// Stand-in for Google Mobile Ads app-open ads (not served here): type only, nothing loads it.
package com.google.android.gms.ads.appopen

import com.google.android.gms.ads.LoadAdError

/**
 * Has no load or show, unlike the SDK's AppOpenAd.
 */
class AppOpenAd private constructor() {
    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(adError: LoadAdError) {}
    }
}
