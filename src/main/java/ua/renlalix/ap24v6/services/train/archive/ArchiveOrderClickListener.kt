/*
 * Handles a tap on one archived train order, choosing the action from the kind passed in. Kinds 0
 * and 1 open the order detail screen with an ArchiveOrderRef built from the order and an empty
 * string. Any other kind opens the ticket pager at the first ticket, or shows a snackbar when the
 * order has no tickets. Every branch casts the holder's listener to TrainTicketsArchiveFragment
 * and navigates through X3.b applied to that fragment.
 */
package ua.renlalix.ap24v6.services.train.archive

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.archive_detailed.ArchiveOrderRef
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketArgs
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.snackbar.SnackbarMessage

/**
 * Order and kind are fixed at construction, so every click on the same instance takes the same
 * branch.
 */
class ArchiveOrderClickListener(private val holder: ArchivePackViewHolder, private val order: TrainTicketsArchivePackBean.Order, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (kind) {
                0-> {
                    // Kinds 0 and 1 run identical code, so both reach the same detail screen.
                    X3.b(holder.listener as TrainTicketsArchiveFragment).navigate(Train.archive_detail, ArchiveOrderRef(order, ""))
                    }
                1-> {
                    X3.b(holder.listener as TrainTicketsArchiveFragment).navigate(Train.archive_detail, ArchiveOrderRef(order, ""))
                    }
                else-> {
                        // This cast throws ClassCastException if the holder was built with any
                        // other ItemClickListener implementation.
                        val fragment = holder.listener as TrainTicketsArchiveFragment
                        // The pager opens at index 0, so an empty ticket list would leave it
                        // nothing to show; that case gets a message instead.
                        if (order.tickets.isNotEmpty()) {
                            X3.b(fragment).navigate(
                                Train.archive_ticket_pager,
                                TrainTicketsArchiveTicketArgs(order, 0, false)
                            )
                        } else {
                            val message = SnackbarMessage(fragment.getString(R.string.train_archive_no_ticket))
                            // The snackbar is attached to the fragment's root view, which
                            // requireView throws for if the view no longer exists.
                            fragment.snackbar(fragment.requireView(), message)
                        }
                }

            }
    }
}
