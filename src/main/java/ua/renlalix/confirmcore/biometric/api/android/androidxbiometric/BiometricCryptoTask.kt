/*
 * Bridges a biometric prompt to an RxJava emitter for one encryption or one decryption of a
 * password, on top of the base class D, which receives the delegate and prompt info. p builds the
 * CryptoObject, s reports a failed read as a FAILED item, and v does the cipher work once an
 * AuthenticationResult arrives. In DECRYPT mode the payload is the stored string, which both p and
 * v pass through i.u; the d field gives the bytes for fingerprintHelper.i and the b field gives
 * the ciphertext. In ENCRYPT mode the payload is the password as a CharArray, and the result is a
 * Base64 ciphertext and IV joined by "-_-".
 */
package ua.renlalix.confirmcore.biometric.api.android.androidxbiometric

import androidx.appcompat.app.D
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.CryptoObject
import androidx.biometric.BiometricPrompt.PromptInfo
import com.google.android.datatransport.runtime.i
import com.google.android.gms.internal.mlkit_vision_common.E
import io.reactivex.ObservableEmitter
import java.io.Serializable
import java.security.spec.InvalidParameterSpecException
import javax.crypto.spec.IvParameterSpec
import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate

internal class BiometricCryptoTask(
    delegate: RetryActivityDelegate,
    callbacks: PromptInfo,
    private val fingerprintHelper: com.mtramin.rxfingerprint.b,
    private val payload: Serializable,
    private val cryptoHelper: com.bumptech.glide.load.model.c,
    private val mode: CryptoMode
) : D(delegate, callbacks) {

    enum class CryptoMode { DECRYPT, ENCRYPT }

    /**
     * Any exception while building the cipher is sent to the emitter as an error and null is
     * returned in place of a CryptoObject.
     */
    override fun p(observableEmitter: ObservableEmitter<Any>): CryptoObject? {
        return try {
            when (mode) {
                CryptoMode.DECRYPT -> {
                    val parsedPayload =
                        i.u(cryptoHelper, payload as String)
                    // Decoded with Base64.DEFAULT, the same flag the ENCRYPT branch of v uses to
                    // encode.
                    val iv =
                        android.util.Base64.decode(parsedPayload.d as String, android.util.Base64.DEFAULT)
                    CryptoObject(fingerprintHelper.i(iv))
                }
                CryptoMode.ENCRYPT -> CryptoObject(fingerprintHelper.b())
            }
        } catch (e: Exception) {
            observableEmitter.onError(e)
            null
        }
    }

    /**
     * Reports a failed read as a FAILED item rather than an error, so the stream stays open. The
     * item type depends on the mode (b for DECRYPT, c for ENCRYPT) because DecryptCallback and
     * EncryptCallback each cast to their own type.
     */
    override fun s(observableEmitter: ObservableEmitter<Any>) {
        when (mode) {
            CryptoMode.DECRYPT -> observableEmitter.onNext(
                com.mtramin.rxfingerprint.data.b(com.mtramin.rxfingerprint.data.d.FAILED, null, 0, null)
            )
            CryptoMode.ENCRYPT -> observableEmitter.onNext(
                com.mtramin.rxfingerprint.data.c(com.mtramin.rxfingerprint.data.d.FAILED, null, 0, null)
            )
        }
    }

    override fun v(
        observableEmitter: ObservableEmitter<Any>,
        u: AuthenticationResult
    ) {
        when (mode) {
            CryptoMode.DECRYPT -> try {
                val parsedPayload = i.u(cryptoHelper, payload as String)
                // The cipher must come back in the authenticated CryptoObject; if it is missing,
                // the !! throws and the catch below turns that into an error.
                val cipher = u.cryptoObject!!.cipher!!
                val encryptedDataDecoded =
                    android.util.Base64.decode(parsedPayload.b as String, android.util.Base64.DEFAULT)
                val decrypted: ByteArray = cipher.doFinal(encryptedDataDecoded)
                observableEmitter.onNext(
                    com.mtramin.rxfingerprint.data.b(
                        com.mtramin.rxfingerprint.data.d.AUTHENTICATED,
                        null,
                        0,
                        E.b(decrypted)
                    )
                )
                // A single AUTHENTICATED item and then completion, so each successful decryption
                // ends the stream.
                observableEmitter.onComplete()
            } catch (e: Exception) {
                // Every failure in this branch, including cast and Base64 errors, is passed
                // through fingerprintHelper.d before it reaches the subscriber.
                observableEmitter.onError(fingerprintHelper.d(e))
            }
            CryptoMode.ENCRYPT -> try {
                val cipher = u.cryptoObject!!.cipher!!
                // The CharArray cast holds because showEncryptionDialog passes
                // password.toCharArray() in ENCRYPT mode.
                val encodedData =
                    E.a(payload as CharArray)
                val encryptedData = cipher.doFinal(encodedData)
                // Both branches yield the IV bytes: cipher.parameters is tried first, and
                // cipher.iv is used when that spec lookup throws InvalidParameterSpecException.
                val iv = try {
                    cipher.parameters
                        .getParameterSpec(IvParameterSpec::class.java).iv
                } catch (e: InvalidParameterSpecException) {
                    cipher.iv
                }
                val encryptedBase64Encoded: String = android.util.Base64.encodeToString(
                    encryptedData,
                    android.util.Base64.DEFAULT
                )
                val ivBase64Encoded: String = android.util.Base64.encodeToString(
                    iv,
                    android.util.Base64.DEFAULT
                )
                // Base64.DEFAULT ends each part with a line break, so ciphertext "QUJD" and IV
                // "MTIz" give "QUJD\n-_-MTIz\n". The separator cannot clash with these parts
                // because "-" and "_" are not in the DEFAULT alphabet.
                val compositionEncryptedWithIv =
                    encryptedBase64Encoded + "-_-" + ivBase64Encoded
                i.M(
                    compositionEncryptedWithIv
                )
                val result = com.mtramin.rxfingerprint.data.c(
                    com.mtramin.rxfingerprint.data.d.AUTHENTICATED,
                    null,
                    0,
                    compositionEncryptedWithIv
                )
                // This composed string is what EncryptCallback stores through saveEncodedPassword
                // and what the DECRYPT path later reads back.
                observableEmitter.onNext(result)
                observableEmitter.onComplete()
            } catch (e: Exception) {
                observableEmitter.onError(fingerprintHelper.d(e))
            }
        }
    }
}
