package ua.renlalix.ap24v6.services.statements.model

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ua.renlalix.ap24.R

/**
 * How a statement's category looks on the detail screens' headers: icon, colour and colour
 * attribute. The app holds no table of the categories' own icons and colours, so every category
 * looks like the "other" category, the one the screens already fall back to for its title.
 */
object StatementCategoryLook {
    @DrawableRes
    val drawableRes: Int = R.drawable.payments_out_white

    @ColorRes
    val colorRes: Int = R.color.archive_color_transactions

    @AttrRes
    val colorAttr: Int = R.attr.pb_primaryColor_attr
}
