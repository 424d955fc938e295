/*
 * Lists the two destinations filed under screen name madeua_card.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "madeua_card")
internal enum class MadeUaCardNavigation : Destination {
    home,
    onboarding;

    /**
     * Same constant for home and onboarding.
     */
    override val deepLink: String
        get() = ""
}
