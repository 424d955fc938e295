// Stands in for an R8-merged lambda class of the app (a kind and two captured values): a Play review flow's
// completion step, and the handle of a tooltip's touch overlay.
package androidx.camera.camera2.internal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class t(private val kind: Int, private val a: Any?, private val b: Any?) : OnCompleteListener<ReviewInfo> {

    /** Kind 29: once the review flow is granted, the review form is launched over the activity. */
    override fun onComplete(task: Task<ReviewInfo>) {
        if (kind != 29) throw UnsupportedOperationException("kind $kind")
        if (task.isSuccessful) {
            (a as ReviewManager).launchReviewFlow(b as Activity, task.result)
        }
    }

    /** Kind 25: the tooltip's full-screen overlay view is taken off the decor view. */
    fun release() {
        if (kind != 25) throw UnsupportedOperationException("kind $kind")
        (a as ViewGroup).removeView(b as View)
    }
}
