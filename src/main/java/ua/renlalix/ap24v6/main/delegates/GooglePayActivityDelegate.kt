/*
 * Connects a host activity to Google Pay provisioning. Construction resolves a lazy Retry from the
 * first DI module that has a factory for it. onCreate builds a GooglePayProvisioner from the
 * activity, that Retry and an error logger. onActivityResult passes results, with the
 * provisioner's wallet manager and push channel, to GooglePayManager.tapAndPay. onCreate must run
 * first, because results are dropped while payManager is null.
 */
package ua.renlalix.ap24v6.main.delegates

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import aws.sdk.kotlin.runtime.config.profile.h
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import java.lang.ref.WeakReference
import ua.renlalix.ap24v6.ObserverDelegate
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.ap24v6.gpay.GooglePayProvisioner
import ua.renlalix.ap24v6.main.delegates.base.DefaultActivityDelegate
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.RetryDataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.tapandpay.GooglePayOnActivityResultListener

class GooglePayActivityDelegate : DefaultActivityDelegate {
    /** Weak reference to the host activity, set in onCreate. */
    var activityRef: Any? = null
    /**
     * Handed to the Retry factory inside RetryDataHolder and observed in onCreate against the
     * activity's lifecycle, so both sides share this one instance.
     */
    val resultLiveData = SingleLiveData<Unit>()
    val retry: Lazy<Retry>
    var payManager: GooglePayProvisioner? = null

    init {
        // Look up the module that provides Retry
        val holder = TypeHolder(Retry::class)
        // If several modules provide Retry, the first one wins; if none does, construction fails
        // with dependencyError.
        val module = DI.modules.firstOrNull { it.containsFactory(holder) }
            ?: throw dependencyError(Retry::class.java)
        @Suppress("UNCHECKED_CAST")
        retry = lazy(h(module, holder, 3, RetryDataHolder(resultLiveData))) as Lazy<Retry>
    }

    override fun onCreate(activity: FragmentActivity, savedInstanceState: Bundle?) {
        val reference = WeakReference(activity)
        // Stored in activityRef so other members can reach the activity later without
        // keeping it alive.
        activityRef = reference
        reference.get()?.let {
            resultLiveData.observe(it, ObserverDelegate(3, ActionDispatcher(this, 6)))
            // retry.value is the first read of the lazy, so the Retry instance is created here,
            // during onCreate.
            payManager = GooglePayProvisioner(it, retry.value, onGooglePayError)
            ((activityRef as WeakReference<*>?)?.get() as FragmentActivity?)?.let { host ->
                r0.c(host, payManager!!)
            }
        }
    }

    /** A Google Pay operation the activity started failed with this reason. */
    private val onGooglePayError = GooglePayOnActivityResultListener.OnError { reason ->
        LoggerFactory.getInstance().e("Google Pay operation failed, reason $reason")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Nothing is forwarded before onCreate has built payManager, or while
        // GooglePayManager.tapAndPay is null.
        payManager?.let {
            GooglePayManager.tapAndPay
                ?.onGooglePayActivityResult(
                    it.pushToWalletManager,
                    requestCode,
                    resultCode,
                    data,
                    GooglePayManager.tapAndPayWrapper,
                    null,
                    it.gPayPushChannel
                )
        }
    }
}
