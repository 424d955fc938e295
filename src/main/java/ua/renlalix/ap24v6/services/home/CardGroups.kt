package ua.renlalix.ap24v6.services.home

import ua.renlalix.ap24v6.wallet.getGroupCardId
import ua.renlalix.p24core.cards.models.CardModel

/**
 * The cards that belong to no card group.
 */
fun List<CardModel>.restrictGroups(): List<CardModel> = filter { it.getGroupCardId().isNullOrEmpty() }
