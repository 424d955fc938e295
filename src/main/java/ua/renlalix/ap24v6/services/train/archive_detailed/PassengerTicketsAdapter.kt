/*
 * Binds one row per ticket of an order into a RecyclerView. Each row shows the passenger, wagon
 * and seat, and a status styled by ticket state. It also shows icons for booked services and
 * transportations, and loading or detail views chosen by the order state. The adapter reads only
 * the order it was built with. TicketClickListener reads order and ticketListener back from this
 * adapter when a row or its ticket icon is tapped. The status icon gets a click dispatcher and a
 * context menu from TicketContextMenuListener.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n5
import java.util.Date
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveDetailedPassengerAdapterRowBinding
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.train.archive.TicketStatus
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order
import ua.renlalix.ap24v6.services.train.parseDateTime
import ua.renlalix.ap24v6.services.train.payment.addServiceIcons
import ua.renlalix.core.utils.changeTint
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

/**
 * ticketListener must be a TrainTicketsArchiveDetailedFragment, because TicketClickListener casts
 * it to that type on every click.
 */
class PassengerTicketsAdapter(val order: Order, val ticketListener: DetailedArchiveListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TrainTicketsArchiveDetailedPassengerAdapterRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PassengerRowHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PassengerRowHolder. The position
        // indexes order.tickets directly, matching getItemCount.
        holder as PassengerRowHolder
        val ticket = order.tickets[position]

        holder.trainNumber.setText("${ticket.passenger.surname} ${ticket.passenger.name}")

        // Builds text such as "<wagon label> 5, <place label> 12". With no car the wagon number is
        // empty, which leaves two spaces before the comma.
        val header = with(holder.context) {
            val wagonLabel = getString(R.string.train_ticket_payment_ticket_wagon_label)
            val wagonNumber = ticket.car?.number ?: ""
            val placeLabel = getString(R.string.train_ticket_payment_ticket_place_label)
            val placeNumber = ticket.seat.number

            "$wagonLabel $wagonNumber, $placeLabel $placeNumber"
        }

        holder.departureTime.setText(header)
        // The car type's name goes in this view; with no car the text is empty.
        holder.arrivalTime.text = (if(ticket.car != null) ticket.car?.type?.name else "").toString()

        with(holder.statusIcon) {
            setOnClickListener(DispatchingClickListener(holder, 11))
            setOnCreateContextMenuListener(TicketContextMenuListener(holder, ticket, this@PassengerTicketsAdapter))
        }

        // The two destructured values go to applyStateStyle as the status text resource and the
        // status colour attribute. State 4 gets the primary text colour and hint tint, while 5, 7,
        // 8, 11, 12 and 14 get the secondary colour and divider tint. Any other state skips the
        // styling call.
        val (first, second) = n5.a(ticket.state)
        when(ticket.state) {
            4 ->  applyStateStyle(holder, first, second, R.attr.pb_primaryTextColor_attr,   R.attr.pb_hintTextColor_attr)
            11 -> applyStateStyle(holder, first, second, R.attr.pb_secondaryTextColor_attr, R.attr.pb_dividerColor_attr)
            12 -> applyStateStyle(holder, first, second, R.attr.pb_secondaryTextColor_attr, R.attr.pb_dividerColor_attr)
            7, 8 -> applyStateStyle(holder, first,second, R.attr.pb_secondaryTextColor_attr, R.attr.pb_dividerColor_attr)
            5 -> applyStateStyle(holder, first,second, R.attr.pb_secondaryTextColor_attr, R.attr.pb_dividerColor_attr)
            14 -> applyStateStyle(holder, first,second, R.attr.pb_secondaryTextColor_attr, R.attr.pb_dividerColor_attr)
        }

        with(holder.ticketIcon) {
            // INVISIBLE rather than GONE keeps the icon's space, so rows of non-electronic tickets
            // keep the same layout.
            visibility = if (ticket.isElectronic) View.VISIBLE else View.INVISIBLE
        }

        // The card and the ticket icon both pass the row position as the ticket index; only the
        // third argument differs.
        holder.cardView.setOnClickListener(TicketClickListener(this, position, 0))
        holder.ticketIcon.setOnClickListener(TicketClickListener(this, position, 1))

        // Services are copied with the flag false. Transportations are kept only when their
        // ticketId equals this ticket's id; a missing type id becomes 0 and a missing name an
        // empty string. Either list is null when its source is null.
        val services = ticket.services?.map{ Order.Ticket.Service(it.id, it.name, false)}?.let(::ArrayList)
        val transpo = order.transportations?.filter{ it?.ticketId == ticket.id}
            ?.map{ Order.Ticket.Service(it?.type?.id.orZero(), it?.type?.name ?: "", false) }
            ?.let(::ArrayList)
        val container = holder.passengerInfoLayout
        addServiceIcons(holder.context, container, services, transpo)
        // More than four icons, for example five, stack the actions vertically; four or fewer keep
        // them in one row.
        if(container.childCount > 4)  holder.actionsLayout.orientation = LinearLayout.VERTICAL
        else holder.actionsLayout.orientation = LinearLayout.HORIZONTAL

        // A ticket stays active until the passenger's arrival, unless it is in state 5 or 7
        val now = Date()
        // first() needs at least one train in the order and throws NoSuchElementException when
        // trains is empty.
        val isInfuture = now.before(order.trains.first().passengerArrivalDate.parseDateTime())
        val isNotEmitOrReturn = ticket.state !in listOf(5, 7)
        val isTicketActive = isInfuture && isNotEmitOrReturn

        // Example: an arrival still ahead with state 8 gives the hint colour here and clears the
        // ticket-icon filter below. State 5, or an arrival already past, gives both icons the
        // divider colour.
        holder.statusIcon.setColorFilter(
            ThemeUtilsPb.getColorByAttr(holder.statusIcon.context, if (isTicketActive) R.attr.pb_hintTextColor_attr else R.attr.pb_dividerColor_attr),
            PorterDuff.Mode.SRC_IN
        )

        if (!isTicketActive)  holder.ticketIcon.setColorFilter(
            ThemeUtilsPb.getColorByAttr(holder.statusIcon.context, R.attr.pb_dividerColor_attr),
            PorterDuff.Mode.SRC_IN
        )
        else holder.ticketIcon.clearColorFilter()

        // BUYING shows the progress and hides details, and BOUGHT does the reverse. TIMEOUT hides
        // the progress but keeps its space, ERROR hides both, and null leaves both as they were.
        when (order.state) {
            TicketStatus.BUYING -> {
                holder.loadingProgress.apply {
                    show()
                }
                holder.detailsLayout.gone()
            }
            TicketStatus.BOUGHT -> {
                holder.loadingProgress.apply { gone() }
                holder.detailsLayout.apply { show() }
            }
            TicketStatus.TIMEOUT -> {
                holder.loadingProgress.apply {
                    visibility = View.INVISIBLE
                }
                holder.detailsLayout.gone()
            }
            TicketStatus.ERROR -> {
                holder.loadingProgress.apply { gone() }
                holder.detailsLayout.gone()
            }
            null -> {}
        }
    }

    /**
     * Sets the status text and its colour, the passenger-name colour and the ticket-icon tint,
     * resolving each theme attribute against the holder's context.
     */
    private fun applyStateStyle(holder: PassengerRowHolder, infoTextRes: Int, statusColorAttr: Int, mainColorAttr: Int, hintColorAttr: Int) {
        with(holder) {
            statusText.setText(context.getString(infoTextRes))
            statusText.setTextColor(ThemeUtilsPb.getColorByAttr(context, statusColorAttr))
            trainNumber.setTextColor(ThemeUtilsPb.getColorByAttr(context, mainColorAttr))
            ticketIcon.changeTint(hintColorAttr)
        }
    }

    override fun getItemCount(): Int { return order.tickets.size }

    /**
     * Clears the status icon's long-click listener before the holder is reused for another
     * position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as PassengerRowHolder
        holder.statusIcon.setOnLongClickListener(null)
        super.onViewRecycled(holder)
    }
}
