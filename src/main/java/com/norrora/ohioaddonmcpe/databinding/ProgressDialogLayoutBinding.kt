/*
 * Inflates the progress dialog's layout with no parent and keeps its root view.
 */
package com.norrora.ohioaddonmcpe.databinding

import android.view.LayoutInflater
import android.view.View
import com.norrora.ohioaddonmcpe.R

class ProgressDialogLayoutBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater) =
            ProgressDialogLayoutBinding(inflater.inflate(R.layout.progress_dialog_layout, null, false))
    }
}
