/*
 * Extends BiometricApi with three values kept in its sharedPreferences: the encrypted password, a
 * plain fallback password together with the class name of the error that caused it, and an integer
 * scheme marker. saveEncodedPassword writes the encrypted string and sets the scheme to 1, which
 * readers see through encryptionMode. Turning biometrics off in the app removes the encrypted
 * password and empties the fallback. Turning them on clears the inherited settings-change flag.
 */
package ua.renlalix.confirmcore.biometric.api.android

import android.security.keystore.KeyPermanentlyInvalidatedException
import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException
import java.security.UnrecoverableKeyException
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.utils.storage.IntPrefDelegate
import ua.renlalix.core.utils.storage.StringPrefDelegate

abstract class KeystoreBiometricApi : BiometricApi() {

    private var fallbackEncodePassword by StringPrefDelegate(
        sharedPreferences,
        "fingerprint_password_fallback"
    )

    private var fallbackReasonExceptionClass by StringPrefDelegate(
        sharedPreferences,
        "fallbackReasonExceptionClass"
    )

    /**
     * Stays at its default 0 until saveEncodedPassword sets it to 1; BiometricDialogApi chooses
     * the decryption cipher mode from this value.
     */
    private var encryptionScheme by IntPrefDelegate(
        sharedPreferences,
        "encryptionScheme",
        0
    )
    val encryptionMode: Int get() = encryptionScheme

    /**
     * Stores the password as given, not encrypted, so a later decryption can return it without any
     * keystore cipher; only the exception's class name is kept, not its message.
     */
    fun saveFallback(password: String, throwable: Throwable) {
        fallbackEncodePassword = password
        fallbackReasonExceptionClass = throwable::class.java.name
    }

    fun getFallbackPassword() = fallbackEncodePassword

    fun saveEncodedPassword(encodedPassword: String) {
        // commit() writes synchronously, so the encrypted string is on disk before the scheme
        // marker changes.
        sharedPreferences.edit().putString("encoded_password", encodedPassword).commit()
        encryptionScheme = 1
    }

    override fun isBiometricLockoutError(throwable: Throwable): Boolean {
        return throwable is FingerprintAuthenticationException && (throwable.b == 7 || throwable.b == 9)
    }

    override fun isKeysInvalidatedThrowable(throwable: Throwable): Boolean {
        return throwable is KeyPermanentlyInvalidatedException ||
                throwable is UnrecoverableKeyException
    }

    /**
     * Enabling resets hasDetectedSystemSettingsChanged. Disabling removes the encrypted password
     * and empties the fallback, so a later decryption attempt finds neither and reports
     * EncodedPasswordIsEmptyException.
     */
    override fun saveBiometricStateActivationInApp(enabled: Boolean) {
        super.saveBiometricStateActivationInApp(enabled)
        if (enabled) {
            hasDetectedSystemSettingsChanged = false
        } else {
            sharedPreferences
                .edit()
                .remove("encoded_password")
                .commit()
            fallbackEncodePassword = ""
        }
    }
}
