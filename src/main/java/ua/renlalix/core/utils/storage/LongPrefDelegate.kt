/*
 * Long preference delegate on BasePrefDelegate with a default of -1 and commitChanges fixed to
 * true; writes apply asynchronously through putLong.
 */
package ua.renlalix.core.utils.storage

import android.content.SharedPreferences

class LongPrefDelegate(
	preferences: SharedPreferences,
	key: String,
	defaultValue: Long = -1L
) : BasePrefDelegate<Long>(preferences, key, defaultValue, true) {

	override fun restoreFromPref(key: String): Long = preferences.getLong(key, defaultValue)

	override fun saveToPref(key: String, value: Long) {
		preferences.edit().putLong(key, value).apply()
	}
}
