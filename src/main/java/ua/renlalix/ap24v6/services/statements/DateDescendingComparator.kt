/*
 * Orders statements newest first by comparing o2's date against o1's; any element that is not a
 * StatementModel throws on the cast.
 */
package ua.renlalix.ap24v6.services.statements

import java.util.Comparator

import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel

class DateDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues((o2 as StatementModel).dateTimeAsDate, (o1 as StatementModel).dateTimeAsDate)
}
