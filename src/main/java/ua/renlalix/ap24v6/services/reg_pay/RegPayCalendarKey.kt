/*
 * Names a one-entry navigation destination, home, under the screen name reg_pay_calendar, with a
 * constant deep link.
 */
package ua.renlalix.ap24v6.services.reg_pay

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "reg_pay_calendar")
enum class RegPayCalendarKey : ua.renlalix.core.navigation.Destination {
    home;

    override val deepLink: String get() = ""
}
