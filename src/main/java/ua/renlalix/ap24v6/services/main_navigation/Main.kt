package ua.renlalix.ap24v6.services.main_navigation

import ua.renlalix.core.navigation.Destination

/**
 * The deepLink strings are the navigation keys; changing one changes where links resolve.
 */
enum class Main(override val deepLink: String) : Destination {

    home("home"),
    communications("communications")
}
