package dynamic.components.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A status block of a screen (information or warning) placed in layouts such as
 * faceon_home_fragment; its rows are the views the layout puts inside it.
 */
class InfoStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
