/*
 * One row of the sort dialog: its title and optional icon come from XML attributes, and a check
 * mark shows whether the row is the selected one.
 */
package ua.renlalix.ap24v6.services.train.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import ua.renlalix.ap24v6.StyleableAttrIds
import ua.renlalix.ap24v6.databinding.TicketsSortItemBinding

internal class TrainSortView(context: Context, attr: AttributeSet?) : RelativeLayout(context, attr) {
    val binding = TicketsSortItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attr, StyleableAttrIds.TrainSortViewAttrs).apply {
            // Index 1 of TrainSortViewAttrs holds the title and index 0 the icon; an icon resource
            // id of 0 means none was given, so the layout's own image stays.
            binding.title.text = getText(1)
            val iconRes = getResourceId(0, 0)
            if (iconRes != 0) {
                binding.icon.setImageResource(iconRes)
            }
            recycle()
        }
    }

    fun setChecked(checked: Boolean) {
        // INVISIBLE keeps the check mark's space, so the row layout does not shift when the
        // selection changes.
        binding.check.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }
}
