package ua.renlalix.ap24v6.services.statements.pager

/**
 * Which cards the statements pager pages through: the cards of the opened card's group, all cards
 * without grouped ones, or the common cards without grouped ones.
 */
enum class StatementsCardListType {
    SINGLE_GROUP,
    ALL_NO_GROUPS,
    COMMON_NO_GROUPS
}
