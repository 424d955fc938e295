/*
 * A wallet entry with no data, typed as the empty open banking section.
 */
package ua.renlalix.ap24v6.wallet

class EmptyOpenBankingModel : WalletObserver {
    override val cardType: WalletCardType = WalletCardType.EMPTY_OPEN_BANKING
}
