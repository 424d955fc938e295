/*
 * One key whose dashed link buildDeepLink splits into homecredit-contract.
 */
package ua.renlalix.ap24v6.servicenavigation

import ua.renlalix.core.navigation.Destination

enum class HomeCreditContract(override val deepLink: String): Destination {
    home("homecredit-contract")
}
