package lib.common.ui

import android.content.Context
import lib.ui.theme.ResourceCompat

/** The colour that the theme gives the attribute. */
fun getColorFromAttr(context: Context?, attr: Int): Int = ResourceCompat.getColorFromAttr(context, attr)
