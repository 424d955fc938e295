package ua.renlalix.core.toolbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The round logo laid over the edge of the wide toolbar: a FloatingActionButton without the
 * compat padding, so it sits exactly where the layout puts it.
 */
class FloatingActionButtonOverlap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FloatingActionButton(context, attrs, defStyleAttr) {
    init {
        useCompatPadding = false
    }
}
