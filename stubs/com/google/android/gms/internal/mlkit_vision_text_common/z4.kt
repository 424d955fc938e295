// Stands in for helpers of an obfuscated library class: backgrounds coloured from theme attributes.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import ua.renlalix.pbthemes.ThemeUtilsPb

object z4 {

    /** Tints view's background with the theme colour colorAttr. */
    @JvmStatic
    fun a(colorAttr: Int, view: View) {
        view.backgroundTintList = ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(view.context, colorAttr))
    }

    /** Gives view a background of the theme colour colorAttr with corners of radiusDp, inset by insetPx. */
    @JvmStatic
    fun b(view: View, colorAttr: Int, insetPx: Int, radiusDp: Int) {
        val shape = GradientDrawable().apply {
            setColor(ThemeUtilsPb.getColorByAttr(view.context, colorAttr))
            cornerRadius = radiusDp * view.resources.displayMetrics.density
        }
        view.background = if (insetPx > 0) InsetDrawable(shape, insetPx) else shape
    }
}
