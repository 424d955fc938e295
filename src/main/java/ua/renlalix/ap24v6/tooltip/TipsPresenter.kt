/*
 * Shows a TipsView as a full-screen overlay on the activity's decor view and fades it away on
 * dismissal. Dismissal also runs when the observed lifecycle is destroyed. show registers a
 * one-shot pre-draw listener that places the tip, then fades the overlay in over 230 ms as it is
 * attached. dismiss hides the target and starts a 230 ms fade-out whose listener is given the
 * decor view and the overlay.
 */
package ua.renlalix.ap24v6.tooltip

import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlin.jvm.internal.Ref

import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction

class TipsPresenter(
    private val host: FragmentActivity,
    val tipsView: TipsView
) : LifecycleObserver {
    companion object {
        /**
         * One flag shared by every presenter in the process. show skips the overlay while it is
         * true, and dismiss returns early while it is true.
         */
        var shown = false
    }

    fun show(onShown: (() -> Unit) -> Unit) {
        if (!shown) {
            val systemPreDrawListener = Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener>()
                .also { it.element = AnchorPreDrawListener(this, it) }
            tipsView.viewTreeObserver.addOnPreDrawListener(systemPreDrawListener.element)
            // The overlay starts fully transparent, so the 230 ms animation fades it in as it is
            // attached.
            tipsView.alpha = 0f
            val decor = host.window.decorView as ViewGroup
            tipsView.animate().alpha(1f).setDuration(230).start()
            decor.addView(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // onShown is called even when the overlay was skipped; it receives a function it may call
        // later.
        onShown { CaseInvoker(this, 20).invoke() }
    }

    /**
     * Runs on ON_DESTROY once TipsViewBuilder has registered this presenter; it can also be called
     * directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dismiss() {
        if (shown) return

        val tv = tipsView
        tv.tipTarget?.hide()

        val decor = host.window.decorView as ViewGroup
        tv
            .animate()
            .alpha(0f)
            .setDuration(230)
            .setListener(androidx.appcompat.widget.d(PaymentDeferredAction(8, decor, tv), 10))
    }

}
