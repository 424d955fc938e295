/*
 * Builds a lowercase lookup key from a screen part and an action part, taken either from a
 * Destination's ScreenName annotation and deepLink or from a raw deep link string. Equality and
 * hashing use only that key, so a Destination and a deep link string with the same key find the
 * same NavigationCache entry.
 */
package ua.renlalix.core.navigation

import java.util.Locale

class NavMapKey {
    val screen: String
    val action: String
    val key: String

    /**
     * screen comes from a non-empty ScreenName first. With an empty deepLink it is the class name
     * without its package. Otherwise it is the text before "-", or the whole deepLink
     * lowercased. For example, deepLink "Cards-List" gives "cards", "list" and "cards-list".
     */
    constructor(navKey: Destination) {
        screen = navKey.javaClass.getAnnotation(ScreenName::class.java)?.name
            ?.takeIf { it.isNotEmpty() }
            ?: navKey.deepLink.takeIf { it.isEmpty() }
                ?.let {
                    navKey.javaClass.name.split(".").lastOrNull() ?: navKey.javaClass.simpleName
                }
            ?: navKey.deepLink.takeIf { it.contains("-") }
                ?.lowercase()
                ?.split("-")
                ?.get(0)
            ?: navKey.deepLink.lowercase()

        // With a non-empty ScreenName, action is the destination's toString(). Otherwise it is the
        // second dash-separated part of the lowercased deepLink, toString() for an empty deepLink,
        // or "home" for a deepLink without a dash, so "Cards" gives key "cards-home".
        action = navKey.javaClass.getAnnotation(ScreenName::class.java)?.name
            ?.takeIf { it.isNotEmpty() }
            ?.let { navKey.toString() }
            ?: navKey.deepLink.takeIf { it.isNotEmpty() && it.contains("-") }
                ?.lowercase()
                ?.split("-")
                ?.get(1)
            ?: navKey.deepLink.takeIf { it.isEmpty() }?.let { navKey.toString() }
            ?: "home"

        key = "$screen-$action".lowercase()
    }

    constructor(deepLink: String) {
        // A dotted link gives the same key as its dashed form: "Cards.List" and "Cards-List" both
        // give "cards-list", which matches the key built from a Destination with deepLink
        // "Cards-List".
        if (deepLink.contains(".")) {
            val route = deepLink.lowercase().split(".")
            screen = route[0]
            action = route[1]
            key = "$screen-$action"
        } else if (deepLink.contains("-")) {
            val route = deepLink.lowercase().split("-")
            screen = route[0]
            action = route[1]
            key = deepLink.lowercase()
        } else {
            screen = deepLink
            action = "home"
            key = "$deepLink-$action".lowercase()
        }
    }

    /**
     * Two keys are equal when their key strings match, whatever screen and action produced them;
     * hashCode follows the same string, which map lookups by NavMapKey rely on.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NavMapKey
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return key
    }
}
