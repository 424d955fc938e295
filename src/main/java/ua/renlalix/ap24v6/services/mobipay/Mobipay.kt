/*
 * Lists this service's navigation destinations; forecast and process keep an empty deep link.
 */
package ua.renlalix.ap24v6.services.mobipay

import ua.renlalix.core.navigation.Destination

enum class Mobipay(override val deepLink: String = "") : Destination {
    home(deepLink = "pay_mob"),
    forecast,
    one_click(deepLink = "pay_mob-one_click"),
    process
}
