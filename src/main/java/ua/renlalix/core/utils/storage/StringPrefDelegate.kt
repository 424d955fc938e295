/*
 * String preference delegate on BasePrefDelegate, opened from preferences or a file name, with an
 * empty-string default and asynchronous putString writes.
 */
package ua.renlalix.core.utils.storage

import android.content.SharedPreferences

class StringPrefDelegate : BasePrefDelegate<String> {

	constructor(
		preferences: SharedPreferences,
		key: String,
		defaultValue: String = "",
		commitChanges: Boolean = true
	) : super(preferences, key, defaultValue, commitChanges)

	constructor(
		name: String,
		key: String,
		defaultValue: String = "",
		commitChanges: Boolean = true
	) : super(name, key, defaultValue, commitChanges)

	/**
	 * getString is nullable in its signature, so the elvis keeps the result non-null; an absent
	 * key already returns defaultValue.
	 */
	override fun restoreFromPref(key: String): String = preferences.getString(key, defaultValue) ?: defaultValue

	override fun saveToPref(key: String, value: String) {
		preferences.edit().putString(key, value).apply()
	}
}
