/*
 * Holds one CardGroupItem as its cardModel property.
 */
package ua.renlalix.p24core.cards.models

import ua.renlalix.p24core.cards.ui.CardGroupItem

class CardModelWrapper(val cardModel: CardGroupItem)
