/*
 * Lists the change-login screens as navigation destinations under the screen name change_login,
 * each with an empty deep link.
 */
package ua.renlalix.ap24v6.services.change_login

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "change_login")
enum class ChangeLogin : Destination {
    home, new_login_screen, result_screen;

    override val deepLink: String
        get() = ""
}
