package ua.renlalix.ap24v6.services.archive.detail

/** What an archived payment's detail rows ask of the screen. */
interface ArchiveDetailActions {
    fun openStatementDetail()

    fun openReceipt()
}
