package com.norrora.ohioaddonmcpe.view

import android.content.DialogInterface
import android.view.View

/**
 * Restores the download button that DownloadButtonClickListener hid when the prompt opened.
 */
class DownloadCancelListener(private val detailActivity: Detailendtrikijo) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        detailActivity.binding.btnDownload.visibility = View.VISIBLE
    }
}
