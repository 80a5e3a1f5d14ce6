/*
 * Logs a debug message when the review flow task completes, whatever its outcome.
 */
package com.norrora.ohioaddonmcpe.view

import android.util.Log
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

object ReviewCompleteListener : OnCompleteListener<Void> {
    override fun onComplete(p0: Task<Void>) {
        Log.d("review", "sukses")
    }
}
