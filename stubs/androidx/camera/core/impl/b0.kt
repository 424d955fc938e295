// Stands in for an R8-merged lambda class of the app (three captured values and a kind): the fingerprint encryption source.
package androidx.camera.core.impl

import android.content.Context
import android.util.Base64
import com.bumptech.glide.manager.n
import com.mtramin.rxfingerprint.a as CipherMode
import com.mtramin.rxfingerprint.b as CipherHelper
import com.mtramin.rxfingerprint.h
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class b0(private val a: Any?, private val b: Any?, private val kind: Int, private val c: Any?) : ObservableOnSubscribe<Any> {

    /**
     * Kind 17: once a fingerprint unlocks a new AES-GCM key, the password is encrypted and emitted as
     * "data-_-iv" (Base64 parts) in a data.c result; help and failures are emitted without text.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        if (kind != 17) throw UnsupportedOperationException("kind $kind")
        val context = b as Context
        val password = c as String
        h(n(context, 12), 7, { CipherHelper(context, CipherMode.GCM_NO_PADDING).b() }) { result, message, code, cipher ->
            val encrypted = cipher?.let {
                Base64.encodeToString(it.doFinal(password.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP) +
                    "-_-" + Base64.encodeToString(it.iv, Base64.NO_WRAP)
            }
            com.mtramin.rxfingerprint.data.c(result, message, code, encrypted)
        }.subscribe(emitter)
    }
}
