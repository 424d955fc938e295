/*
 * Int preference delegate on BasePrefDelegate with a default of -1 and commitChanges fixed to
 * true; writes apply asynchronously through putInt.
 */
package ua.renlalix.core.utils.storage

import android.content.SharedPreferences

class IntPrefDelegate(
	preferences: SharedPreferences,
	key: String,
	defaultValue: Int = -1
) : BasePrefDelegate<Int>(preferences, key, defaultValue, true) {

	override fun restoreFromPref(key: String): Int = preferences.getInt(key, defaultValue)

	override fun saveToPref(key: String, value: Int) {
		preferences.edit().putInt(key, value).apply()
	}
}
