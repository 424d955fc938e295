/*
 * An ArrayAdapter for a spinner that keeps its own string array and a selected index. Because
 * showCheck is true, getView builds both the closed spinner view and every dropdown row through
 * createItemView. That method highlights the row whose position equals selectedPosition and shows
 * a check mark on it.
 */
package ua.renlalix.ap24v6.services.userinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import ua.renlalix.ap24.R
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.setTextColorFromAttr

/**
 * The strings are not passed to ArrayAdapter; getCount and the view methods read items instead.
 * Changing selectedPosition affects only views built after the change.
 */
class CheckableSpinnerAdapter(context: Context, values: Array<String>, var selectedPosition: Int) :
    ArrayAdapter<String>(context, R.layout.item_spinner_with_arrow) {

    val items = values
    val showCheck = true

    override fun getCount(): Int = items.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so every call inflates a new row.
        return createItemView(parent, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        if (showCheck) return createItemView(parent, position)

        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_spinner_with_arrow, parent, false).also {
                it.findViewById<TextView>(R.id.tvValue).apply {
                    setText((items[position]))
                    setTextColorFromAttr(R.attr.pb_primaryTextColor_attr)
                }
            }
    }

    fun createItemView(parent: ViewGroup, position: Int): View {

        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_spinner_with_check, parent, false).apply {

                val tvValue = findViewById<TextView>(R.id.tvValue)
                val ivCheck = findViewById<ImageView>(R.id.ivCheck)

                tvValue.text = items[position]

                // With selectedPosition 2, row 2 gets the primary color and a visible check, and
                // rows 0, 1 and 3 get the primary text color with the check hidden.
                val selected = position == selectedPosition
                tvValue.setTextColorFromAttr(
                    if (selected) R.attr.pb_primaryColor_attr
                    else R.attr.pb_primaryTextColor_attr
                )
                ivCheck.invisible(!selected)
            }
    }
}
