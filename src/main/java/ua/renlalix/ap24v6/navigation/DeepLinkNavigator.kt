/*
 * Forwards navigation results to deepLinkHandler only when the session has some authorization.
 */
package ua.renlalix.ap24v6.navigation

import ua.renlalix.core.navigation.NavMapKey
import ua.renlalix.core.navigation.NavigationCallback
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

/**
 * The coordinator that decides how to handle a request based on the Auth state.
 */
class DeepLinkNavigator(
    val sender: NavMapKey,
    val deepLinkHandler: (ScreenRequest) -> Unit
) : NavigationCallback {

    override fun onResult(deepLink: ScreenRequest) {
        // Assumes the instance from SessionDataProvider is a SessionStateStore; otherwise the cast
        // throws.
        val state = (SessionDataProvider.getInstance() as SessionStateStore).state

        when (state) {
            // Requests that arrive under NO_AUTH are dropped without reaching the handler; every
            // other AuthLevel passes through.
            AuthLevel.NO_AUTH                       -> {
                // Case: Not authorized
                return
            }

            else                                    -> {
                deepLinkHandler(deepLink)
            }
        }
    }
}
