/*
 * Names the parking navigation destinations; parking_single, parking_home and map_zone carry a
 * deep link, and the others keep the default.
 */
package ua.renlalix.ap24v6.services.parking

import ua.renlalix.core.navigation.Destination

enum class ParkingNav(override val deepLink: String = "") : Destination {
    parking_single("parking_single"),
    parking_home  ("parking"),
    subs(),
    parking_payment(),
    parking_confirm(),
    map_zone("parking_map_zone"),
    parking_edit(),
    parking_archive_detail(),
    parking_archive()
}
