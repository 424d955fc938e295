/*
 * Wraps a mutable list of card groups as a wallet entry of type OPEN_BANKING.
 */
package ua.renlalix.ap24v6.wallet

import ua.renlalix.p24core.cards.ui.CardGroupItem

class OpenBankingModel(val cards: ArrayList<CardGroupItem>) : WalletObserver {
    override val cardType: WalletCardType = WalletCardType.OPEN_BANKING
}
