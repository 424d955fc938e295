/*
 * Looks up each order row's views once, when the holder is made, so binding only fills them; the
 * context serves string lookups.
 */
package ua.renlalix.ap24v6.services.train.payment

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.search.TrainStationsView

class OrderViewHolder(
    val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val orderTimeView = itemView.findViewById<View>(R.id.tvOrderTime) as TextView
    val trainNumberView = itemView.findViewById<View>(R.id.tvTrainNumber) as TextView
    val stationsView = itemView.findViewById<View>(R.id.vTrainStations) as TrainStationsView
    /**
     * The order's passengers are shown in this nested list, which the payment adapter gives a
     * fresh adapter on every bind.
     */
    val passengersView = itemView.findViewById<View>(R.id.rvOrderPassengers) as RecyclerView
}
