/*
 * Navigation destination with a single key, home, which supplies no deep link text.
 */
package ua.renlalix.ap24v6.v5.sendqr

import ua.renlalix.core.navigation.Destination

enum class SendQrNavKey: Destination {
    home;

    override val deepLink: String
        get() = ""
}
