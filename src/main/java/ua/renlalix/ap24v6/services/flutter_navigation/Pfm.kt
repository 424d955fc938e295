/*
 * Declares one destination with no screen-name annotation and a constant deepLink.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination

enum class Pfm : Destination {
    pfm;

    override val deepLink: String get() = ""
}
