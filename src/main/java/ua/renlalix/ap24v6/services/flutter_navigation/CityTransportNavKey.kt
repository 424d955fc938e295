/*
 * Maps the single purchase destination to its deepLink through the constructor.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination

enum class CityTransportNavKey(
    override val deepLink: String,
) : Destination {
    purchase("pay_travel")
}
