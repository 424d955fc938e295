/*
 * Boolean preference delegate built on BasePrefDelegate: reads use getBoolean with the default for
 * absent keys, and writes queue an asynchronous apply of the new value.
 */
package ua.renlalix.core.utils.storage

import android.content.SharedPreferences

class BooleanPrefDelegate : BasePrefDelegate<Boolean> {

	constructor(
		preferences: SharedPreferences,
		key: String,
		defaultValue: Boolean = false,
		commitChanges: Boolean = true
	) : super(preferences, key, defaultValue, commitChanges)

	constructor(
		name: String,
		key: String,
		defaultValue: Boolean = false,
		commitChanges: Boolean = true
	) : super(name, key, defaultValue, commitChanges)

	/**
	 * An absent key yields defaultValue, which is false unless given.
	 */
	override fun restoreFromPref(key: String): Boolean = preferences.getBoolean(key, defaultValue)
	override fun saveToPref(key: String, value: Boolean) {
		preferences.edit().putBoolean(key, value).apply()
	}
}
