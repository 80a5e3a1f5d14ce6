/*
 * Any button of the update dialog completes the downloaded update. appUpdateManager must be set
 * when this runs, or the call throws.
 */
package com.norrora.ohioaddonmcpe.view

import android.content.DialogInterface

class UpdateDialogListener(
    private val mainActivity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        mainActivity.appUpdateManager!!.completeUpdate()
    }
}
