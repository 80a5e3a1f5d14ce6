/*
 * Logs under the ads tag when a small native ad's video finishes playing.
 */
package com.norrora.ohioaddonmcpe.ads

import android.util.Log
import com.google.android.gms.ads.VideoController

class SmallVideoLifecycleCallbacks : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        Log.d("ADS_MANAGER", "Small native ad video ended")
    }
}
