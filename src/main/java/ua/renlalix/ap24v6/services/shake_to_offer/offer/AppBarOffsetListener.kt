/*
 * Hides the offer card while the app bar is fully collapsed and shows it again otherwise. The last
 * state is kept so the card changes only when the state does.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.offer

import com.google.android.material.appbar.AppBarLayout
import ua.renlalix.core.utils.hide
import kotlin.math.abs

class AppBarOffsetListener(
    val fragment: OfferFragment
) : AppBarLayout.OnOffsetChangedListener {

    var currentState = OfferSheetState.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset is zero or negative as the bar scrolls. With totalScrollRange 300, an offset
        // of -300 gives COLLAPSED and -120 gives IDLE.
        val newState = when {
            verticalOffset == 0 -> {
                OfferSheetState.EXPANDED
            }
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                OfferSheetState.COLLAPSED
            }
            else -> {
                OfferSheetState.IDLE
            }
        }

        // The compare runs before currentState is overwritten, so repeated offsets within one
        // state do nothing.
        if (currentState != newState) updateCardVisibility(appBarLayout, newState)

        currentState = newState
    }

    fun updateCardVisibility(appBarLayout: AppBarLayout, state: OfferSheetState) {
        fragment.dataView.cardView.hide(state == OfferSheetState.COLLAPSED)
    }
}
