package ua.renlalix.ap24v6.services.statements

import ua.renlalix.ap24v6.services.statements.model.ui.ListItem

/**
 * The statements list to show; scrollToTop with newStatementsCount tells that that many new
 * statements were put on top.
 */
class StatementsListResult(
    val items: List<ListItem>,
    val scrollToTop: Boolean = false,
    val newStatementsCount: Int? = null,
    val isFirstDataPortion: Boolean = false
) {
    val newItemsCount: Int?
        get() = newStatementsCount
}
