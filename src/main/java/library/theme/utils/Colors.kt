package library.theme.utils

import android.content.Context
import lib.ui.theme.ResourceCompat

/** The colour that this context's theme gives the attribute. */
fun Context.getThemeColor(attr: Int): Int = ResourceCompat.getColorFromAttr(this, attr)
