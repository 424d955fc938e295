/*
 * Opens the user profile destination when the action button is clicked, and navigates back on each
 * later resume once that click has happened.
 */
package ua.renlalix.ap24v6.actualization

import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.getNavRouter2

class ActualizationViewModel : BaseViewModel() {

    private var wasActionButtonClicked = false

    fun onActionButtonClicked() {
        wasActionButtonClicked = true
        getNavRouter2().navigateTo(DocumentsUpdate.du_user_profile)
    }

    fun onResume() {
        if (wasActionButtonClicked) {
            getNavRouter2().back()
        }
    }
}
