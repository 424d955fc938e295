/*
 * Drives drag-to-reorder of currency rows: g() reports dragEnabled, f() always answers false, and
 * d() returns one fixed flag value. When i() is called with two holders, it moves the entry in the
 * fragment adapter's data list and notifies the move. j() styles the held row when a non-zero
 * action state begins, and a() undoes that styling along with the row's translation and elevation.
 * adapterRef must be the CurrencyExchangeFragment, since i() casts to it.
 */
package ua.renlalix.ap24v6.currencyexchange.adapter

import androidx.recyclerview.widget.K
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.R
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeFragment
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class ItemDragCallback(
    val adapterRef: ExchangeItemMarker
) : K() {

    /**
     * Read through g(). It is false by default, so nothing reports enabled until it is set to
     * true.
     */
    var dragEnabled = false

    override fun d(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        // Packed movement flags: vertical drag, no swipe.
        return 196608
    }

    override fun i(
        recyclerView: RecyclerView,
        current: ViewHolder,
        target: ViewHolder
    ) {
        // The list is changed before notifying so the adapter's data matches the moved rows. For
        // example, moving from 0 to 2 in [A, B, C] removes A to give [B, C], then inserts it at 2
        // to give [B, C, A].
        val fromPosition = current.adapterPosition
        val toPosition = target.adapterPosition

        with(adapterRef as CurrencyExchangeFragment) {
            currencyAdapter.data.apply {
                add(toPosition, removeAt(fromPosition))
            }
            // Any move enables the save button of the rates host screen.
            currencyAdapter.notifyItemMoved(fromPosition, toPosition)
            (parentFragment as? ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment)?.binding?.saveButton?.setDisabled(
                false
            )
        }
    }

    override fun f() = false

    override fun g(): Boolean = dragEnabled

    override fun j(viewHolder: ViewHolder?, actionState: Int) {
        // A zero state makes no change. Otherwise the row hides its divider and takes the
        // foreground color.
        if (actionState != 0) {
            (viewHolder as? ExchangeHeaderMarker)?.apply {
                val holder = this as CurrencyViewHolder
                holder.divider.invisible()
                holder.container.setBackgroundColor(
                    ThemeUtilsPb.getColorByAttr(
                        holder.container.context,
                        ua.renlalix.ap24.R.attr.pb_foregroundColor_attr
                    )
                )
            }
        }
    }

    override fun a(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ) {
        val view = viewHolder.itemView

        // A previous elevation saved as a Float under this tag is put back and the tag is cleared.
        // The translations are then zeroed so the row sits at its slot.
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            androidx.core.view.ViewCompat.setElevation(view, tag)
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null)
        view.translationX = 0f
        view.translationY = 0f

        (viewHolder as? ExchangeHeaderMarker)?.apply {
            val holder = this as CurrencyViewHolder
            holder.divider.show()
            holder.container.setBackgroundColor(
                ThemeUtilsPb.getColorByAttr(
                    holder.container.context,
                    ua.renlalix.ap24.R.attr.pb_backgroundColor_attr
                )
            )
        }
    }

    override fun k(viewHolder: ViewHolder) {
    }

}
