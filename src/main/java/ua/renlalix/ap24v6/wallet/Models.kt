/*
 * Classes cards as common or hidden by their hidden flag. Both tests also require that the card's
 * product is absent from one combined status-code list, which is rebuilt on each call.
 */
package ua.renlalix.ap24v6.wallet

import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.models.CardStatusCodes

fun CardModel.isCommonCard(): Boolean {
    return !isHidden && !unAvailableProducts().contains(product)
}

fun CardModel.isHideCard(): Boolean {
    return isHidden && !unAvailableProducts().contains(product)
}

private fun unAvailableProducts(): List<Any?> {
    val allAvailableProduct = CardStatusCodes.expiredCodes + CardStatusCodes.activeCodes
    val secondaryPendingCodes =
        CardStatusCodes.pendingCodes.filter { it !in CardStatusCodes.bonCodes }
    return allAvailableProduct + secondaryPendingCodes + CardStatusCodes.badCodes + CardStatusCodes.blockedCodes
}
