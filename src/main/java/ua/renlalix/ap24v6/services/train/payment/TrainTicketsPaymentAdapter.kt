/*
 * Shows each booked order as a row with the departure time, train number, stations and a nested
 * passenger list. The items must be assigned before the RecyclerView asks for their count, and
 * every item must be an OrdersDetail, since binding casts without checking.
 */
package ua.renlalix.ap24v6.services.train.payment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.ap24v6.detail.ItemSpacingDecoration

class TrainTicketsPaymentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<Any>

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.train_tickets_payment_order_adapter_row, parent, false)
        return OrderViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OrderViewHolder
        val orderModel = items[position] as TrainTicketsBookingOneWayBean.OrdersDetail
        val departure = viewHolder.context.getString(R.string.train_ticket_payment_departure_prefix)
        val departureDate = orderModel.train.passengerDepartureDate
        // The departure time arrives as yyyy-MM-dd HH:mm and is shown as dd.MM.yyyy HH:mm after
        // the prefix; a string in any other shape makes parse throw ParseException, and the bind
        // fails.
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val timeStr = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            .format(inputFormat.parse(departureDate))

        viewHolder.orderTimeView.text = "$departure $timeStr"
        viewHolder.trainNumberView.text = orderModel.train.number
        viewHolder.stationsView.setStations(
            orderModel.train.passengerDepartureStation.name.orEmpty(),
            orderModel.train.passengerArrivalStation.name.orEmpty()
        )
        with(viewHolder.passengersView) {
            // Holders are reused, so the spacing decoration is added only on the first bind;
            // otherwise each rebind would stack one more.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    ItemSpacingDecoration(
                        24.getDpToPx(),
                        items.size
                    )
                )
            }
            adapter = TrainTicketPaymentAdapter().also { adapter ->
                adapter.ordersDetail = orderModel
            }
        }
    }
}
