/*
 * Holds one destination whose deepLink comes from the constructor default.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination

enum class DiiaCardNavigation(
    override val deepLink: String = ""
) : Destination {
    diia_card()
}
