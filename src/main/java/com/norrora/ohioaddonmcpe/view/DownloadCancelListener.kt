package com.norrora.ohioaddonmcpe.view

import android.content.DialogInterface
import android.view.View

/**
 * Restores the download button that DownloadButtonClickListener hid when the prompt opened, on
 * "No" or when the prompt is cancelled.
 */
class DownloadCancelListener(private val detailActivity: Detailendtrikijo) : DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        detailActivity.binding.btnDownload.visibility = View.VISIBLE
    }

    override fun onCancel(p0: DialogInterface?) = onClick(p0, DialogInterface.BUTTON_NEGATIVE)
}
