/*
 * Navigation destinations for the payment settings screen: home and result, both with an empty
 * deep link.
 */
package ua.renlalix.ap24v6.services.transfer.settings

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "payment_setting")
enum class PaymentSettings: Destination {
    home, result;
    override val deepLink: String get() = ""
}
