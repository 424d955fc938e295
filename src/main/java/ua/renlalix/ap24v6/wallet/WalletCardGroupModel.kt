/*
 * A data-class wallet entry whose section type the caller chooses.
 */
package ua.renlalix.ap24v6.wallet

import ua.renlalix.p24core.cards.ui.CardGroupItem

data class WalletCardGroupModel(
    override val cardType: WalletCardType,
    val cardHolders: ArrayList<CardGroupItem>
) :
    WalletObserver
