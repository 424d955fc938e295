// Stands in for a merged base of the app's biometric sources (androidx.appcompat.app.D). D(owner, kind) is a
// fingerprint authenticator: b_2 is its owner, y(context) gives its event stream. D(host, promptInfo) is the source of
// an androidx BiometricPrompt read: p gives the crypto object, s and v take the failed and succeeded reads.
// c_2 (also seen as disposable) holds the subscription of the running read.
package androidx.appcompat.app

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate
import ua.renlalix.confirmcore.biometric.api.android.androidxbiometric.BiometricPromptCanceller
import ua.renlalix.confirmcore.biometric.api.android.androidxbiometric.RxAuthenticationCallback

abstract class D private constructor(
    @JvmField val b_2: Any?,
    private val kind: Int,
    private val promptInfo: BiometricPrompt.PromptInfo?,
) : ObservableOnSubscribe<Any> {

    constructor(owner: Any?, kind: Int) : this(owner, kind, null)

    constructor(host: RetryActivityDelegate, promptInfo: BiometricPrompt.PromptInfo) : this(host, 0, promptInfo)

    @JvmField
    var c_2: Any? = null

    var disposable: Disposable?
        get() = c_2 as Disposable?
        set(value) {
            c_2 = value
        }

    /** The event stream of a read; the fingerprint authenticators give their own, a prompt read is this source. */
    open fun y(context: Context): Observable<*> = Observable.create(this)

    /** The crypto object of the read; null after an error was emitted. A read with no crypto work has none. */
    open fun p(emitter: ObservableEmitter<Any>): BiometricPrompt.CryptoObject? {
        emitter.onError(IllegalStateException("no crypto object for this read"))
        return null
    }

    /** A failed attempt leaves the prompt open for another. */
    open fun s(emitter: ObservableEmitter<Any>) {
    }

    /** A succeeded read gives its result and ends the stream. */
    open fun v(emitter: ObservableEmitter<Any>, result: BiometricPrompt.AuthenticationResult) {
        emitter.onNext(result)
        emitter.onComplete()
    }

    /** Shows the prompt on the host's fragment (or its activity); disposing the read cancels the prompt. */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val host = b_2 as RetryActivityDelegate
        val crypto = p(emitter) ?: return
        val activity = host.remoteLogger as FragmentActivity
        val fragment = host.retryLiveData as Fragment?
        val executor = ContextCompat.getMainExecutor(activity)
        val callback = RxAuthenticationCallback(this, emitter)
        val prompt = if (fragment != null) {
            BiometricPrompt(fragment, executor, callback)
        } else {
            BiometricPrompt(activity, executor, callback)
        }
        prompt.authenticate(promptInfo!!, crypto)
        emitter.setCancellable(BiometricPromptCanceller(prompt, 0))
    }
}
