/*
 * Callback that marks a statement for highlighting when it is strictly later than a reference
 * date, recording it in a shared reference for the caller.
 */
package ua.renlalix.ap24v6.services.statements

import java.util.Date
import kotlin.jvm.internal.Ref

import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel

class NewItemHighlighter(
        private val firstItemDate: Date,
        private val lastNewItem: Ref.ObjectRef<StatementModel?>
): (StatementModel) -> Unit {
    override fun invoke(newItem: StatementModel) {
        if(newItem.dateTimeAsDate.after(firstItemDate)) {
            newItem.mustBeHighlighted = true
            lastNewItem.element = newItem
        }
    }
}
