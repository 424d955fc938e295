/*
 * Serializable badge whose color name selects a theme attribute named p24_<color>_attr.
 */
package ua.renlalix.ap24.beta.modules.salecenter.model

import android.content.Context

import java.io.Serializable

import lib.base.ext.ResourceCompat

data class Badge(val color: String? = "", val label: String? = "", val image: String? = "")
    : Serializable {
    /**
     * Looks up the attribute id, then reads that attribute's themed color.
     */
    fun getParseColor(context: Context): Int {
        return ResourceCompat.getColorFromAttr(context, context.resources.getIdentifier("p24_${color}_attr", "attr", context.packageName))
    }

    /**
     * Returns only the attribute id, which getIdentifier gives as 0 when no match exists.
     */
    fun getResourceColor(context: Context): Int {
        return context.resources.getIdentifier("p24_${color}_attr", "attr", context.packageName)
    }
}
