/*
 * Closes the home cards long-tap context menu if it is showing.
 */
package ua.renlalix.ap24v6.services.cardsetting

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import dynamic.components.elements.date.BottomSheetPopup
import dynamic.components.widgets.ModalScreenAnimatedFragment

object HomeCardsMenuHelper {
    fun dismissHomeCardsContextMenu(activity: Activity) {
        val appCompatActivity = activity as? AppCompatActivity
        val fragment = appCompatActivity?.supportFragmentManager?.findFragmentByTag("home_cards_long_tap_context_menu")
        // Nothing happens when the activity is not an AppCompatActivity or no fragment of this
        // kind has that tag; otherwise the menu is hidden with its animation.
        if (fragment is ModalScreenAnimatedFragment) {
            (fragment as BottomSheetPopup).hideAnimation()
        }
    }
}
