/*
 * Predicate that keeps statements dated outside a date range, and keeps those inside it only when
 * the new list holds an item with the same key.
 */
package ua.renlalix.ap24v6.services.statements

import java.util.Date

import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel
import ua.renlalix.core.utils.isOnOrAfter
import ua.renlalix.core.utils.isOnOrBefore

class DateRangeItemFilter(
        private val dateRanges: Pair<Date, Date>,
        private val statementsListNew: MutableList<StatementModel>
) : (StatementModel) -> Boolean {
    override fun invoke(item: StatementModel): Boolean {
        val statementDate = item.dateTimeAsDate
        // Both bounds are inclusive, so an item dated exactly on the range's first or second date
        // counts as inside.
        val isDateContains = statementDate.isOnOrAfter(dateRanges.first) && statementDate.isOnOrBefore(dateRanges.second)

        // only items inside the date range that are missing from the new list are rejected
        return if (
                statementsListNew.indexOfFirst { it.key == item.key } != -1
                        && isDateContains
        ) {
            true
        } else !isDateContains
    }
}
