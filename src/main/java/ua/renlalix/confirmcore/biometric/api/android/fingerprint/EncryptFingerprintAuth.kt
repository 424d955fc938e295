/*
 * Authenticator for the encryption dialog. showEncryptionDialog sets passwordToEncrypt, then the
 * dialog calls y on resume. y wraps this object, the context and the password into an Observable.
 */
package ua.renlalix.confirmcore.biometric.api.android.fingerprint

import android.content.Context

import androidx.appcompat.app.D
import androidx.camera.core.impl.b0

import io.reactivex.Observable

import ua.renlalix.confirmcore.biometric.callback.EncryptionCallback
import ua.renlalix.confirmcore.dependencies.confirmCoreDependencies

internal class EncryptFingerprintAuth(
    val callback: EncryptionCallback,
    owner : AndroidFingerprintApi
) : D(owner,9) {

    /** The fingerprint API that stores the encrypted password. */
    val fingerprintApi: AndroidFingerprintApi = owner

    private val errorLogger = confirmCoreDependencies().createErrorLogger("fp_auth_enc")
    /**
     * Must be set before y runs; if it is still null, the !! in y throws NullPointerException.
     */
    var passwordToEncrypt: String? = null

    override fun y(context: Context): io.reactivex.Observable<*> {
        val passwordToEncrypt = passwordToEncrypt!!
        return Observable.create(b0(this, context, 17, passwordToEncrypt))
    }

}
