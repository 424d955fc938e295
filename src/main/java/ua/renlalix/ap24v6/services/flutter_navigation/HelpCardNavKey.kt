/*
 * Lists the destinations filed under screen name help_card.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "help_card")
internal enum class HelpCardNavKey : Destination {
    home;

    /**
     * Getter, so every entry returns one constant.
     */
    override val deepLink: String
        get() = ""
}
