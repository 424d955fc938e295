package ua.renlalix.p24core.cards.models

/** Card lists for a FilterBean: [ALL] names no card, so a filter excluding it keeps every card. */
object CardFilterType {
    @JvmField
    val ALL: List<String> = emptyList()
}

/** The card types a cards view leaves out by default: none ([CardFilterType.ALL]), so every card type is offered. */
val defaultCardTypes: List<String> = CardFilterType.ALL

/** The card products a cards view leaves out by default: none ([CardFilterType.ALL]). */
fun defaultProducts(): List<String> = CardFilterType.ALL
