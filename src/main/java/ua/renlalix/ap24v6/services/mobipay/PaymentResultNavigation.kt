/*
 * Lists the two payment result destinations, each with an empty deep link.
 */
package ua.renlalix.ap24v6.services.mobipay

import ua.renlalix.core.navigation.Destination

enum class PaymentResultNavigation : Destination {
    home, share_text;

    override val deepLink: String
        get() = ""
}
