/*
 * Lists selectable parking durations in hours as rounded tiles and highlights the tile at
 * selectedPosition with the primary color and white text. The hours list is built once, when the
 * adapter is created. A spacing decoration is created lazily and attached when the adapter joins a
 * RecyclerView that has no decorations yet. Binding reads both the hour and the selection through
 * the holder's adapter and its adapter position.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.ap24v6.services.mobipay.ActionDispatcher
import ua.renlalix.ap24v6.qr.GridSpacingItemDecoration
import ua.renlalix.core.utils.createShapeRoundedCorners
import ua.renlalix.pbthemes.ThemeUtilsPb

class HourAdapter : RecyclerView.Adapter<ParkingPlaceViewHolder>() {
    /**
     * The sequence starts at 1, and each next hour comes from the dispatcher applied to the
     * previous one. It ends at the first null, so the function has to return null at some point
     * for toList to finish.
     */
    val hours = generateSequence(1) { ActionDispatcher(16).invoke(it) as Int? }.toList()
    private val decoration by lazy(LambdaDispatcher(this, 27))
    /**
     * The first tile is selected by default. Changing this value only moves the highlight after
     * the rows are bound again.
     */
    var selectedPosition: Int = 0
    var onItemSelected: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return hours.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // the decoration is added only once per RecyclerView
        if (recyclerView.itemDecorationCount == 0)
            recyclerView.addItemDecoration(decoration as GridSpacingItemDecoration)
    }

    override fun onBindViewHolder(holder: ParkingPlaceViewHolder, position: Int) {
        val adapter = holder.adapter
        val hour = adapter.hours[holder.adapterPosition]
        val view = holder.itemView
        val nameText = view.findViewById<AppCompatTextView>(R.id.tvName)
        // The hour chooses the plural form and also fills the format. A value of 1 may use a
        // different quantity string than 5, depending on the locale's plural rules.
        nameText.text = view.context.resources.getQuantityString(R.plurals.plurals_hour_format, hour, hour)
        val isSelected = adapter.selectedPosition == holder.adapterPosition
        val drawable = if (isSelected) {
            view.context.createShapeRoundedCorners(R.attr.pb_primaryColor_attr, 16)
        } else {
            view.context.createShapeRoundedCorners(dynamic.components.R.attr.pb_backgroundCardColor_attr, 16)
        }
        view.background = drawable
        nameText.setTextColor(
            ThemeUtilsPb.getColorByAttr(
                nameText.context,
                if (isSelected) R.attr.pb_white_themeless else R.attr.pb_secondaryTextColor_attr
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParkingPlaceViewHolder {
        return ParkingPlaceViewHolder(
            this,
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_time_duration,
                    parent,
                    false
                )
        )
    }

}
