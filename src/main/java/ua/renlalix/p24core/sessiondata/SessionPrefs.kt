package ua.renlalix.p24core.sessiondata

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import ua.renlalix.core.base.CoreApplication

abstract class SessionPrefs {

    companion object {
        private var userPrefs: SharedPreferences? = null;
        private var encryptedPrefs: SharedPreferences? = null
        // Plain preferences are kept while they hold data; otherwise the encrypted store is used
        val sessionPrefs: SharedPreferences = run {
            val app = CoreApplication.getInstance().applicationContext
            val plainPrefs: SharedPreferences = userPrefs ?: app.getSharedPreferences("user_session_preferences", Context.MODE_PRIVATE).apply { userPrefs = this }
            try {
                val securePrefs = encryptedPrefs ?: EncryptedSharedPreferences.create("encrypted_user_session_preferences",
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), app,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM).apply { encryptedPrefs = this }
                // Existing plain data keeps plain storage in use, so it is not lost.
                return@run if(plainPrefs.all.isNotEmpty()) plainPrefs else securePrefs
            } catch (e: Exception) {
            }
            return@run plainPrefs
        }

        /** The session store, under the names the older code reads it by. */
        val preferences: SharedPreferences get() = sessionPrefs
        val sharedPreferences: SharedPreferences get() = sessionPrefs
    }

}

/** The session store, as the service factory names it. */
typealias SessionPreferences = SessionPrefs
