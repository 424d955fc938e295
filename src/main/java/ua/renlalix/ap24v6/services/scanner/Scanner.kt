/*
 * Navigation destinations for the scanner; only home carries a deep link.
 */
package ua.renlalix.ap24v6.services.scanner

import ua.renlalix.core.navigation.Destination

enum class Scanner(override val deepLink: String = "") : Destination {
    home("qr_scanner"),
    vision_scanner(),
    zxing_scanner()
}
