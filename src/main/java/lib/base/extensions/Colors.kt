package lib.base.extensions

import android.content.Context
import lib.ui.theme.ResourceCompat

/** The colour that the theme gives the attribute. */
fun getColorFromAttr(context: Context?, attr: Int): Int = ResourceCompat.getColorFromAttr(context, attr)

fun resolveColor(context: Context?, attr: Int): Int = ResourceCompat.getColorFromAttr(context, attr)
