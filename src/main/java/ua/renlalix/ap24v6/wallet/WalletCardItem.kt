/*
 * Pairs a card group with an id, which replaceItem matches against card ids.
 */
package ua.renlalix.ap24v6.wallet

import ua.renlalix.p24core.cards.ui.CardGroupItem

class WalletCardItem(val cardHolder: CardGroupItem, val id: String)
