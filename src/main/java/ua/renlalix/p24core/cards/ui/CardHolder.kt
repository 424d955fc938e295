package ua.renlalix.p24core.cards.ui

import ua.renlalix.p24core.cards.models.CardModel

/**
 * One group of the wallet list: the card heading it, the envelopes and card rows under it, whether
 * it stands among the hidden cards, and its balance loading and session states.
 */
class CardHolder(
    val selectedCard: CardModel,
    val envelopeList: List<CardModel> = emptyList(),
    val bodyList: List<CardModel> = emptyList(),
    val isInHidden: Boolean = false,
    val balanceLoading: Boolean = false,
    val sessionError: Boolean = false,
)
