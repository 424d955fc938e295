/*
 * Bridges androidx BiometricPrompt callbacks to an RxJava emitter. Failed reads and successes are
 * handed, with the emitter, to the host's s and v methods. Errors end the stream directly as a
 * FingerprintAuthenticationException that carries the code and message.
 */
package ua.renlalix.confirmcore.biometric.api.android.androidxbiometric

import androidx.appcompat.app.D
import androidx.biometric.BiometricPrompt

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException

import io.reactivex.ObservableEmitter

class RxAuthenticationCallback(
    private val host: D,
    private val emitter: ObservableEmitter<Any>
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationFailed() {
        host.s(emitter)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // The check is needed because RxJava 2 sends onError on a disposed emitter to the global
        // RxJavaPlugins error handler, not to the subscriber.
        if (!emitter.isDisposed) {
            emitter.onError(FingerprintAuthenticationException(errorCode, errString))
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        host.v(emitter, result)
    }
}
