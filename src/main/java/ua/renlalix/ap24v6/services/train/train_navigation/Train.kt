/*
 * Screens of the train tickets flow, grouped under the tickets_train screen name; none of them
 * defines a deep link.
 */
package ua.renlalix.ap24v6.services.train.train_navigation

import ua.renlalix.core.navigation.Screen
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "tickets_train")
enum class Train: Screen {
    home, archive_main, search, choose, route, detail, archive_ticket_pager, archive_detail, forecast, payment, service, passenger;

    override val deepLink: String get() = ""
}
