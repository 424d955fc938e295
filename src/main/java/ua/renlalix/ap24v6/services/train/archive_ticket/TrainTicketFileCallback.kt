/*
 * Opens a ticket PDF in two steps chosen by type. Type 0 hands a type-1 callback, with the same
 * fragment and path, to runWithStoragePermission. Any other type opens the file and shows a
 * snackbar when no app can open it.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.archive_detailed.TicketDocumentUtils

class TrainTicketFileCallback(
        private val type: Int,
        private val fragment: TrainTicketArchiveTicketFragment,
        private val filePath: String): ()->Unit {

    override fun invoke() {
        when (type) {
            0 -> TicketDocumentUtils.runWithStoragePermission(fragment.permissionController, TrainTicketFileCallback(1, fragment, filePath))
            else -> if (!TicketDocumentUtils.openTicketPdf(fragment.context, filePath)) {
                // The snackbar needs a view, so nothing is shown once the fragment's view is gone.
                fragment.view?.let { view ->
                    fragment.snackbar(view, fragment.getString(R.string.no_app_to_open_file))
                }
            }
        }
    }
}
