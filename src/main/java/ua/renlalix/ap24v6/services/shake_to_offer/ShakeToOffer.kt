package ua.renlalix.ap24v6.services.shake_to_offer

import ua.renlalix.core.navigation.Destination

/**
 * Screens of the shake-to-offer flow; none has a deep link.
 */
enum class ShakeToOffer : Destination {
    malls,
    malls_map,
    list_offers,
    offer,
    no_malls;

    override val deepLink: String
        get() = ""
}
