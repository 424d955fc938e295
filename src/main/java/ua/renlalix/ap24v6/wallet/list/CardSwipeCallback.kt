package ua.renlalix.ap24v6.wallet.list

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.K
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.wallet.helpers.WalletActionListener
import ua.renlalix.ap24v6.wallet.helpers.WalletItemHelper
import ua.renlalix.core.utils.getDpToPx

class CardSwipeCallback(
    val cardsAdapter: WalletItemHelper, // Wallet adapter
    val scrollView: NestedScrollView?,
    val swipeEnabled: Boolean
) : K() {
    // Rectangles reused on every h() call
    val visibleRect: Rect = Rect()
    val hitRect: Rect = Rect()
    val childRect: Rect = Rect()
    /**
     * Auto-scroll distance for each draw call during a drag: 36dp, converted to pixels once.
     */
    val scrollStep = 36.getDpToPx()

    override fun a(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Do not support drag-n'-drop if there's only one card
        if (!hasMultipleCards()) return

        // Otherwise, notify the ViewHolder
        if (viewHolder is WalletActionListener) {
            viewHolder.onDragStart()
        }
    }

    override fun d(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Dragging needs at least two items, unless the list allows it anyway.
        return if (cardsAdapter.getItems().size > 1 || swipeEnabled) {
            // Drag flags: UP | DOWN | START | END
            3342336
        } else {
            0
        }
    }

    override fun f(): Boolean = hasMultipleCards()

    override fun g(): Boolean = hasMultipleCards()

    override fun i(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        // Absolute positions are used, so the item moves from the dragged holder's slot to the
        // target's slot.
        cardsAdapter.moveItem(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
    }

    override fun j(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Do not support drag-n'-drop if there's only one card; 0 is the idle state
        if (!hasMultipleCards() || actionState == 0) return

        // Otherwise, notify the ViewHolder
        if (viewHolder is WalletActionListener) viewHolder.onDragEnd()
    }

    override fun h(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.absoluteAdapterPosition
        // The vertical offset is clamped so the first item cannot be drawn above the top and the
        // last child cannot be drawn below the bottom. For example, position 0 with dY -30 is
        // drawn at 0.
        val dYFixed = when {
            (position == 0 && dY < 0) -> 0f
            position == recyclerView.childCount - 1 && dY > 0 -> 0f
            else -> dY
        }
        super.h(canvas, recyclerView, viewHolder, dX, dYFixed, actionState, isCurrentlyActive)

        recyclerView.getLocalVisibleRect(visibleRect)
        recyclerView.getHitRect(hitRect)
        // The adapter position is used as the child index; when there is no child at that index,
        // auto-scroll is skipped.
        recyclerView.getChildAt(position)?.let { child ->
            //auto scroll when new card on top or bottom
            child.getLocalVisibleRect(childRect)
            // The raw dY is used here, not dYFixed, so auto-scroll can still fire when the drawn
            // offset was clamped.
            val childPosition = Rect(
                0,
                child.top + dY.toInt(),
                child.right,
                child.bottom + dY.toInt()
            )
            // Scrolls only when the dragged card has left the visible area but is still inside the
            // list bounds. It moves up by scrollStep if the card's top is at or above the visible
            // top, and down otherwise.
            if (!visibleRect.contains(childPosition) && hitRect.contains(childPosition)) {
                // Scroll to new card
                scrollView?.smoothScrollBy(
                    dX.toInt(),
                    if (childPosition.top <= visibleRect.top) -scrollStep else scrollStep
                )
            }
        }
    }

    override fun k(viewHolder: RecyclerView.ViewHolder) {
        cardsAdapter.removeItem(viewHolder.absoluteAdapterPosition)
    }

    fun hasMultipleCards() = cardsAdapter.getItems().size > 1
}
