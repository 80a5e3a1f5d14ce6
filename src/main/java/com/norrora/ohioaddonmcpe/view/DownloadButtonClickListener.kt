/*
 * Handles a tap on the detail screen's download button by showing a cancelable reward prompt. The
 * Watch button hands off to RewardAdClickListener, while No or cancelling the prompt goes to
 * DownloadCancelListener.
 */
package com.norrora.ohioaddonmcpe.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.norrora.ohioaddonmcpe.R

class DownloadButtonClickListener(private val detailActivity: Detailendtrikijo) : View.OnClickListener {
    override fun onClick(v: View?) {
        val alertDialogBuilder = AlertDialog.Builder(detailActivity).apply {
            setCancelable(true)
            setTitle(detailActivity.getString(R.string.reward_download))
            setIcon(R.drawable.gift)
            setMessage(detailActivity.getString(R.string.reward_download1))
            setNegativeButton("No", DownloadCancelListener(detailActivity))
            // Choosing Watch does not restore the button here, so what happens next depends on the
            // rewarded ad result handled in RewardAdClickListener.
            setPositiveButton(detailActivity.getString(R.string.watch), RewardAdClickListener(detailActivity))
            setOnCancelListener(DownloadCancelListener(detailActivity))
        }
        alertDialogBuilder.show()
        // Hidden once the dialog is up; shown again when "No" is picked or the dialog is cancelled.
        detailActivity.binding.btnDownload.visibility = View.INVISIBLE
    }
}
