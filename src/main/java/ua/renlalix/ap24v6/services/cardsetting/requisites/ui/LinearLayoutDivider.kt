/*
 * A LinearLayout that reads a divider color and width from its XML attributes at construction and
 * passes them, with itself, to t4.a. A missing color falls back to transparent and a missing width
 * falls back to zero.
 */
package ua.renlalix.ap24v6.services.cardsetting.requisites.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

import com.google.android.gms.internal.mlkit_vision_common.t4

import ua.renlalix.ap24v6.StyleableAttrIds
import ua.renlalix.core.utils.pxToDp

class LinearLayoutDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        context.obtainStyledAttributes(attrs, StyleableAttrIds.linearLayoutDivider).apply {
            // index 0: divider color, index 1: divider width
            val dividerColor = getColor(0, Color.TRANSPARENT)
            // The dimension arrives in pixels, is truncated to an Int, then converted through
            // pxToDp.
            val dividerWidth = getDimension(1, 0F).toInt().pxToDp
            t4.a(this@LinearLayoutDivider, dividerColor, dividerWidth)
            // Both values are read before the TypedArray is recycled, as required once it is
            // released.
            recycle()
        }
    }
}
