package ua.renlalix.ap24v6.services.statements

import android.view.View
import android.widget.TextView

/**
 * Shows and hides the "scroll up" button of the statements list. The count of new statements, when
 * the button's layout has a text view for it, is shown on the button.
 */
class FabVisibilityHelper(private val fab: View) {

    private var shown = false

    fun isShown(): Boolean = shown

    fun show(newItemsCount: Int?) {
        (fab as? TextView ?: fab.findViewWithTag<TextView>("count"))?.text =
            newItemsCount?.takeIf { it > 0 }?.toString().orEmpty()
        if (shown) return
        shown = true
        fab.animate().cancel()
        fab.alpha = 0f
        fab.visibility = View.VISIBLE
        fab.animate().alpha(1f).setDuration(ANIMATION_MS).start()
    }

    fun hide() {
        if (!shown) return
        shown = false
        fab.animate().cancel()
        fab.animate().alpha(0f).setDuration(ANIMATION_MS).withEndAction { fab.visibility = View.GONE }.start()
    }

    private companion object {
        const val ANIMATION_MS = 200L
    }
}
