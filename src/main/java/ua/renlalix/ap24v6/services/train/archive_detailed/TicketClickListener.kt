/*
 * Opens the archive ticket pager when a ticket row or its ticket icon is tapped. onClick takes the
 * order and listener from the adapter and casts the listener to
 * TrainTicketsArchiveDetailedFragment. It then navigates with TrainTicketsArchiveTicketArgs
 * carrying the order, the ticket position and the fragment's isDownloadAllowed flag. Each value of
 * model leads to this same navigation.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketArgs
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.core.navigation.navigateDefaults

class TicketClickListener(
    private val adapter: PassengerTicketsAdapter,
    private val ticket: Int,
    private val model: Int,
): View.OnClickListener {

    override fun onClick(v: View) {

        when(model) {
            0 -> {
                val order = adapter.order
                // The cast throws ClassCastException if the adapter was given any other
                // DetailedArchiveListener.
                val listener = adapter.ticketListener as TrainTicketsArchiveDetailedFragment
                X3.b(listener).navigateDefaults(
                    Train.archive_ticket_pager,
                    TrainTicketsArchiveTicketArgs(order, ticket, listener.isDownloadAllowed))
            }
            else -> {
                val order = adapter.order
                val listener = adapter.ticketListener as TrainTicketsArchiveDetailedFragment
                X3.b(listener).navigateDefaults(
                    Train.archive_ticket_pager,
                    TrainTicketsArchiveTicketArgs(order, ticket, listener.isDownloadAllowed))
            }
        }
    }
}
