package ua.renlalix.ap24v6.services.transfer.settings

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to its own bounds with corners rounded by [radius] pixels (the placeholder card
 * image of the payment settings).
 */
class RoundedOutlineProvider(private val radius: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
