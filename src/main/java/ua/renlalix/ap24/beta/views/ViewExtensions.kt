@file:JvmName("ViewExtensions")

package ua.renlalix.ap24.beta.views

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** View extensions of the older screens. */

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

/** VISIBLE when [visible], else GONE. */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * A rounded background of [color] (a colour, or the id of a colour resource), corners of [radius]
 * dp.
 */
fun View.setRoundedBackground(color: Int, radius: Int = 8) {
    val resolved = try {
        if (resources.getResourceTypeName(color) == "color") ContextCompat.getColor(context, color) else color
    } catch (e: Exception) {
        color
    }
    background = GradientDrawable().apply {
        setColor(resolved)
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.toFloat(), resources.displayMetrics)
    }
}

/** A vertical list with [adapter]. */
fun RecyclerView?.setupList(adapter: RecyclerView.Adapter<*>? = null) {
    val list = this ?: return
    list.layoutManager = LinearLayoutManager(list.context)
    if (adapter != null) list.adapter = adapter
}

fun RecyclerView?.setUp(adapter: RecyclerView.Adapter<*>? = null) = setupList(adapter)

fun RecyclerView.initRecyclerView(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    adapter: RecyclerView.Adapter<*>? = null,
) {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    if (adapter != null) this.adapter = adapter
}

/** A grid of [spanCount] columns (or rows) in [orientation] with [adapter]. */
fun setupGridLayout(
    recyclerView: RecyclerView,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    adapter: RecyclerView.Adapter<*>? = null,
    reverseLayout: Boolean = false,
) {
    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount, orientation, reverseLayout)
    if (adapter != null) recyclerView.adapter = adapter
}

/**
 * Masks the card number shown as the subtitle: the first six and last four digits stay, the
 * others become "*", in groups of four ("4149 49** **** 1234").
 */
fun ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequsitesViewItem?.applyCardMask() {
    val item = this ?: return
    val digits = item.subTitle.orEmpty().filter { it.isDigit() }
    if (digits.length < 12) return
    val masked = digits.mapIndexed { i, c -> if (i < 6 || i >= digits.length - 4) c else '*' }.joinToString("")
    item.setSubTitle(masked.chunked(4).joinToString(" "))
}
