/*
 * Starts a drag of its row as soon as a finger goes down on the drag handle, through the
 * fragment's swipeHelper. With no drag handler or no swipeHelper, the press does nothing.
 */
package ua.renlalix.ap24v6.currencyexchange.adapter

import android.view.MotionEvent
import android.view.View
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeFragment

class DragStartTouchListener(
    val holder: CurrencyViewHolder
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val dragHandler = holder.dragHandler
            if (dragHandler != null) {
                (dragHandler as CurrencyExchangeFragment).swipeHelper?.startDrag(holder)
            }
        }
        // Returning false leaves the event unconsumed for further handling.
        return false
    }
}
