/*
 * Three navigation destination keys, one per constant.
 */
package unnamed

import ua.renlalix.core.navigation.Destination

enum class CardInfo: Destination {
    creditLimit, walletGroup, refill;
}
