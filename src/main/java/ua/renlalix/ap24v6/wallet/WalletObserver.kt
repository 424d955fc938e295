package ua.renlalix.ap24v6.wallet

/** An item of the wallet list: one section of cards, named by its kind. */
interface WalletObserver {
    val cardType: WalletCardType?
}
