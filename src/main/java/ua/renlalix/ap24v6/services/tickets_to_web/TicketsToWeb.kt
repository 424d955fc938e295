/*
 * Two navigation destinations for the tickets_plane screen, home and archive_plane, both with an
 * empty deep link.
 */
package ua.renlalix.ap24v6.services.tickets_to_web

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "tickets_plane")
enum class TicketsToWeb : Destination {
    home,
    archive_plane;

    override val deepLink: String
        get() = ""
}
