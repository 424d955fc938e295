package lib.base.theme

import android.content.Context
import lib.ui.theme.ResourceCompat

/** The colour that this context's theme gives the attribute. */
fun Context.resolveColor(attr: Int): Int = ResourceCompat.getColorFromAttr(this, attr)
