/*
 * Declares the screen's single navigation destination, whose deep link is empty.
 */
package ua.renlalix.ap24v6.services.transfer.card_refill

import ua.renlalix.core.navigation.Destination

@Suppress("EnumEntryName")
enum class CardRefillNav(override val deepLink: String) : Destination {
  home("")
}
