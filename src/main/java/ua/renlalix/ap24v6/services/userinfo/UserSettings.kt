/*
 * Settings destinations and their deep links; administrator maps to "administration", and security
 * keeps the constructor default.
 */
package ua.renlalix.ap24v6.services.userinfo

import ua.renlalix.core.navigation.Destination

enum class UserSettings(override val deepLink: String = "") : Destination {
    whats_new("whats_new"),
    timesheet("timesheet"),
    administrator("administration"),
    security
}
