package com.norrora.ohioaddonmcpe.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.appopen.AppOpenAd
import com.norrora.ohioaddonmcpe.App

/**
 * Serves as the activity lifecycle callback object, but every activity callback below has an empty
 * body, so activity transitions trigger no work here.
 */
class AppOpenAds(val app: App) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    var adUnitId: String = ""
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.  */
    var loadTime: Long = 0
    /**
     * The companion property is shared by every AppOpenAds instance, so it acts as one app-wide
     * flag.
     */
    companion object {
        /** Whether an app open ad is currently being shown.  */
        var adShowing = false
    }
    /** Check if ad exists and can be shown.  */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && System.currentTimeMillis() - loadTime < 3600000L

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}


}
