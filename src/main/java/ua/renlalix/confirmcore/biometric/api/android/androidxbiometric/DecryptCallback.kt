/*
 * Consumers for the decryption stream of BiometricDialogApi. DecryptCallback casts each item to b
 * and, only when its state is AUTHENTICATED, turns the d bytes into a String and gives it to the
 * callback, which must be a StaticPasswordFormFragment. DecryptCallback2 logs any error under
 * "dec_data_2" and forwards it to the callback.
 */
package ua.renlalix.confirmcore.biometric.api.android.androidxbiometric

import com.mtramin.rxfingerprint.data.b
import com.mtramin.rxfingerprint.data.d
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.shared.RemoteLogger
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment

@Suppress("UNCHECKED_CAST")
/** @see BiometricApi.DecryptionArguments.callback */
internal class DecryptCallback(
    private val arguments: BiometricApi.DecryptionArguments
) : (Any) -> Unit{

    override fun invoke(t: Any) {
        // The cast holds because the DECRYPT task emits only b items; a FAILED item from s falls
        // to the else branch.
        val result = t as b
        when (result.a) {
            d.AUTHENTICATED -> {
                if (result.a == d.AUTHENTICATED) {
                    // String(ByteArray) decodes with the platform default charset.
                    val decrypted = String(result.d)
                    (arguments.callback as StaticPasswordFormFragment<*>).onPasswordDecrypted(decrypted)
                } else {
                    throw IllegalAccessError(
                        "Fingerprint authentication was not successful, " +
                                "cannot access decryption result"
                    )
                }
            }
            // Help and failed reads end nothing here; the prompt goes on.
            else -> Unit
        }
    }
}

internal class DecryptCallback2(
    private val arguments: BiometricApi.DecryptionArguments
): (Any) -> Unit {

    override fun invoke(t: Any) {
        // Every error, whether raised while building the task, during the prompt or in doFinal,
        // reaches the caller unchanged after logging.
        val mainException = t as Throwable
        RemoteLogger.logException(BiometricDialogApi.eventLogger, "dec_data_2", mainException)
        arguments.callback.onError(mainException)
    }
}
