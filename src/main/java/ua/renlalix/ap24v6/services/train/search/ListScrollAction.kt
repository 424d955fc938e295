/*
 * Runs one scroll on the train tickets list and then disposes the subscription held in
 * disposableRef, so each instance acts on only one update. Mode 0 smooth-scrolls toward the end,
 * and any other mode jumps to the top. SearchStateObserver creates it with 0 for its mode 3 and
 * with 1 for its mode 4.
 */
package ua.renlalix.ap24v6.services.train.search

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.C
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class ListScrollAction(
    val fragment: TrainTicketsSearchFragment,
    val disposableRef: Ref.ObjectRef<Disposable?>,
    val mode: Int
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        when (mode) {
            /*Smooth scroll to the end of the list*/
            0 -> {
                val smoothScroller = C(fragment.requireView().context, 1)
                smoothScroller.targetPosition = fragment.adapter.itemCount
                (fragment.binding?.rvTrainTickets?.layoutManager as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
                disposableRef.element?.dispose()
            }
            /*Jump back to the top of the list*/
            else -> {
                fragment.binding?.rvTrainTickets?.scrollToPosition(0)
                disposableRef.element?.dispose()
            }
        }
    }
}
