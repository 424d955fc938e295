/*
 * A view whose background is the dotted-line drawable, tinted with the theme's divider colour
 * attribute. If the drawable cannot be loaded, the background stays unset.
 */
package ua.renlalix.ap24v6.services.train

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.changeTint

class DottedDivider @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : View(context, attrs, defStyle) {
    init {
        val dottedLineBackground = ContextCompat.getDrawable(context, R.drawable.train_dotted_line_bg)

        if (dottedLineBackground != null) {
            dottedLineBackground.changeTint(R.attr.pb_dividerColor_attr, context)
            background = dottedLineBackground
        }

        // Draws this view on a software layer instead of a hardware-accelerated one.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
}
