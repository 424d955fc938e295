/*
 * Navigation destinations home and fullscreen, both with an empty deep link.
 */
package ua.renlalix.ap24v6.services.home.maintenance

import ua.renlalix.core.navigation.Destination

enum class MaintenanceNavKeys : Destination {
    home,
    fullscreen;

    override val deepLink: String get() = ""
}
