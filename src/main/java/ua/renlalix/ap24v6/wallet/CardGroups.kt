package ua.renlalix.ap24v6.wallet

/**
 * Cards keyed by CardType. A type may have no entry.
 */
class CardGroups(
    val groupedCards: Map<CardType, List<CardResponse>>
)
