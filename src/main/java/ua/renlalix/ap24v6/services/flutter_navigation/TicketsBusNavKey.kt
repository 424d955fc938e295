/*
 * Lists the home and archive destinations under screen name tickets_bus.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "tickets_bus")
internal enum class TicketsBusNavKey : Destination {
    home,
    archive;

    /**
     * Shared by both entries.
     */
    override val deepLink: String
        get() = ""
}
