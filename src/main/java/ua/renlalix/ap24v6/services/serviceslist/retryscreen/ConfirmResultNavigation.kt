/*
 * Names the two destinations a confirm result can lead to, both with an empty deep link.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import ua.renlalix.core.navigation.Destination

enum class ConfirmResultNavigation : Destination {

    home,
    retry;

    override val deepLink: String
        get() = ""
}
