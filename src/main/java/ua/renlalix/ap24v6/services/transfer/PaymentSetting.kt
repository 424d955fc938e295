/*
 * Single navigation destination for the payment settings screen, reported under its annotated
 * screen name.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "payments_settings")
enum class PaymentSetting : Destination {
    payment_setting
}
