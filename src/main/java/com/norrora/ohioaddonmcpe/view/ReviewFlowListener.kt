/*
 * Takes the result of a review info request and, if it succeeded, launches the in-app review flow
 * on the main activity with ReviewCompleteListener attached. A failed request only logs its
 * exception.
 */
package com.norrora.ohioaddonmcpe.view

import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

class ReviewFlowListener(
    private val mainActivity: MainActivity,
    private val reviewManager: ReviewManager
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            // The result is read only after isSuccessful is checked, because reading it from a
            // failed task throws.
            val reviewInfo: ReviewInfo = request.result
            reviewManager.launchReviewFlow(mainActivity, reviewInfo).addOnCompleteListener(ReviewCompleteListener)
        } else {
            Log.d("Errorreview: ", request.exception.toString())
            Log.d("review", "failed to load")
        }
    }
}
