/*
 * One Destination key; buildDeepLink would name it numismatics-home.
 */
package ua.renlalix.ap24v6.servicenavigation

import ua.renlalix.core.navigation.Destination

enum class NumismaticsNavigation(override val deepLink: String) : Destination {
    home("numismatics")
}
