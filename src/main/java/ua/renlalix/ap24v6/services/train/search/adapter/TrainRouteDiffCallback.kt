/*
 * Tells RecyclerView's diffing which search rows (trains, route variants, the search-with-changes
 * button, other-dates items) stay the same row, whether their contents changed, and what partial
 * update to send. areItemsTheSame pairs rows, areContentsTheSame is asked only for paired rows,
 * and getChangePayload builds a Bundle only when a price-loader flag flipped, so price cells can
 * be refreshed without a full rebind.
 */
package ua.renlalix.ap24v6.services.train.search.adapter

import android.os.Bundle

import ua.renlalix.core.base.BaseDiffCallback

import ua.renlalix.ap24v6.services.train.models.ButtonSearchWithChanges
import ua.renlalix.ap24v6.services.train.models.OtherDatesSearchItem
import ua.renlalix.ap24v6.services.train.models.RouteVariant
import ua.renlalix.ap24v6.services.train.models.TrainBean

/**
 * useAnimation is copied into every payload Bundle under payload_use_animation.
 */
class TrainRouteDiffCallback(
    oldList: List<SearchItem?>,
    newList: List<SearchItem?>,
    val useAnimation: Boolean
) : BaseDiffCallback(oldList, newList) {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        // Positions outside either list, or null entries, never pair, so DiffUtil treats them as a
        // removal plus an insertion.
        if (oldItem == null || newItem == null) return false
        // Any pairing not listed, including two different row types or two other-dates items,
        // counts as the same row, and its contents then decide whether it is rebound.
        return when {
            oldItem is ButtonSearchWithChanges && newItem is ButtonSearchWithChanges ->
                oldItem.state == newItem.state
            // A train is the same item by its hash, a route variant by its id; a flip of the
            // price-loader flag changes their contents, which getChangePayload turns into a payload.
            oldItem is TrainBean && newItem is TrainBean ->
                oldItem.trainHash == newItem.trainHash
            oldItem is RouteVariant && newItem is RouteVariant ->
                oldItem.variantId == newItem.variantId
            else -> true
        }
    }

    /**
     * Trains and route variants compare only their price-loader flag, so a change in any other
     * field of an already paired row is not rebound; mixed or unlisted types return false and are
     * always rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        if (oldItem == null || newItem == null) return false
        return when {
            oldItem is TrainBean && newItem is TrainBean ->
                oldItem.showPriceLoaderForZeroPrice == newItem.showPriceLoaderForZeroPrice
            oldItem is RouteVariant && newItem is RouteVariant ->
                oldItem.showPriceLoader == newItem.showPriceLoader
            oldItem is ButtonSearchWithChanges && newItem is ButtonSearchWithChanges ->
                true
            oldItem is OtherDatesSearchItem && newItem is OtherDatesSearchItem ->
                oldItem.toStation == newItem.toStation &&
                    oldItem.fromStation == newItem.fromStation &&
                    oldItem.directOnly == newItem.directOnly &&
                    oldItem.withChanges == newItem.withChanges
            else -> false
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        if (oldItem == null || newItem == null) return null
        return when {
            oldItem is TrainBean && newItem is TrainBean ->
                if (oldItem.showPriceLoaderForZeroPrice != newItem.showPriceLoaderForZeroPrice)
                    Bundle().apply {
                        // indexes of the car types that still have no price
                        putIntegerArrayList("payload_update_price", ArrayList<Int>().apply {
                            // Uses the old item's car types; for example hasPrice values true,
                            // false, false give [1, 2], and null carTypes give an empty list.
                            for ((index, value) in (oldItem.carTypes ?: emptyList()).withIndex()) {
                                if (!value.hasPrice) add(index)
                            }
                        })
                        putBoolean("payload_use_animation", useAnimation)
                    }
                else null
            oldItem is RouteVariant && newItem is RouteVariant ->
                if (oldItem.showPriceLoader != newItem.showPriceLoader)
                    Bundle().apply {
                        putBoolean("payload_update_price_extended_route", true)
                        putBoolean("payload_use_animation", useAnimation)
                    }
                else null
            else -> null
        }
    }
}
