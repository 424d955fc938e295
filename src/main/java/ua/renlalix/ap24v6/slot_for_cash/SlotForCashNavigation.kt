/*
 * Declares a single navigation destination whose deep link is the string slotforcash.
 */
package ua.renlalix.ap24v6.slot_for_cash

import ua.renlalix.core.navigation.Destination

enum class SlotForCashNavigation(override val deepLink: String) : Destination {
    slot_for_cash("slotforcash")
}
