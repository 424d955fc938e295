/*
 * Serializable argument holder carrying an optional card config, null by default.
 */
package ua.renlalix.ap24v6.services.flutter_navigation

import java.io.Serializable
import ua.renlalix.p24core.sessiondata.CardConfig

internal data class RebuildCardServiceArgBean(
    val rebuildCard: CardConfig? = null
) : Serializable
