package ua.renlalix.ap24v6.services.main_navigation

import ua.renlalix.core.navigation.Destination

/**
 * The deepLink strings are the navigation keys; changing one changes where links resolve.
 */
enum class Main(override val deepLink: String) : Destination {

    home("home"),
    communications("communications");

    companion object {
        /** Broadcast action sent once a new login has been set, so home can show the identity again. */
        const val HOME_IDENTITY = "ua.renlalix.ap24v6.HOME_IDENTITY"
    }
}
