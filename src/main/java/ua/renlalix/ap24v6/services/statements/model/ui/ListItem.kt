package ua.renlalix.ap24v6.services.statements.model.ui

import java.util.Date

/** Kinds of rows in the statements list. */
enum class ListItemType {
    STATEMENT,
    DATE_HEADER,
    PROGRESS,
    LOAD_ERROR
}

/** A row of the statements list. */
interface ListItem {
    val listItemType: ListItemType
}

/** The loading row shown at the end of the list while more statements load. */
class ProgressItem : ListItem {
    override val listItemType: ListItemType
        get() = ListItemType.PROGRESS
}

/**
 * The row shown at the end of the list when loading more failed; its repeat button hides while the
 * repeated load runs. The copy constructor makes a new row, so the list diff sees the change.
 */
class StatementError(var isRepeatLoadButtonVisible: Boolean = true) : ListItem {
    constructor(other: StatementError) : this(other.isRepeatLoadButtonVisible)

    override val listItemType: ListItemType
        get() = ListItemType.LOAD_ERROR
}

/** The header above the statements of one day, with their total amount. */
class DateHeaderItem(val date: Date, var amount: Double) : ListItem {
    override val listItemType: ListItemType
        get() = ListItemType.DATE_HEADER
}
