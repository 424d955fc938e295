package ua.renlalix.ap24v6.wallet

import ua.renlalix.ap24v6.services.home.HomeContentMode
import ua.renlalix.p24core.cards.models.CardModel

/** A deposit contract shown among the cards. */
val CardModel.isDeposit: Boolean
    get() = HomeContentMode.depositsProducts.contains(product)

/** The "kopilka" savings box (product KPLK). */
val CardModel.isKopilka: Boolean
    get() = product == "KPLK"
