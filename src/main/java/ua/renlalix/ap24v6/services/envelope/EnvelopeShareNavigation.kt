/*
 * Single-entry navigation destination under the env/share screen name whose deep link getter
 * returns a constant.
 */
package ua.renlalix.ap24v6.services.envelope

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "env/share")
enum class EnvelopeShareNavigation:Destination
{
    home;

    override val deepLink: String
        get() = ""
}
