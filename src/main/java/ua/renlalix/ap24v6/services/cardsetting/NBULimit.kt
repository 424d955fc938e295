/*
 * Navigation destinations home and redirect of the screen named nbu_limit.
 */
package ua.renlalix.ap24v6.services.cardsetting

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "nbu_limit")
enum class NBULimit : Destination {

    home, redirect;

    override val deepLink: String get() = ""
}
