package ua.renlalix.p24core.cards

import dynamic.components.elements.cards.FilterBean
import java.io.Serializable

/** The card filter a cards view was set up with. */
data class CardsViewConfig(val filter: FilterBean) : Serializable
