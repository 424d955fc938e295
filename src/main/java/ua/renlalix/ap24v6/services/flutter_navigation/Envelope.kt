/*
 * Each envelope destination carries its own deepLink, set through the constructor.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import ua.renlalix.core.navigation.Destination

enum class Envelope(
    override val deepLink: String
) : Destination {
    open_envelope("envelope-open"),
    envelope("envelope"),
    envelope_details("envelope-details"),
    envelope_recharge("envelope_recharge"),
    /**
     * Entry name and deepLink text differ here.
     */
    rules("envelope-design"),
}
