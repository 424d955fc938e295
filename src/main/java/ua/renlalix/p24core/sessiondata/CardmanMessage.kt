/*
 * Per-language texts read from jsonMap through property delegation; reading a language that is
 * missing from the map throws.
 */
package ua.renlalix.p24core.sessiondata

import androidx.annotation.Keep

@Keep
class CardmanMessage(val jsonMap: Map<String, String>) {
    val ru by jsonMap
    val en by jsonMap
    val ua by jsonMap

    /**
     * The code uk selects the ua entry, and any other unknown code gives null.
     */
    fun fromLocale(local: String) = when (local) {
        "en" -> en
        "ru" -> ru
        "uk" -> ua
        else -> null
    }
}
