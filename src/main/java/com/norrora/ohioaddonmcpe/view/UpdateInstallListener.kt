/*
 * Reads the fetched update info and asks the main activity to show its update dialog only when the
 * install status is DOWNLOADED. Every other status does nothing.
 */
package com.norrora.ohioaddonmcpe.view

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.tasks.OnSuccessListener

class UpdateInstallListener(
    private val mainActivity: MainActivity
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(installState: AppUpdateInfo) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            mainActivity.showUpdateDialog()
        }
    }
}
