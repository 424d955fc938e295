package ua.renlalix.ap24v6.services.statements.adapter

import androidx.recyclerview.widget.DiffUtil
import ua.renlalix.ap24v6.services.statements.model.ui.DateHeaderItem
import ua.renlalix.ap24v6.services.statements.model.ui.ListItem
import ua.renlalix.ap24v6.services.statements.model.ui.StatementError
import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel

/**
 * Compares two states of the statements list: a statement by its key, a day's header by its date,
 * the loading and error rows by kind; contents by equality (headers also by their total).
 */
class StatementsDiffCallback(
    private val oldList: List<ListItem>,
    private val newList: List<ListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            old is StatementModel && new is StatementModel -> old.key == new.key
            old is DateHeaderItem && new is DateHeaderItem -> old.date == new.date
            else -> old.listItemType == new.listItemType
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            old is StatementModel && new is StatementModel ->
                old == new && old.showDivider == new.showDivider && !new.mustBeHighlighted
            old is DateHeaderItem && new is DateHeaderItem -> old.amount == new.amount
            old is StatementError && new is StatementError ->
                old.isRepeatLoadButtonVisible == new.isRepeatLoadButtonVisible
            else -> old === new
        }
    }
}
