// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.h, its fingerprint authentication source), which is not served:
// asks the device's FingerprintManager to authenticate, optionally unlocking a cipher, and emits the results.
package com.mtramin.rxfingerprint

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import com.bumptech.glide.manager.n
import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException
import com.mtramin.rxfingerprint.data.FingerprintResult
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import javax.crypto.Cipher

/**
 * Kind 7, h(api, 7): a plain authentication, emitting data.a results. With [cipher] and [result], the
 * authentication unlocks the cipher and [result] makes each emitted value (the cipher is null but on success).
 */
@Suppress("DEPRECATION")
class h(
    private val api: n,
    private val kind: Int,
    private val cipher: (() -> Cipher)? = null,
    private val result: (FingerprintResult, String?, Int, Cipher?) -> Any = { r, message, code, _ -> com.mtramin.rxfingerprint.data.a(r, message, code) },
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val manager = api.d_2 as FingerprintManager?
        if (!api.b_2 || manager == null) {
            emitter.onError(IllegalStateException("Fingerprint authentication is not available"))
            return
        }
        val unlocked = try {
            cipher?.invoke()
        } catch (e: Exception) {
            emitter.onError(e)
            return
        }
        val cancel = CancellationSignal()
        emitter.setCancellable { cancel.cancel() }
        manager.authenticate(unlocked?.let { FingerprintManager.CryptoObject(it) }, cancel, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                emitter.tryOnError(FingerprintAuthenticationException(errorCode, errString))
            }

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                emitter.onNext(result(FingerprintResult.HELP, helpString?.toString(), helpCode, null))
            }

            override fun onAuthenticationFailed() {
                emitter.onNext(result(FingerprintResult.FAILED, null, 0, null))
            }

            override fun onAuthenticationSucceeded(authResult: FingerprintManager.AuthenticationResult) {
                try {
                    emitter.onNext(result(FingerprintResult.AUTHENTICATED, null, 0, authResult.cryptoObject?.cipher))
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.tryOnError(e)
                }
            }
        }, null)
    }
}
