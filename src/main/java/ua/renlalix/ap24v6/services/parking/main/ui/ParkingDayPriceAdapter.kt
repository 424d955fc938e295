/*
 * Renders one row per entry in days, showing a day label with its working hours and the price per
 * hour. A null entry stands for all other time and shows two fixed strings instead. Assigning days
 * does not refresh the list, so callers must notify the adapter themselves.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.parking.main.model.CommissionData

class ParkingDayPriceAdapter : RecyclerView.Adapter<DayPriceViewHolder>() {

    var isLoaded = false
    var days = ArrayList<CommissionData?>()

    override fun getItemCount() = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayPriceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_parking_day_price, parent, false)
        return DayPriceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayPriceViewHolder, position: Int) {
        val context = holder.day.context
        // Null entries are allowed in days and are handled by the first branch below.
        val day = this.days[position]
        when (day) {
            null -> {
                holder.day.setText(R.string.parking_other_time)
                holder.price.setText(R.string.parking_other_time_free)
            }
            else -> {
                // daysOfTheWeekId: 1 = Monday ... 6 = Saturday, anything else = Sunday
                val dayName = context.getString(
                    when (day.daysOfTheWeekId.toInt()) {
                        1 -> R.string.parking_monday
                        2 -> R.string.parking_tuesday
                        3 -> R.string.parking_wensday
                        4 -> R.string.parking_thursday
                        5 -> R.string.parking_friday
                        // Saturday and Sunday use the short map strings, while the weekdays use
                        // the parking labels.
                        6 -> R.string.map_saturday_short
                        else -> R.string.map_sunday_short
                    }
                )
                val timeWork = context.getString(R.string.parking_time_work)
                // The resource format string gets timeStart and then timeEnd, and the day name is
                // joined to it with one space.
                holder.day.text = dayName + " " + String.format(timeWork, day.timeStart, day.timeEnd)
                val pricePerHour = context.getString(R.string.parking_price_hour)
                // costPerHour is the only argument passed to the price format string.
                holder.price.text = String.format(pricePerHour, day.costPerHour)
            }
        }

    }
}
