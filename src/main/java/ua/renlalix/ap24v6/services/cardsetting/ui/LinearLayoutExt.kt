package ua.renlalix.ap24v6.services.cardsetting.ui

import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Puts a divider of [colorRes], [sizeDp] wide and high, between the children. */
fun LinearLayout.applyDivider(@ColorRes colorRes: Int, sizeDp: Int) {
    val px = (sizeDp * resources.displayMetrics.density).toInt()
    dividerDrawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        setSize(px, px)
    }
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}
