/*
 * Names four add-card navigation destinations, each carrying a fixed string as its deepLink.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.internetcard

import ua.renlalix.core.navigation.Destination

enum class AddCardsNav(override val deepLink: String = "") : Destination {
    internet("internet_card"),
    virtual_card("virtual_card"),
    foreign_card("foreign_card"),
    digital_card("digital_card");
}
