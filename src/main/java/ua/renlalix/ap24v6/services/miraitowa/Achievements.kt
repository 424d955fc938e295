package ua.renlalix.ap24v6.services.miraitowa

import ua.renlalix.core.navigation.Destination

enum class Achievements : Destination {

    home,
    registration,
    info,
    detail;

    /**
     * Every entry returns the same value; no entry has a link of its own.
     */
    override val deepLink: String get() = ""
}
