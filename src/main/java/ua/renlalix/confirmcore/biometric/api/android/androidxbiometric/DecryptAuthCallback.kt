/*
 * Handles the plain BiometricPrompt used when a fallback password is stored. An error is wrapped
 * in a FingerprintAuthenticationException carrying the prompt's code and text, then passed to the
 * caller's callback. On success, the fallback password is read from the api and handed to the
 * callback, which must be a StaticPasswordFormFragment or the cast throws.
 */
package ua.renlalix.confirmcore.biometric.api.android.androidxbiometric

import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment

internal class DecryptAuthCallback(
    private val arguments: BiometricApi.DecryptionArguments,
    private val api: BiometricDialogApi
) : AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        arguments.callback.onError(FingerprintAuthenticationException(errorCode, errString))
    }

    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        val password = api.getFallbackPassword()
        (arguments.callback as StaticPasswordFormFragment<*>).onPasswordDecrypted(password)
    }
}
