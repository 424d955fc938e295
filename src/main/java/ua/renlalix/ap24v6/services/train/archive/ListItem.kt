package ua.renlalix.ap24v6.services.train.archive

/**
 * Every list row reports exactly one RowType.
 */
interface ListItem {
    val type: RowType
}
