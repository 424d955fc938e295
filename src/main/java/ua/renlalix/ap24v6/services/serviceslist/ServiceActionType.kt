package ua.renlalix.ap24v6.services.serviceslist

/**
 * Why the services list is open: to show services, to pick one, or to search them.
 */
enum class ServiceActionType {
    SHOW_SERVICE,
    SELECT_SERVICE,
    SEARCH_SERVICE
}

/** The list's view model names the action type ActionType. */
typealias ActionType = ServiceActionType
