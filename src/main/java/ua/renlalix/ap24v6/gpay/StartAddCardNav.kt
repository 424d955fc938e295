/*
 * Navigation destination with a single entry, home, and a constant deep link.
 */
package ua.renlalix.ap24v6.gpay

import ua.renlalix.core.navigation.Destination

enum class StartAddCardNav: Destination {
    home;

    override val deepLink: String
        get() = ""
}
