/*
 * RecyclerView adapter that lists optional baggage entries, each with a checkbox, a description
 * and a UAH price. Check state is written straight into the BaggageBean objects held by
 * optionalBaggage. After each click, the total is recomputed with getCheckedSum and the hashes of
 * the checked entries are collected, and both are pushed to their listeners. Binding restores each
 * checkbox from its bean, so recycled rows show the model's state.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import lib.ui.theme.ResourceCompat
import ua.renlalix.ap24.beta.AttrIds
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.apcore.components.TextSumView
import ua.renlalix.ap24.beta.modules.tickets.air.order_data.OrderDataModel
import ua.renlalix.ap24.beta.modules.tickets.air.utils.getCheckedSum
import ua.renlalix.ap24.beta.utils.CurrencyUtils

class BaggageAdapter(
    val optionalBaggage: OrderDataModel.OptionalBaggage?,
    val baggageSumListener: BaggageSumListener? = null,
    val baggageHashListListener: BaggageHashListener? = null
) : RecyclerView.Adapter<BaggageAdapter.ViewHolder>() {

    /**
     * A null optionalBaggage or a null baggage list gives zero rows.
     */
    override fun getItemCount(): Int = optionalBaggage?.baggage?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(optionalBaggage?.baggage?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.optional_baggage_cost, parent, false)
        return ViewHolder(view)
    }

    /**
     * Inner so the click handler can reach the adapter's optionalBaggage and listeners.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Replaced on every bind, so the click listener attached once in init always writes to the
         * row's current bean.
         */
        private var baggage: OrderDataModel.OptionalBaggage.BaggageBean? = null

        val tvSum: TextSumView = view.findViewById<TextSumView>(ViewIds.priceBaggage)!!

        init {
            // A click listener rather than a checked-change listener, so setting isChecked in bind
            // does not trigger updates.
            view.findViewById<AppCompatCheckBox>(ViewIds.typeTicket)!!.setOnClickListener {
                val checkBox = it as CheckBox
                baggage?.isCheck = checkBox.isChecked
                baggageSumListener?.updateSum(optionalBaggage.getCheckedSum())

                // For example, with three entries where the second and third are checked, this
                // passes their two hashes in list order.
                baggageHashListListener?.updateHash(
                    ArrayList(optionalBaggage
                        ?.baggage
                        ?.filter { it.isCheck }
                        ?.map { it.hash }
                        ?.toList())
                )
            }


            // The currency label is fixed to UAH, lowercased with the default locale, and set once
            // per holder rather than per bind.
            val ccy: String = CurrencyUtils.getCurrencyName("UAH").lowercase(Locale.getDefault())
            tvSum.setCcy(ccy)
            tvSum.setTextColorCcy(
                ResourceCompat.getAttrColor(
                    view.context,
                    AttrIds.pb_hintTextColor_attr
                )
            )
        }

        fun bind(baggage: OrderDataModel.OptionalBaggage.BaggageBean?) {
            this.baggage = baggage
            view.findViewById<TextView>(ViewIds.tvDescription)!!.text = baggage?.description

            // A null bean or a null isCheck shows as unchecked.
            view.findViewById<AppCompatCheckBox>(ViewIds.typeTicket)!!.isChecked = baggage?.isCheck ?: false

            tvSum.setSum(baggage?.amount.toString())

        }

    }
}
