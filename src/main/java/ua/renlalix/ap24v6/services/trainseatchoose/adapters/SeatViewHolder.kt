/*
 * Holds a seat row's seat text, price text and delete icon, looked up once when the holder is
 * created, together with the seat dialog given by whoever creates it.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.trainseatchoose.BuySeatsDialog

class SeatViewHolder(view: View, val listener: BuySeatsDialog): RecyclerView.ViewHolder(view) {
    val seatText: TextView = itemView.findViewById(R.id.tvSeat)
    val priceText: TextView = itemView.findViewById(R.id.tvPrice)
    val deleteIcon: ImageView = itemView.findViewById(R.id.ivDelete)
    companion object {
        // The only view type defined here, so rows that use this holder share type 0.
        const val viewType = 0
    }
}
