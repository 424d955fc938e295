/*
 * Wraps a mutable list of card groups as a wallet entry of type ENVELOPE_HIDDEN.
 */
package ua.renlalix.ap24v6.wallet

import ua.renlalix.p24core.cards.ui.CardGroupItem

class EnvelopeHiddenModel(val envelopes: ArrayList<CardGroupItem>) : WalletObserver {
    override val cardType: WalletCardType = WalletCardType.ENVELOPE_HIDDEN
}
