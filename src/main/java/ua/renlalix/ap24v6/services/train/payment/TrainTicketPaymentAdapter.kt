/*
 * Fills one payment-screen row per ticket of a single one-way order. Each row shows the
 * passenger's surname and name, the wagon and seat, the wagon type name, a price and service
 * icons. The order is held in ordersDetail. Every bind reads the ticket at the row's position
 * together with the order-wide wagon data and transportations.
 */
package ua.renlalix.ap24v6.services.train.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.math.RoundingMode
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsPaymentTicketAdapterRowBinding
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.core.logger.LoggerFactory

internal class TrainTicketPaymentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the adapter is attached or notified, because getItemCount reads it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ordersDetail: TrainTicketsBookingOneWayBean.OrdersDetail

    override fun getItemCount(): Int = ordersDetail.tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TrainTicketsPaymentTicketAdapterRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // Holder fields are filled by layout slot: priceView gets the wagon-and-seat text,
        // dateView the wagon type, timeView the price, and detailsContainer the service icons.
        return PaymentViewHolder(binding.root).apply {
            context = parent.context
            titleView = binding.tvFullName
            priceView = binding.tvSeat
            dateView = binding.tvSeatType
            timeView = binding.tvTicketPrice
            detailsContainer = binding.llServices
            actionsLayout = binding.llSevicesContainer
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PaymentViewHolder
        val values = this.ordersDetail
        val ticket = values.tickets[position]

        val name = "${ticket.passenger.surname} ${ticket.passenger.name}"
        viewHolder.titleView.text = name

        viewHolder.context.run {
            val seat =
                "${getString(R.string.train_ticket_payment_ticket_wagon_label)} ${values.car.number}, " +
                    "${getString(R.string.train_ticket_payment_ticket_place_label)} ${ticket.seat.number}"
            viewHolder.priceView.text = seat

            val seatType = "${values.car.type.name}"
            viewHolder.dateView.text = seatType
            calculateTicketPrice(ticket, values)
            val ticketPrice = calculateTicketPrice(ticket, values).toString()
            viewHolder.timeView.text = "$ticketPrice ${getString(R.string.currency_uah)}"

            // Included services come from the ticket itself. Optional ones are this ticket's
            // transportations, turned into Service entries with the transportation type id, an
            // empty name and required = false.
            val includedServices = ticket.services
            val optionalServices = values.transportations
                ?.filter { it.ticketId == ticket.id }
                ?.map {
                    TrainTicketsArchivePackBean.Order.Ticket.Service(
                        id = it.type.id,
                        name = "",
                        required = false
                    )
                }

            // A null transportations list gives no optional services instead of failing.
            val allServices = optionalServices ?: emptyList()

            addServiceIcons(
                context = this,
                servicesContainer = viewHolder.detailsContainer,
                trainServices = includedServices,
                ticketServices = allServices
            )

            // This check runs after addServiceIcons has filled detailsContainer; with five or more
            // children the surrounding layout switches to vertical.
            if (viewHolder.detailsContainer.childCount > 4) {
                viewHolder.actionsLayout.orientation = LinearLayout.VERTICAL
            }
        }
    }

    companion object {
        /**
         * The price is the ticket price plus every transportation whose ticketId matches the
         * ticket.
         */
        private fun calculateTicketPrice(
            ticket: TrainTicketsArchivePackBean.Order.Ticket,
            ordersDetail: TrainTicketsBookingOneWayBean.OrdersDetail
        ): Double {
            var ticketPrice = ticket.price.toDouble() + 0.0

            ordersDetail.transportations?.let { services ->
                val relevantServices = services.filter { it.ticketId == ticket.id }
                relevantServices.forEach { service ->
                    ticketPrice += service.price.toDouble()
                }
            }

            // The sum is rounded to two places with HALF_EVEN through its decimal string: 250.0
            // plus a 35.125 service gives 285.125, which becomes 285.12 because the kept digit 2
            // is even. BigDecimal rejects strings such as NaN or Infinity; in that case the error
            // is logged and 0.0 is returned.
            val price: String = ticketPrice.toString()
            return try {
                val bigDecimal = BigDecimal(price)
                bigDecimal.setScale(2, RoundingMode.HALF_EVEN).toDouble()
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
                0.0
            }
        }
    }
}
