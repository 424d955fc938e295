/*
 * Stores the first init time as a Long under "firstInitTime" in the common confirm preferences.
 */
package ua.renlalix.confirmcore.base

import ua.renlalix.core.utils.storage.LongPrefDelegate

object FirstInitStorage {
    var _firstInitTime: Long by LongPrefDelegate(
        preferences = ConfirmPreferences.commonPreferences,
        key = "firstInitTime"
    )
}
