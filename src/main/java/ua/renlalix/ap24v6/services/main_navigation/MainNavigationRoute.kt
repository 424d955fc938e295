package ua.renlalix.ap24v6.services.main_navigation

/**
 * Navigation unwinds to the main screen by this name.
 */
typealias MainNavigationRoute = MainNavigationFragment
