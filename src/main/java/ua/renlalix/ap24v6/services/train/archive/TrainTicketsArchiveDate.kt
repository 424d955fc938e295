/*
 * List row of type DATE that carries one sell-date string.
 */
package ua.renlalix.ap24v6.services.train.archive

data class TrainTicketsArchiveDate(val date: String) : ListItem {
    override val type: RowType
        get() = RowType.DATE
}
