/*
 * Collects new statements missing from the current list, highlighting those newer than the first
 * displayed statement.
 */
package ua.renlalix.ap24v6.services.statements

import kotlin.jvm.internal.Ref

import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel

class NewItemsFilter(
        private val helper: StatementsViewModel.StatementsListPrepareHelper,
        private val statementsListNew: MutableList<StatementModel>
): (MutableList<StatementModel>) -> MutableList<StatementModel> {
    override fun invoke(filteredCurrentListOnlyStatementModel: MutableList<StatementModel>): MutableList<StatementModel> {
        // Throws NoSuchElementException if the displayed list holds no StatementModel, so it must
        // contain at least one.
        val dateDate = (helper.viewModel.statementsDisplayedList.first { it is StatementModel } as StatementModel).dateTimeAsDate
        val lastNewItem = Ref.ObjectRef<StatementModel?>().apply { element = null }

        val onlyNewItems =
                helper.getOnlyNewItemsFromList(
                        statementsListNew,
                        filteredCurrentListOnlyStatementModel,
                        NewItemHighlighter(dateDate, lastNewItem)
                )
        // Only the last item the highlighter recorded gets the divider; with none recorded nothing
        // changes.
        lastNewItem.element?.showDivider = true

        return onlyNewItems.toMutableList()
    }
}
