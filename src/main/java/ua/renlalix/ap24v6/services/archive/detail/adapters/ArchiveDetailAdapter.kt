package ua.renlalix.ap24v6.services.archive.detail.adapters

import ua.renlalix.ap24v6.services.archive.detail.ArchiveDetailActions
import ua.renlalix.ap24v6.services.detail.delegates.DetailActions
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.statementsdetail.DetailListAdapter

/**
 * The rows of an archived payment's detail screen: the repeat button opens the payment's statement,
 * the receipt button its receipt, and a long press copies the row.
 */
class ArchiveDetailAdapter(
    private val detailActions: DetailActions,
    private val archiveDetailActions: ArchiveDetailActions
) : DetailListAdapter() {

    override fun onRepeat() = archiveDetailActions.openStatementDetail()

    override fun onReceipt() = archiveDetailActions.openReceipt()

    override fun onPosCheck() = archiveDetailActions.openReceipt()

    override fun onLongClick(model: DetailModel): Boolean {
        detailActions.copyDetail(model)
        return true
    }
}
