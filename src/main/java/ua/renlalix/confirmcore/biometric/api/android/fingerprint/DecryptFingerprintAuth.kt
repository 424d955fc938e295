/*
 * Authenticator for the decryption dialog; y builds the Observable that FingerprintDialogFragment
 * subscribes to on resume. With a non-empty fallback password, y runs a plain fingerprint read and
 * routes its results through FingerprintResultHandler. Otherwise it decrypts the stored encoded
 * password, or reports that the password is missing. emitError is the shared error path that the
 * handler calls.
 */
package ua.renlalix.confirmcore.biometric.api.android.fingerprint

import android.content.Context
import android.os.Handler

import androidx.appcompat.app.D
import androidx.camera.camera2.internal.S0

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException
import com.mtramin.rxfingerprint.g
import com.mtramin.rxfingerprint.h
import com.bumptech.glide.manager.n

import dynamic.components.utils.DispatchRunnable as DelayedAction

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import ua.renlalix.confirmcore.biometric.callback.ErrorCallback
import ua.renlalix.confirmcore.dependencies.confirmCoreDependencies
import ua.renlalix.confirmcore.shared.logError

internal class DecryptFingerprintAuth(

    val callback: ErrorCallback,
    owner : AndroidFingerprintApi
) : D(owner,9) {

    /** The fingerprint API whose stored password this decrypts. */
    val api: AndroidFingerprintApi = owner

    /**
     * FingerprintResultHandler also logs read errors through this logger.
     */
    val errorLogger = confirmCoreDependencies().createErrorLogger("fp_auth_dc")

    internal fun emitError(e:Throwable,emitter: ObservableEmitter<Any>){
        // A FingerprintAuthenticationException is first shown as FingerprintFailed with its
        // message, and the posted action then waits 1500 ms. Any other error is posted with no
        // delay. Handler() binds to the calling thread's Looper.
        var delay = 0L
        if (e is FingerprintAuthenticationException) {
            emitter.onNext(FingerprintFailed(e.b, e.a))
            delay= 1500L
        }
        Handler().postDelayed(DelayedAction(emitter, this, 18, e), delay)
    }

    override fun y(context: Context): io.reactivex.Observable<*> {
        val api = this.b_2 as AndroidFingerprintApi
        val password = api.sharedPreferences.getString("encoded_password", null)

        // A non-empty encrypted secret takes precedence over the stored password.
        // A plain fingerprint read then hands the kept password on (see FingerprintResultHandler).
        if (api.getFallbackPassword().isNotEmpty()) {
            // setDisposable ties the inner read to this emitter, so disposing the dialog's
            // subscription also stops the read. Results go to handler kind 0 and errors to kind 3.
            return io.reactivex.Observable.create<Any> { emitter ->
                emitter.setDisposable(
                    io.reactivex.Observable.create(h(n(context, 12), 7)).subscribe(
                        { FingerprintResultHandler(emitter, this, 0).invoke(it) },
                        { FingerprintResultHandler(emitter, this, 3).invoke(it) },
                    )
                )
            }
        }

        // A missing password is reported to the callback and logged at once. The Observable still
        // emits FingerprintPasswordMissing, which makes the dialog dismiss itself.
        return if (password.isNullOrEmpty()) {
            val result = EncodedPasswordIsEmptyException()
            callback.onError(result)
            errorLogger.logError("dec_data_1", result)
            io.reactivex.Observable.just<Any>(FingerprintPasswordMissing)
        } else {
            // Older entries keep the initialization vector separately; join it to the password
            val decodedPassword =
                if (password.contains("-_-")) password
                else {
                    // A missing vector defaults to empty. For example, "abc" becomes "abc-_-", and
                    // with vector "xyz" it becomes "abc-_-xyz".
                    val initVector = api.sharedPreferences.getString("initialization_vector", "")!!
                    "$password-_-$initVector"
                }

            // encryptionMode 1 selects AES GCM without padding; any other value uses CBC with
            // PKCS7 padding.
            val decryptionMode = if (api.encryptionMode == 1) {
                g.AES_GCM_NO_PADDING
            } else g.AES_CBC_PKCS7_PADDING

            Observable.create(S0(this, decryptionMode, context, decodedPassword, 5))
        }
    }

}
