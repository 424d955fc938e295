/*
 * Navigation destinations of the change-password screen: home and result.
 */
package ua.renlalix.ap24v6.services.change_password

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "change_password")
enum class ChangePassword : Destination {

    home,
    result;

    override val deepLink: String
        get() = ""
}
