/*
 * One-entry destination under the business screen name, with a constant deep link.
 */
package ua.renlalix.ap24v6.services.ext_auth

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "business")
enum class ExtAppNav:Destination {
    home;

    override val deepLink: String
        get() = ""
}
