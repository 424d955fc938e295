package ua.renlalix.core.navigation

import java.io.Serializable

/**
 * Navigation destination.
 */
interface Destination : Serializable {

    /**
     * Deep link for this destination; empty by default.
     */
    val deepLink: String
        get() = ""
}
