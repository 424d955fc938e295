/*
 * Single navigation destination, named "map" through its screen name annotation.
 */
package unnamed

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "map")
enum class MapNav : Destination {
    map;
}
