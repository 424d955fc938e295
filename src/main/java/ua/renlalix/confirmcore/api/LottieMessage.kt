/*
 * Localized message texts read from a JSON map by language code.
 */
package ua.renlalix.confirmcore.api

import androidx.annotation.Keep

@Keep
class LottieMessage(
    val jsonMap : Map<String, String>
) {
    fun fromLocale(local: String): String? {
        return when (local) {
            "en" -> en
            "ru" -> ru
            "uk" -> ua
            else -> null
        }
    }

    /**
     * Each delegate reads the same-named key; a missing key throws NoSuchElementException.
     */
    val en : String by jsonMap
    val ru : String by jsonMap
    val ua : String by jsonMap
}
