/*
 * Single-entry navigation destination registered under the envelope-design screen name, with a
 * constant deep link.
 */
package ua.renlalix.ap24v6.services.envelope

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "envelope-design")
enum class EnvelopeCustomDesign:Destination {
    rules;

    override val deepLink: String
        get() = ""

}
