/*
 * Casts its untyped target on each call. moveItem treats it as a RecyclerView adapter, and apply
 * forwards values to it as a TypedParseFunction.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.functions.Function

import java.util.Collections

import ua.renlalix.ap24v6.services.parking.TypedParseFunction

class ListMoveCallback(val target: Any) : Function<Any?, Any?> {
    /**
     * Moves one item by adjacent swaps and keeps the order of the rest: from 1 to 3 turns
     * [a,b,c,d] into [a,c,d,b]. When from equals to, nothing is swapped but notifyItemMoved still
     * runs.
     */
    fun moveItem(data: ArrayList<Any>, from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        (target as RecyclerView.Adapter<*>).notifyItemMoved(from, to)
    }

    override fun apply(value: Any): Any? = (target as TypedParseFunction).invoke(value)
}
