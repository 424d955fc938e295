/*
 * Lists the destinations filed under screen name cash_credit_order.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "cash_credit_order")
internal enum class CashCreditOrder : Destination {
    home;

    /**
     * Computed getter; nothing is stored per entry.
     */
    override val deepLink: String get() = ""
}
