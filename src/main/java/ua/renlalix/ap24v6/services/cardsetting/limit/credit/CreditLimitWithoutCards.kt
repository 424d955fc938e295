/*
 * Wraps one virtual card check reply in a Serializable holder; serialisation also needs that reply
 * type to be serializable.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse

data class CreditLimitWithoutCards(
    val openVirtualCardInfo: VirtualCardCheckResponse
) : Serializable
