/*
 * Lists the four navigation destinations of the archive activity screen, registered under the
 * archive_activity screen name.
 */
package ua.renlalix.ap24v6.services.activity.navigation

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "archive_activity")
enum class ActivityNavKey : Destination {
    home,
    detail,
    mobipay_archive,
    p2p_archive;

    override val deepLink: String get() = ""
}
