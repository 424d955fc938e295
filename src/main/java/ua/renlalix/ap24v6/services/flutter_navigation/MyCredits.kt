/*
 * Lists the destinations filed under screen name my_credits.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "my_credits")
internal enum class MyCredits : Destination {
    home;

    /**
     * Same constant for every entry.
     */
    override val deepLink: String get() = ""
}
