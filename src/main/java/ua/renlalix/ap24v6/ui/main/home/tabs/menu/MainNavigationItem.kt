package ua.renlalix.ap24v6.ui.main.home.tabs.menu

/**
 * The tab of the main navigation that is selected when it opens.
 */
enum class MainNavigationItem {
    HOME,
    PROFILE
}
