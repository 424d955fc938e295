package ua.renlalix.p24core.cards.models

/** Card lists for a FilterBean: [ALL] names no card, so a filter excluding it keeps every card. */
object CardFilterType {
    @JvmField
    val ALL: List<String> = emptyList()
}
