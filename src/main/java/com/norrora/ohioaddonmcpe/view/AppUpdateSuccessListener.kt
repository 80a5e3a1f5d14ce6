/*
 * Handles the answer to an app update info query. When an update is available and the immediate
 * type is allowed, it starts the immediate update flow on the main activity using the activity's
 * request code. It then queries the update info again and passes it to UpdateInstallListener.
 */
package com.norrora.ohioaddonmcpe.view

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

class AppUpdateSuccessListener(private val mainActivity: MainActivity) :
    OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(updateInfo: AppUpdateInfo) {
        // Both checks must pass, so no update, or an update that only allows the flexible type,
        // leaves this method doing nothing.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            try {
                mainActivity.appUpdateManager?.startUpdateFlowForResult(
                    updateInfo,
                    AppUpdateType.IMMEDIATE,
                    mainActivity,
                    mainActivity.requestCode
                )
                mainActivity.appUpdateManager!!.appUpdateInfo.addOnSuccessListener(UpdateInstallListener(mainActivity))
            } catch (e: IntentSender.SendIntentException) {
                // A failed launch is only printed, and the follow-up install status query is
                // skipped.
                e.printStackTrace()
            }

        }
    }
}
