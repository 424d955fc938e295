/*
 * Consumers for the encryption stream. EncryptCallback stores the composed ciphertext-and-IV
 * string, marks biometrics active in the app and reports success. EncryptCallback2 logs the error
 * with a fallback flag. For the keystore-related exception types listed in needUseFallback, it
 * stores the password unencrypted as a fallback and still reports success; for all other types it
 * reports the failure.
 */
package ua.renlalix.confirmcore.biometric.api.android.androidxbiometric

import com.mtramin.rxfingerprint.data.c
import com.mtramin.rxfingerprint.data.d
import java.security.InvalidAlgorithmParameterException
import java.security.ProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.AEADBadTagException
import javax.crypto.IllegalBlockSizeException
import android.security.keystore.KeyPermanentlyInvalidatedException
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.shared.RemoteLogger

@Suppress("UNCHECKED_CAST")
/** @see BiometricApi.EncryptionArguments.callback */
internal class EncryptCallback(
    private val api: BiometricDialogApi,
    private val arguments: BiometricApi.EncryptionArguments
): (Any) -> Unit {

    override fun invoke(t: Any) {
        val result = t as c
        when (result.a) {
            d.AUTHENTICATED -> {
                if (result.a == d.AUTHENTICATED) {
                    // The !! relies on the ENCRYPT task always filling d in its AUTHENTICATED
                    // item.
                    val encodedPassword = result.d!!
                    with(api) {
                        // Order matters: the encrypted string and scheme 1 are saved first, then
                        // activation is turned on, which resets the settings-change flag, and only
                        // then is the caller told of success.
                        saveEncodedPassword(encodedPassword)
                        saveBiometricStateActivationInApp(true)
                    }
                    arguments.callback.onSuccessEncrypt()
                } else {
                    throw IllegalAccessError("Fingerprint authentication was not successful, " +
                            "cannot access encryption result")
                }
            }
            // Help and failed reads end nothing here; the prompt goes on.
            else -> Unit
        }
    }
}

@Suppress("UNCHECKED_CAST")
internal class EncryptCallback2(
    private val api: BiometricDialogApi,
    private val arguments: BiometricApi.EncryptionArguments
): (Any) -> Unit {

    override fun invoke(t: Any) {
        val mainException = t as Throwable
        // Computed once so that the logged flag and the branch taken always agree; for example, an
        // AEADBadTagException logs fallback_using=1 and takes the fallback branch.
        val needUseFallback = needUseFallback(mainException)
        RemoteLogger.logException(
            BiometricDialogApi.eventLogger,
            "enc_data",
            mainException,
            listOf("fallback_using" to if (needUseFallback) 1 else 0)
        )
        if (needUseFallback) {
            // From now on, showDecryptionDialog sees a non-empty fallback and skips the cipher
            // entirely.
            api.saveFallback(arguments.password, mainException)
            api.saveBiometricStateActivationInApp(true)
            arguments.callback.onSuccessEncrypt()
        } else {
            // Any other exception type ends here, with nothing saved and activation left
            // unchanged.
            arguments.callback.onEncryptFail(mainException)
        }
    }

    // ошибки хранилища ключей, при которых пароль сохраняется как запасной вариант без шифрования
    private fun needUseFallback(mainException: Throwable) =
        mainException is UnrecoverableKeyException
                || mainException is IllegalBlockSizeException
                || mainException is KeyPermanentlyInvalidatedException
                || mainException is AEADBadTagException
                || mainException is ProviderException
                || mainException is InvalidAlgorithmParameterException
}
