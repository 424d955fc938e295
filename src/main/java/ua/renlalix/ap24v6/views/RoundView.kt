/*
 * Plain View with a rounded background in the theme's divider colour. The background is set in
 * init, so both constructors get it.
 */
package ua.renlalix.ap24v6.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.createShapeRoundedCorners

class RoundView : View {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    init {
        background = context.createShapeRoundedCorners(R.attr.pb_dividerColor_attr, 2)
    }
}
