/*
 * Two navigation destinations, password_restore and limcode_error, each reporting an empty deep
 * link.
 */
package ua.renlalix.ap24v6.services.transfer.password_restore

import ua.renlalix.core.navigation.Destination

enum class ConfirmErrorScreens : Destination {
    password_restore,
    limcode_error;

    override val deepLink: String
        get() = ""
}
