/*
 * Lists the confirm navigation targets, each carrying the deep link string it exposes as a
 * Destination.
 */
package ua.renlalix.ap24v6.navigation.common

import ua.renlalix.core.navigation.Destination

enum class ConfirmNav(override val deepLink: String) : Destination {
    retry(""),
    basket_confirm("basket_confirm"),
    confirm_service("confirm_service")
}
