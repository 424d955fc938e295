/*
 * Runs one of three page actions chosen by type. Type 0 builds the page view model from the
 * fragment's arguments, type 1 starts a download, and any other type starts a refund. The two
 * click branches return Unit so that every branch fits ()->Any?.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order

class TrainTicketPageCallback(
        private val type: Int,
        private val fragment: TrainTicketArchiveTicketFragment): ()->Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // Reads the keys that TrainTicketsArchivePagerAdapter.getItem puts in the
                // arguments. Without arguments, the cast of null to Order throws, while a bundle
                // that lacks the position key gives 0.
                val order: Order = fragment.arguments?.getSerializable("ticket_order") as Order
                val pos = fragment.arguments?.getInt("ticket_position") as Int
                TrainTicketsArchiveTicketPageViewModel(order, pos,
                        fragment.resources.getColor(android.R.color.black),
                        fragment.resources.getColor(android.R.color.white),
                        fragment.resources.getColor(android.R.color.darker_gray))

            }
            1 -> {
                fragment.viewModel.onDownloadClick()
                Unit
            }
            else -> {
                fragment.viewModel.onRefundClick()
                Unit
            }
        }
    }
}
