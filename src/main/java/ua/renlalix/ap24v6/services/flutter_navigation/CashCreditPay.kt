/*
 * Lists the destinations filed under screen name cash_credit_pay.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "cash_credit_pay")
internal enum class CashCreditPay : Destination {
    home;

    /**
     * Identical for every entry.
     */
    override val deepLink: String get() = ""
}
