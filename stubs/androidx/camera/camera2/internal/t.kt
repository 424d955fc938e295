// Stands in for an R8-merged lambda class of the app (a kind and two captured values): a Play review flow's
// completion step, the handle of a tooltip's touch overlay, and the request of the cards' Google Pay states.
package androidx.camera.camera2.internal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.tapandpay.CardGooglePayInfo

class t(private val kind: Int, private val a: Any?, private val b: Any?) : OnCompleteListener<ReviewInfo>,
    SingleOnSubscribe<List<CardGooglePayInfo>> {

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

    /** Kind 28: asks the bank for the Google Pay states of the cards of wallet account a on device b (retried on errors). */
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: SingleEmitter<List<CardGooglePayInfo>>) {
        if (kind != 28) throw UnsupportedOperationException("kind $kind")
        GooglePayManager.fetchGooglePayCards(0, emitter as SingleEmitter<Any>, a as String?, b as String?)
    }
}
