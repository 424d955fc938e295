/*
 * Holds the four views of one city row, looked up once when the holder is created so binding does
 * not search the view tree again.
 */
package ua.renlalix.ap24v6.services.parking.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R

class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup is assigned to a non-null type, so an inflated layout missing any of these ids
     * fails here with an exception.
     */
    val clickableLayout: View = itemView.findViewById(R.id.layoutClickable)
    val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    val iconView: ImageView = itemView.findViewById(R.id.ivIcon)
    val checkIconView: ImageView = itemView.findViewById(R.id.ivCheckIcon)
}
