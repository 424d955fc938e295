package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.wallet_add_card.otherbank

/**
 * The main screen opens the other-bank card screen under this name; it is the services screen.
 */
typealias WalletAddCardOtherBankFragment = ua.renlalix.ap24v6.services.wallet_add_card.otherbank.WalletAddOtherBankCardFragment
