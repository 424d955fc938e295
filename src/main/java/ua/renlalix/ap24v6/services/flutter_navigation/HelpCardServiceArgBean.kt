/*
 * Carries help-card arguments as a Serializable value; both fields default to null.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import java.io.Serializable
import ua.renlalix.p24core.sessiondata.CardConfig

internal data class HelpCardServiceArgBean(
    val deeplinkFromDiia: Boolean? = null,
    val helpCard: CardConfig? = null,
) : Serializable
