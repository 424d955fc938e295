package ua.renlalix.ap24v6.services.home

/**
 * State of the home cards block: cards not loaded yet, hidden, none, or loaded.
 */
enum class CardsState {
    FIRST_LOAD,
    HIDE_DATA,
    EMPTY_LIST,
    DATA_LOADED
}
