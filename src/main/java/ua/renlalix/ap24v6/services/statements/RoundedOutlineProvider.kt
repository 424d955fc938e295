/*
 * Gives views a rounded-rectangle outline with an 8 dp corner radius, inset 1 dp on each side and
 * 6.5 dp from the top, and reaching the full view height.
 */
package ua.renlalix.ap24v6.services.statements

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ua.renlalix.core.utils.DimensionUtils
import kotlin.math.roundToInt

class RoundedOutlineProvider internal constructor() : ViewOutlineProvider() {

    private val cornerRadius = DimensionUtils.dpToPx(8)

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(
                DimensionUtils.dpToPx(1f).roundToInt(),
                DimensionUtils.dpToPx(6.5f).toInt(),
                view.width - DimensionUtils.dpToPx(1f).roundToInt(),
                view.height,
                cornerRadius.toFloat())
    }
}
