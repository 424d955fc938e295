/*
 * Binds a list row of type ORDER to an ArchivePackViewHolder, showing a summary of an archived
 * train order. Binding clears the holder's content layout and inflates one route row for each
 * distinct train number. It then fills the header fields from the first train and the ticket count
 * and price from the whole order. Highlight colours depend on two checks together: the last
 * train's arrival must still be ahead, and some ticket must have state 4. Three click targets
 * share ArchiveOrderClickListener and differ only by the code passed to it.
 */
package ua.renlalix.ap24v6.services.train.archive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsArchivePackAdapterRowBinding
import ua.renlalix.ap24v6.services.train.models.TrainTicketsRouteSearchBean
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.core.utils.changeTint
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.setTextColorFromAttr
import ua.renlalix.core.utils.show

class TrainTicketsArchivePackAdapter(val listener: ItemClickListener) :
    AdapterDelegate<List<ListItem>>() {
    /**
     * Only ORDER rows reach this delegate, so the cast in onBindViewHolder depends on every ORDER
     * item being an Order instance.
     */
    override fun isForViewType(
        items: List<ListItem>,
        position: Int,
    ): Boolean = items[position].type == RowType.ORDER

    override fun onBindViewHolder(
        items: List<ListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // A holder of any other type is left unbound.
        if (holder is ArchivePackViewHolder) {
            val order = items[position] as TrainTicketsArchivePackBean.Order
            // first() throws on an order with no trains.
            val firstTrain = order.trains.first()

            // Recycled holders still hold the previous order's route rows, so without this clear
            // they would pile up on each bind.
            holder.contentLayout.removeAllViews()

            // Trains that share a number produce a single route row, and distinctBy keeps the
            // first one.
            order.trains.distinctBy { it.number }.forEach { train ->
                val isActive = order.isActive
                val trainI: View =
                    LayoutInflater.from(holder.context).inflate(R.layout.train_tickets_archive_trains_rout_layout, null)
                val trainNumberView: TextView = trainI.findViewById<View>(R.id.tvTrainNumber) as TextView
                val stationsView = trainI.findViewById<View>(R.id.vTrainStations) as TrainStationsView

                trainNumberView.text = train.number
                stationsView.setStations(
                    train.departureStation.name ?: "",
                    train.arrivalStation.name ?: "",
                )

                // The category badge is shown and tinted only when getCategoryNameUI returns text,
                // and is otherwise gone.
                with(trainI.findViewById<TextView>(R.id.tvCategoryName)) {
                    val categoryUI = TrainTicketsRouteSearchBean.getCategoryNameUI(train.category)
                    if (categoryUI != null) {
                        text = categoryUI
                        show()
                        // The tint is applied only when the badge has a background drawable.
                        background?.changeTint(R.attr.pb_secondaryColor_attr, holder.context)
                    } else {
                        gone()
                    }
                }

                trainNumberView.setTextColorFromAttr(
                    if (isActive) {
                        R.attr.pb_primaryTextColor_attr
                    } else {
                        R.attr.pb_secondaryTextColor_attr
                    },
                )
                holder.contentLayout.addView(trainI)
            }

            // dateView and amountView get the first train's arrival date and time, while titleView
            // and subtitleView below get its departure.
            holder.dateView.run { text = ArchivePackViewHolder.formatDate(firstTrain.passengerArrivalDate, "dd.MM.yyyy") }
            holder.amountView.run { text = ArchivePackViewHolder.formatDate(firstTrain.passengerArrivalDate, "HH:mm") }
            holder.titleView.run { text = ArchivePackViewHolder.formatDate(firstTrain.passengerDepartureDate, "dd.MM.yyyy") }
            holder.subtitleView.run { text = ArchivePackViewHolder.formatDate(firstTrain.passengerDepartureDate, "HH:mm") }
            holder.statusView.run {
                // A travelTime of 135 is split into 2 and 15 for the duration format, and a null
                // travelTime becomes 0, so 0 and 0 are passed.
                val travelTime = firstTrain.travelTime.orZero()
                text =
                    holder.context.getString(
                        R.string.train_trip_duration_date_format,
                        travelTime / 60,
                        travelTime % 60,
                    )
            }
            holder.detailView.run { text = firstTrain.passengerDepartureStation.name }
            holder.actionView.run { text = firstTrain.passengerArrivalStation.name }

            val hasElectronicTicket = order.tickets.any { it.isElectronic }
            // Visibility follows whether any ticket in the order is electronic.
            holder.ticketIconView.run { show(hasElectronicTicket) }
            holder.ticketNumberView.run {
                // The count both selects the plural form and fills its placeholder.
                text = holder.context.resources.getQuantityString(
                    R.plurals.train_ticket_archive_tickets_count,
                    order.tickets.size,
                    order.tickets.size,
                )
            }
            holder.ticketDateView.run {
                text = "${order.price} ${holder.context.getString(R.string.currency_uah)}"
            }

            val currentDate = Date()
            // the arrival date may come in either of two formats
            val arrivalDate =
                with(order.trains.last().passengerArrivalDate) {
                    // The second pattern is tried only when the first throws ParseException, and
                    // any other exception from the first attempt yields the current time.
                    try {
                        SimpleDateFormat("dd.MM.yyyy HH:mm").parse(this)!!
                    } catch (e: ParseException) {
                        SimpleDateFormat("yyyy-MM-dd HH:mm").parse(this)!!
                    } catch (e: Exception) {
                        Date()
                    }
                }

            // This is non-empty exactly when at least one ticket has state 4.
            val ticketIdsIsConfirmed = listOf(4).filter { id -> order.tickets.find { id == it.state } != null }
            // Both conditions must hold: now is before the last train's arrival, and some ticket
            // has state 4.
            val isConfirmed = currentDate.before(arrivalDate) && ticketIdsIsConfirmed.isNotEmpty()

            val textColor = if (isConfirmed) R.attr.pb_primaryTextColor_attr else R.attr.pb_secondaryTextColor_attr
            val textAction = if (isConfirmed) R.attr.pb_primaryColor_attr else R.attr.pb_secondaryTextColor_attr

            holder.amountView.setTextColorFromAttr(textColor)
            holder.subtitleView.setTextColorFromAttr(textColor)
            holder.ticketDateView.setTextColorFromAttr(textAction)
            holder.ticketIconView.changeTint(textAction)

            // The codes 0, 1 and 2 tell the shared listener which of the card, ticket icon or QR
            // layout was tapped.
            holder.cardView.setOnClickListener(ArchiveOrderClickListener(holder, order, 0))

            holder.ticketIconView.setOnClickListener(
                ArchiveOrderClickListener(
                    holder,
                    order,
                    1,
                ),
            )

            holder.qrLayout.setOnClickListener(ArchiveOrderClickListener(holder, order, 2))
        }
    }

    /**
     * The row binding is inflated without attaching, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ArchivePackViewHolder(
            TrainTicketsArchivePackAdapterRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            listener = listener,
        )
}
