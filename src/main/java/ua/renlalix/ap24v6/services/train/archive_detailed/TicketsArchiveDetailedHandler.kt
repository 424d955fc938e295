/*
 * Applies one kind of screen update to the archive detailed fragment, chosen by branch, with data
 * whose type depends on that branch. Branches fill the order list, show errors, set the toolbar
 * subtitle and render ticket code rows. Others react to purchase status, refresh the list, open
 * the ticket pager, add a pass to Google Pay, leave the screen, offer a file, or show a message by
 * string resource. Binding and view lookups use safe calls, so those steps are skipped when the
 * view is gone. Branches 7 and 8 instead call requireContext or requireActivity.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.a4
import com.google.android.gms.internal.mlkit_vision_text_common.J
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.services.train.archive.TicketStatus
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketArgs
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.addVerticalMarginItemDecoration
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

/**
 * Each instance serves one branch; ArchiveDetailedOpenAction, for example, observes
 * screenStateData with branch 1.
 */
class TicketsArchiveDetailedHandler(private val fragment: TrainTicketsArchiveDetailedFragment, private val branch: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when (branch) {
            0 -> {
                (data as List<TrainTicketsArchivePackBean.Order>).let { items ->
                    fragment.binding?.rv?.apply {
                        // Every list update replaces the adapter with a new one built from the
                        // fresh orders.
                        adapter = TrainTicketsArchiveDetailedAdapter(items, fragment)
                    }
                    // Checking the decoration count stops repeated updates from stacking another
                    // 16dp vertical margin.
                    if (fragment.binding?.rv?.itemDecorationCount == 0) {
                        fragment.binding?.rv?.addVerticalMarginItemDecoration(16.getDpToPx())
                    }
                }
            }
            1 -> {
                (data as TrainTicketDetailViewModel.ScreenState.Error).let { error ->
                    val snackbarMessage = SnackbarMessage(fragment.getMessageString(error.message))
                    fragment.view?.let {
                        fragment.snackbar(it, snackbarMessage, android.R.string.ok, buttonAction = {
                            fragment.handleErrorAction(error)
                        })
                    }
                }
            }

            2 -> {
                (data as Pair<String, String>).let { (title, subtitle) ->
                    val coordinator = fragment.toolbarCoordinator as? StandardToolbarCoordinator
                    // Without a StandardToolbarCoordinator or an attached context, the subtitle
                    // stays unchanged.
                    if (coordinator != null) {
                        fragment.context?.let { context ->
                            coordinator.subtitle(
                                J.a(
                                    context,
                                    title,
                                    subtitle,
                                    context.resources.getDimensionPixelSize(dynamic.components.R.dimen.p24_textSize_normal),
                                    ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr)
                                )
                            )
                        }
                    }
                }
            }

            3 -> {
                (data as Pair<Boolean, DetailedArchiveData>).let { (isVisible, codes) ->
                    fragment.binding?.llAlert?.show(isVisible)
                    fragment.binding?.llTicketCodeContainer?.show(isVisible)
                    // Each title is the ticket number label, a newline, and then codes.title or
                    // codes.date respectively.
                    fragment.binding?.tvTicketCode1Title?.text =
                        fragment.getString(R.string.train_tickets_ticket_number_title) + "\n" + codes.title
                    fragment.binding?.tvTicketCode2Title?.text =
                        fragment.getString(R.string.train_tickets_ticket_number_title) + "\n" + codes.date

                    // Clearing both lists first makes each update redraw the rows instead of
                    // appending to earlier ones.
                    fragment.binding?.llTicketCode1List?.removeAllViews()
                    fragment.binding?.llTicketCode2List?.removeAllViews()

                    // The first title is made visible only when orders has entries, and this
                    // branch never hides it.
                    if (!codes.orders.isNullOrEmpty()) {
                        fragment.binding?.tvTicketCode1Title?.show()
                        // Each element splits into seatInfo, code and number, and rows are
                        // numbered from 1. The third element gets row 3, labelled with the ticket
                        // number string, "3", and the seat title formatted from seatInfo.first,
                        // seatInfo.second and number.
                        codes.orders.forEachIndexed { index, (seatInfo, code, number) ->
                            fragment.binding?.llTicketCode1List?.addView(
                                fragment.addTicketCodeRow(
                                    index + 1,
                                    number,
                                    "${fragment.getString(R.string.train_tickets_ticket_number)}${index + 1} ${fragment.getString(R.string.buy_seat_title, seatInfo.first, seatInfo.second, number)}",
                                    code
                                )
                            )
                        }
                    }

                    if (!codes.tickets.isNullOrEmpty()) {
                        fragment.binding?.tvTicketCode2Title?.show()
                        // Uses the same row layout as the orders list, with its own numbering from
                        // 1.
                        codes.tickets.forEachIndexed { index, (seatInfo, code, number) ->
                            fragment.binding?.llTicketCode2List?.addView(
                                fragment.addTicketCodeRow(
                                    index + 1,
                                    number,
                                    "${fragment.getString(R.string.train_tickets_ticket_number)}${index + 1} ${fragment.getString(R.string.buy_seat_title, seatInfo.first, seatInfo.second, number)}",
                                    code
                                )
                            )
                        }
                    }
                }
            }

            // Branch 4 expects a nullable status, but null throws NoWhenBranchMatchedException.
            // Downloads are allowed for every status except ERROR.
            4 -> {
                (data as TicketStatus?).let { status ->
                    when (status) {
                            // BUYING allows downloads and shows a purchasing warning.
                            TicketStatus.BUYING -> {
                                fragment.isDownloadAllowed = true
                                fragment.showSnackbar(fragment.activity, R.string.train_tickets_archive_detailed_snackbar_purchasing_title, R.string.train_tickets_archive_detailed_snackbar_purchasing_message, R.attr.pb_warningColor_attr, R.drawable.ic_send)
                            }
                            TicketStatus.TIMEOUT -> {
                                fragment.isDownloadAllowed = true
                                // TIMEOUT dismisses the current helper snackbar before showing its
                                // own warning.
                                fragment.snackbarHelper?.dismiss()
                                fragment.showSnackbar(fragment.activity, R.string.train_tickets_archive_detailed_snackbar_timeout_title, R.string.train_tickets_archive_detailed_snackbar_timeout_message, R.attr.pb_warningColor_attr, R.drawable.ic_send)
                            }
                            TicketStatus.BOUGHT -> {
                                fragment.isDownloadAllowed = true

                                // An InAppReviewManager is created on first use and reused, then
                                // given the tickets_train service event.
                                if (a4.a == null) {
                                    a4.a = InAppReviewManager()
                                }
                                a4.a?.applyServiceEvent("tickets_train")
                                fragment.showSnackbar(fragment.activity, R.string.train_tickets_archive_detailed_tickets_have_bought, R.string.train_tickets_archive_detailed_snackbar_text2, R.attr.pb_successColor_attr, dynamic.components.R.drawable.ic_success_snackbar)
                            }
                            TicketStatus.ERROR -> {
                                // ERROR blocks downloads and calls screenReview after 1500 ms, but
                                // only if the view existed when the status arrived.
                                fragment.isDownloadAllowed = false
                                fragment.view?.postDelayed({
                                    fragment.screenReview()
                                }, 1500L)
                            }
                            null -> throw NoWhenBranchMatchedException()
                        }

                    // Only BOUGHT shows the button row; every other status hides it.
                    if (status == TicketStatus.BOUGHT) {
                            fragment.binding?.llButton?.show(true)
                    } else {
                            fragment.binding?.llButton?.show(false)
                    }
                    // The list is redrawn after isDownloadAllowed has been set for the new status.
                    fragment.binding?.rv?.adapter?.notifyDataSetChanged()
                }
            }

            5 -> {
                fragment.binding?.rv?.adapter?.notifyDataSetChanged()
            }

            // ticketNum may arrive as any Number and is narrowed with toInt. The current
            // isDownloadAllowed value is passed on to the ticket pager.
            6 -> {
                (data as Pair<Number, TrainTicketsArchivePackBean.Order>).let { (ticketNum, order) ->
                    Navigation.navigateDefaults(
                        X3.b(fragment),
                        Train.archive_ticket_pager,
                        TrainTicketsArchiveTicketArgs(order, ticketNum.toInt(), fragment.isDownloadAllowed)
                    )
                }
            }

            7 -> {
                // The data string is the token appended to the Google Pay save URL.
                TicketDocumentUtils.addToGooglePay(fragment.requireContext(), data as String)
            }

            8 -> {
                // A true value calls goBack; a false value finishes the hosting activity.
                if (data as Boolean) {
                    X3.b(fragment).goBack()
                } else {
                    fragment.requireActivity().finish()
                }
            }

            9 -> {
                (data as String?).let { fileUrl ->
                    fragment.view?.let {
                        // The snackbar action is a branch 0 ArchiveDetailedOpenAction, which asks
                        // for storage permission before opening the file named by data.
                        fragment.snackbar(
                            it,
                            fragment.getString(R.string.uip_desc),
                            R.string.uip_button_text,
                            0,
                            ArchiveDetailedOpenAction(fragment, fileUrl, 0)
                        )
                    }
                }
            }

            else -> {
                (data as Int).let { msg ->
                    fragment.view?.let { fragment.snackbar(it, fragment.getString(msg)) }
                }
            }
        }
    }
}
