package ua.renlalix.p24core.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ua.renlalix.ap24.R
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.isDarkColor
import ua.renlalix.pbthemes.ThemeUtilsPb

/**
 * The text colours for a card background: [blackTextColor] on a dark one, [whiteTextColor] on a
 * light one (the theme's constant text colours by default); with [enabled] the text gets a shadow.
 */
class TextColorParams @JvmOverloads constructor(
    val enabled: Boolean,
    val blackTextColor: Int = ThemeUtilsPb.getColorByAttr(CoreApplication.getInstance(), R.attr.pb_blackTextConstant_attr),
    val whiteTextColor: Int = ThemeUtilsPb.getColorByAttr(CoreApplication.getInstance(), R.attr.pb_whiteTextConstant_attr),
)

/** Colours [textViews] for the card [background] as [params] say. */
@JvmOverloads
fun applyTextColor(background: Int, textViews: List<TextView>, params: TextColorParams = TextColorParams(true)) {
    val isDark = background.isDarkColor()
    val color = if (isDark) params.blackTextColor else params.whiteTextColor
    textViews.forEach {
        it.setTextColor(color)
        if (params.enabled) {
            it.setShadowLayer(
                3F, 1F, 1F,
                ThemeUtilsPb.getColorByAttr(
                    it.context,
                    if (isDark) R.attr.pb_whiteTextConstant_attr else R.attr.pb_blackTextConstant_attr
                )
            )
        }
    }
}

/** Tints each of [drawables] with [color]. */
fun tintDrawables(color: Int, vararg drawables: Drawable?) {
    drawables.forEach { drawable -> drawable?.let { DrawableCompat.setTint(it, color) } }
}

/** The icon colour that stands out on [background]: the theme's white on dark, black on light. */
fun getIconTint(background: Int): Int = ThemeUtilsPb.getColorByAttr(
    CoreApplication.getInstance(),
    if (background.isDarkColor()) R.attr.pb_whiteTextConstant_attr else R.attr.pb_blackTextConstant_attr
)

/** A background of colour [colorRes] with corners rounded by 8 dp. */
fun View.setRoundedBackground(@ColorRes colorRes: Int) {
    background = RoundRectDrawable(ContextCompat.getColor(context, colorRes), 8.dpToPx.toFloat())
}
