// Stands in for an R8-merged lambda class of the app (four captured values and a kind): an address field's change
// listener and the fingerprint decryption source.
package androidx.camera.camera2.internal

import android.content.Context
import android.util.Base64
import com.bumptech.glide.manager.n
import com.google.android.datatransport.runtime.i
import com.mtramin.rxfingerprint.a as CipherMode
import com.mtramin.rxfingerprint.b as CipherHelper
import com.mtramin.rxfingerprint.g
import com.mtramin.rxfingerprint.h
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoAddressData
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo.AddressFieldType
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo.AdditionalInfoOkpoExtendedFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo.AdditionalInfoOkpoExtendedViewEvent
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.DecryptFingerprintAuth
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintResultHandler

class S0(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val kind: Int) :
    AutoCompleteComponentPresenterImpl.OnValueChangeListener, ObservableOnSubscribe<Any> {

    /** Kind 3: a chosen address item (its index is the value) goes to the view model, unless it is the preselected one. */
    @Suppress("UNCHECKED_CAST")
    override fun onChange(text: String) {
        if (kind != 3) throw UnsupportedOperationException("kind $kind")
        if (text == a) return
        val item = (b as List<AdditionalInfoAddressData>).getOrNull(text.toIntOrNull() ?: return) ?: return
        (c as AdditionalInfoOkpoExtendedFragment).viewModel
            .onFieldChange(AdditionalInfoOkpoExtendedViewEvent.ChangeAddress(d as AddressFieldType, item))
    }

    /**
     * Kind 5: decrypts the stored "data-_-iv" password (Base64 parts) once a fingerprint unlocks the key; the
     * results go through the owner's result handlers, as the authentication's do.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        if (kind != 5) throw UnsupportedOperationException("kind $kind")
        val owner = a as DecryptFingerprintAuth
        val context = c as Context
        val mode = if (b == g.AES_GCM_NO_PADDING) CipherMode.GCM_NO_PADDING else CipherMode.CBC_PKCS7
        val payload = i.u(null, d as String)
        val encrypted = Base64.decode(payload.b as String, Base64.NO_WRAP)
        val iv = Base64.decode(payload.d as String, Base64.NO_WRAP)
        val source = h(n(context, 12), 7, { CipherHelper(context, mode).i(iv) }) { result, message, code, cipher ->
            com.mtramin.rxfingerprint.data.b(result, message, code, cipher?.doFinal(encrypted)?.let { String(it, Charsets.UTF_8).toCharArray() })
        }
        emitter.setDisposable(
            Observable.create(source).subscribe(
                { FingerprintResultHandler(emitter, owner, 2).invoke(it) },
                { FingerprintResultHandler(emitter, owner, 1).invoke(it) },
            )
        )
    }
}
