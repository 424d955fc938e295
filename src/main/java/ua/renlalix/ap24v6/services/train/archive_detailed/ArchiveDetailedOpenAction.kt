/*
 * Opens a ticket PDF in two stages chosen by branch. Branch 0 requests storage permission, passing
 * a branch 1 instance as the callback. Any other branch opens the named PDF and shows a snackbar
 * when no app can open it.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import ua.renlalix.ap24.R

class ArchiveDetailedOpenAction(private val fragment: TrainTicketsArchiveDetailedFragment, private val fileName: String?, private val branch: Int) : () -> Unit {
    override fun invoke() {
        when(branch) {
            0 -> {
                val name = fileName!!
                val controller = fragment.permissionController
                TicketDocumentUtils.runWithStoragePermission(controller, ArchiveDetailedOpenAction(fragment, name, 1))
                // Branch 0 also subscribes the fragment to screenStateData with handler branch 1,
                // which shows errors as snackbars.
                fragment.observe(fragment.viewModel.screenStateData, TicketsArchiveDetailedHandler(fragment, 1))
            }
            else -> {
                fragment.apply {
                    val result = TicketDocumentUtils.openTicketPdf(context, fileName!!)

                    if (!result) {
                        view?.let { snackbar(it, getString(R.string.no_app_to_open_file)) }
                    }
                }
            }
        }
    }
}
