// Stand-in for Play's in-app review: the request succeeds, the flow is a plain dialog.
package com.google.android.play.core.review

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.google.android.gms.tasks.Task

object ReviewManagerFactory {
    fun create(context: Context) = ReviewManager()
}

class ReviewInfo

class ReviewManager {
    fun requestReviewFlow() = Task(ReviewInfo())

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) {
        AlertDialog.Builder(activity).setMessage("Rate this app").show()
    }
}
