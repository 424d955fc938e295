/*
 * Shows a fixed list of orders, one row per order, built from each order's first train. Each row
 * shows the train number, stations, departure and arrival date and time, duration and category
 * badge. It also shows a transit line: the gap between the previous order's first-train arrival
 * and this order's first-train departure. The row's nested RecyclerView gets a new
 * PassengerTicketsAdapter for the order, which shares ticketListener.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveDetailedAdapterRowBinding
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsRouteSearchBean
import ua.renlalix.ap24v6.services.train.parseDateTime
import ua.renlalix.core.utils.addVerticalMarginItemDecoration
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show
import unnamed.StringHelpers

class TrainTicketsArchiveDetailedAdapter(
    val list: List<TrainTicketsArchivePackBean.Order>,
    val ticketListener: DetailedArchiveListener,
) : RecyclerView.Adapter<ArchiveDetailedRowHolder>() {
    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ArchiveDetailedRowHolder =
        ArchiveDetailedRowHolder(
            TrainTicketsArchiveDetailedAdapterRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            parent.context,
        )

    override fun onBindViewHolder(holder: ArchiveDetailedRowHolder, position: Int) {
        val order = list[position]
        val firstTrain = order.trains.first()

        holder.ticketsTitle.text = firstTrain.number ?: ""

        holder.stationsView.setStations(
            firstTrain.departureStation.name ?: "",
            firstTrain.arrivalStation.name ?: "",
        )
        // priceText and seatsText get the arrival date and time, while dateText and durationText
        // get the departure date and time.
        holder.priceText.text = ArchiveDetailedRowHolder.formatDate(firstTrain.passengerArrivalDate, "dd.MM.yyyy")
        holder.seatsText.text = ArchiveDetailedRowHolder.formatDate(firstTrain.passengerArrivalDate, "HH:mm")
        holder.dateText.text = ArchiveDetailedRowHolder.formatDate(firstTrain.passengerDepartureDate, "dd.MM.yyyy")
        holder.durationText.text = ArchiveDetailedRowHolder.formatDate(firstTrain.passengerDepartureDate, "HH:mm")

        // A travelTime of 95 gives 1 and 35, and null counts as 0.
        val travelTime = firstTrain.travelTime.orZero()
        holder.carrierText.text =
            holder.context.getString(
                R.string.train_trip_duration_date_format,
                travelTime / 60,
                travelTime % 60,
            )
        holder.routeText.text = firstTrain.passengerDepartureStation.name
        holder.passengersText.text = firstTrain.passengerArrivalStation.name
        // The badge is hidden when the category has no display name.
        holder.statusText.apply {
            val text = TrainTicketsRouteSearchBean.getCategoryNameUI(firstTrain.category)
            this.text = text
            show(text != null)
        }

        val verticalMargin = getDpToPx(16)
        // The decoration stays on a recycled holder, so adding it on every bind would stack the
        // margins.
        if (holder.recyclerView.itemDecorationCount == 0) {
            holder.recyclerView.addVerticalMarginItemDecoration(verticalMargin)
        }
        // Only rows after the first have a previous order to measure transit from.
        holder.detailsLayout.show(position > 0)
        val transits = holder.context.getString(R.string.train_tickets_transit)
        // time between the arrival of the previous order and the departure of this one
        val firstTime = list[maxOf(position - 1, 0)].trains.first().passengerArrivalDate.parseDateTime()
        val lastTime = order.trains.first().passengerDepartureDate.parseDateTime()
        // Milliseconds; negative when this departure precedes the previous arrival.
        val diff = lastTime.time - firstTime.time
        // toMinutes truncates toward zero, so 90 seconds counts as 1 minute.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)

        // arrival holds whole hours and departure the remaining minutes. For example, 145 minutes
        // gives 2 and 25 and uses the hours-and-minutes format. 40 minutes gives 0 and 40 and uses
        // the minutes-only format, as does -30, which gives 0 and -30.
        val arrival = minutes / 60
        val departure = minutes % 60
        val value =
            when {
                arrival > 0 ->
                    holder.context.getString(R.string.train_trip_duration_date_format, arrival, departure)
                else ->
                    holder.context.getString(
                        R.string.train_trip_duration_date_format_only_minutues,
                        departure,
                    )
            }

        holder.totalText.text =
            StringHelpers.concatThree(
                transits,
                ": ",
                value,
            )

        // Each bind creates a fresh nested adapter for this order's tickets.
        holder.recyclerView.adapter = PassengerTicketsAdapter(order, ticketListener)
    }
}
