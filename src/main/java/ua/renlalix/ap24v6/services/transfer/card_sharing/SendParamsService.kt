/*
 * Navigation destination registered under the screen name "sendmoney", with one entry and an empty
 * deep link.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "sendmoney")
enum class SendParamsService : Destination {
    home;

    override val deepLink: String
        get() = ""
}
