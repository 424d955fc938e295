/*
 * One Destination key; buildDeepLink would name it card_order-home.
 */
package ua.renlalix.ap24v6.servicenavigation

import ua.renlalix.core.navigation.Destination

enum class CardSetting(override val deepLink : String) : Destination{
    card_order("card_order")
}
