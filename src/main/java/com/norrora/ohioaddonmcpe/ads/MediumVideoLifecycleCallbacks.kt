/*
 * Logs under the ads tag when a medium native ad's video finishes playing.
 */
package com.norrora.ohioaddonmcpe.ads

import android.util.Log
import com.google.android.gms.ads.VideoController

class MediumVideoLifecycleCallbacks : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        Log.d("ADS_MANAGER", "Medium native ad video ended")
    }
}
