/*
 * Property delegate that stores an object as JSON text under one key of a SharedPreferences,
 * optionally an encrypted file opened by the secondary constructor. The first read parses the
 * stored string into the in-memory value cache, or takes defValue when the key is missing. Writes
 * update the cache at once, serialize on the caller's thread and queue the edit on one background
 * thread, so edits land in the order they were set.
 */
package ua.renlalix.core.utils.storage

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.gson.reflect.TypeToken
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import java.util.concurrent.Executors
import kotlin.reflect.KProperty

class ModelPrefDelegate<T>(
	val preferences: SharedPreferences,
	val jsonConverter: JsonConverter = JsonConverterFactory.getInstance(),
	val key: String,
	val defValue: T? = null,
	val errorUnit: ((Triple<String, String, Exception>) -> Unit)? = null
) {

	private val prefsWriter = Executors.newSingleThreadExecutor()

	// Opens an encrypted preferences file with the given name
	constructor(
		name: String,
		jsonConverter: JsonConverter = JsonConverterFactory.getInstance(),
		key: String,
		defValue: T? = null,
		errorUnit: ((Triple<String, String, Exception>) -> Unit)? = null
	) :
			this(
				EncryptedSharedPreferences.create(
					name,
					MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
					CoreApplication.getInstance().applicationContext,
					EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
					EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
				),
				jsonConverter, key, defValue, errorUnit
			)

	var value: T? = null

	inline operator fun <reified R> getValue(thisRef: Any?, property: KProperty<*>): R? {
		// The cache is reused only while non-null, so a null default or result is looked up again
		// on every read.
		if (value == null) {
			preferences.getString(key, null)?.let {
				try {
					// TypeToken captures the reified R, so generic types such as lists keep their
					// element type when parsed.
					val type = object : TypeToken<R>() {}.type
					value = jsonConverter.parseFromJsonText(type, it)
				} catch (e: Exception) {
					errorUnit?.invoke(Triple(it, key, e))
					// errorUnit gets the raw string, the key and the exception; the cache stays
					// null, so the next read tries parsing again.
					return null
				}
			} ?: kotlin.run { value = defValue }
		}
		return value as R?
	}

	operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
		this.value = value
		val json = jsonConverter.convertToJsonText(value)
			prefsWriter.execute {
				preferences.edit().putString(key, json).apply()
			}
	}
}
