package ua.renlalix.ap24v6.services.home.views.cards

import android.view.View

/**
 * A click on a card view's contacts button (kind 6 on the input, 7 in the contact view): both run
 * the listener the view was given, and nothing happens without one.
 */
class CardsClickListener(private val action: (() -> Unit)?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            6, 7 -> action?.invoke()
            else -> action?.invoke()
        }
    }
}
