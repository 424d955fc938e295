package ua.renlalix.core.utils.storage

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ua.renlalix.core.base.CoreApplication

/**
 * Property delegate kept in [preferences] under [key]: each read asks [restoreFromPref], each write
 * [saveToPref], which the subclasses implement for their value type.
 */
abstract class BasePrefDelegate<T>(
    val preferences: SharedPreferences,
    val key: String,
    val defaultValue: T,
    val commitChanges: Boolean
) : ReadWriteProperty<Any?, T> {

    /** Keeps the value in the encrypted preferences file [name], as [ModelPrefDelegate] does. */
    constructor(name: String, key: String, defaultValue: T, commitChanges: Boolean) : this(
        EncryptedSharedPreferences.create(
            name,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            CoreApplication.getInstance().applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ),
        key, defaultValue, commitChanges
    )

    abstract fun restoreFromPref(key: String): T

    abstract fun saveToPref(key: String, value: T)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = restoreFromPref(key)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = saveToPref(key, value)
}
