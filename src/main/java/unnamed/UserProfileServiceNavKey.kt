/*
 * Single navigation destination, home, whose screen name annotation is "profile".
 */
package unnamed

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "profile")
enum class UserProfileServiceNavKey : Destination {
    home;
}
