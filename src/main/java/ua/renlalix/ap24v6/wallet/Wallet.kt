/*
 * Navigation destinations of the wallet; entries without a deep link get an empty string.
 */
package ua.renlalix.ap24v6.wallet

import ua.renlalix.core.navigation.Destination

enum class Wallet(override val deepLink: String = "") : Destination {
    home("card_list"),
    add_card,
    group,
    fop_account("fop_account"),
    card_settings("menu_card");
}
