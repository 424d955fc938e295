package ua.renlalix.ap24v6.wallet

/** The names the wallet screen uses for the section kinds of WalletCardType. */
typealias WalletGroupType = WalletCardType

typealias CardType = WalletCardType
