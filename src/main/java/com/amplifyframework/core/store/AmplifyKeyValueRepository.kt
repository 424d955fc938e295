package com.amplifyframework.core.store

import android.content.Context
import com.amplifyframework.annotations.InternalAmplifyApi

/**
 * An implementation of [KeyValueRepository] that attempts to use [EncryptedKeyValueRepository] and falls back
 * to an in-memory repository from [InMemoryKeyValueRepositoryProvider] if an exception occurs.
 *
 * @hide
 */
@InternalAmplifyApi
class AmplifyKeyValueRepository(
    private val context: Context,
    private val sharedPreferencesName: String
) : KeyValueRepository {

    /**
     * Built on first access, so constructing this class never touches storage. Whichever backing
     * store wins is kept for the life of this instance.
     */
    private val repository by lazy {
        // Only Exception is caught. An Error thrown during setup still propagates out of the first
        // get, put, remove or removeAll call.
        try {
            // Probe for the ability to create an EncryptedKeyValueRepository successfully.
            val repository = EncryptedKeyValueRepository(context, sharedPreferencesName)
            // Reading a key opens the shared preferences, so any setup failure surfaces now.
            repository.get(sharedPreferencesName)
            repository
        } catch (exception: Exception) {
            // Anything went wrong: fall back to an in-memory repository.
            InMemoryKeyValueRepositoryProvider.getKeyValueRepository(sharedPreferencesName)
        }
    }

    override fun get(dataKey: String): String? {
        return repository.get(dataKey)
    }

    override fun put(dataKey: String, value: String?) {
        return repository.put(dataKey, value)
    }

    override fun remove(dataKey: String) {
        return repository.remove(dataKey)
    }

    override fun removeAll() {
        return repository.removeAll()
    }

}
