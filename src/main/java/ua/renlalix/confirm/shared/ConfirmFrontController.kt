/*
 * Process-wide entry point of the confirm flow. start builds a fresh ConfirmManager through init,
 * configures it and starts its status check; init also forwards the manager's start-activity
 * intents into this object's own subject, which callers observe. setConfiguration must run before
 * the first init, because init reads the lateinit configuration. onSaveProcessState and
 * restoreProcessState keep the external-usage flag, the confirm type and whether a manager
 * existed, so a restored process can rebuild the manager.
 */
package ua.renlalix.confirm.shared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ua.renlalix.confirmcore.base.ActivityResult
import java.util.concurrent.TimeUnit
import ua.renlalix.app_locale_switcher.IntentExtras
import ua.renlalix.confirm.ConfirmManager
import ua.renlalix.confirm.PrivacyLevel
import ua.renlalix.confirm.ViewTimeoutAction
import ua.renlalix.confirm.api.ConfirmNetwork
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.NetworkConfiguration
import ua.renlalix.core.utils.isTiramisu

object ConfirmFrontController {

    /**
     * Read by every init; until setConfiguration is called, accessing it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configuration: NetworkConfiguration
    /**
     * Replaced on every init; members that read it, such as getConfirmManagerSetResultObservable,
     * throw if no init has run yet.
     */
    internal lateinit var confirmManager: ConfirmManager

    // Confirm Type that was passed with ConfirmFrontController#start method
    private var confirmType: PrivacyLevel? = null

    // External Usage flag that was passed with ConfirmFrontController#start method
    private var externalUsage: Boolean = false

    /**
     * A PublishSubject, so a subscriber gets only the intents emitted after it subscribes; it
     * outlives each manager, unlike startActivityDisposable.
     */
    private val startActivitySubjectInner = PublishSubject.create<Intent>()

    private var startActivityDisposable: Disposable? = null

    object Extras {
        const val CONFIRM_EXTRA_DATA_JSON = "CONFIRM_EXTRA_DATA_JSON"
        const val CONFIRM_EXTRA_PAYMENT_ERROR = "CONFIRM_EXTRA_PAYMENT_ERROR"
        const val CONFIRM_ERROR_EXTRA_DATA_JSON = "CONFIRM_ERROR_EXTRA_DATA_JSON"
        const val CONFIRM_USER_ARGS = "extra_confirm_user_args"
        const val CONFIRM_CALLBACK_EVENT = "confirm_callback_event"
    }

    object SavedStateKeys {
        const val CONFIRM_TYPE_ENUM = "confirmTypeEnum"
        const val EXTERNAL_USAGE = "externalUsage"
        const val WAS_INITIALIZED = "wasInitialized"
    }

    /**
     * Acts only when the manager has useResultCallback false: it then clears data and finishes,
     * and runs block afterwards; otherwise block is not invoked.
     */
    fun clearDataAndFinishIfActivityWasNotCreated(block: (() -> Unit)? = null) {
        this.confirmManager.run {
            if (useResultCallback.not()) {
                LoggerFactory.getInstance().t("ConfirmManagerImpl").d("clearDataAndFinishIfActivityWasNotCreated() invoked")
                clearDataAndFinish()
                block?.invoke()
            }
        }
    }

    private fun init(externalUsage: Boolean, confirmType: PrivacyLevel?) {
        // An old manager is cleared and its forwarding subscription disposed first, so intents
        // from it no longer reach startActivitySubjectInner.
        if (isConfirmManagerInitialized) {
            LoggerFactory.getInstance().t("ConfirmFrontController").d("Confirm Manager has old instance, resetting it before creating new one")
            confirmManager.clearDataAndFinish()
            startActivityDisposable?.dispose()
        }

        val type = ConfirmManager.defaultConfirmType
        ConfirmNetwork.initNetworkConfig(configuration)

        // A null confirmType falls back to ConfirmManager.defaultConfirmType for the manager,
        // while the stored field keeps the null.
        confirmManager =
            ConfirmManager(
                externalUsage,
                confirmType = confirmType ?: ConfirmManager.defaultConfirmType
            )

        this.externalUsage = externalUsage
        this.confirmType = confirmType

        // Forwards the manager's start requests to the subscribers of this controller
        startActivityDisposable = confirmManager
            .startActivitySubject
            .subscribe { intent ->
                emitStartActivity(intent)
            }
    }

    /** Hands [value] to [callback] (the Java consumers of the controller's streams call this). */
    @JvmStatic
    fun dispatchToListener(callback: (Any?) -> Any?, value: Any?) {
        callback(value)
    }

    /** Hands [intent] to the subscribers of this controller's start requests. */
    fun emitStartActivity(intent: Intent) {
        startActivitySubjectInner.onNext(intent)
    }

    private val isConfirmManagerInitialized: Boolean
        get() = ::confirmManager.isInitialized

    fun getStartActivityObservable(): Observable<Intent> {
        return startActivitySubjectInner
    }

    fun getConfirmManagerSetResultObservable(): Subject<ActivityResult> {
        return confirmManager.setResultObservable
    }

    internal fun onSaveProcessState(bundle: Bundle) {
        // WAS_INITIALIZED tells restoreProcessState whether to rebuild a manager; the saved
        // confirm type may be null.
        bundle.putBoolean(SavedStateKeys.WAS_INITIALIZED, isConfirmManagerInitialized)
        bundle.putBoolean(SavedStateKeys.EXTERNAL_USAGE, externalUsage)
        bundle.putSerializable(SavedStateKeys.CONFIRM_TYPE_ENUM, confirmType)
    }

    internal fun restoreProcessState(context: Context, bundle: Bundle) {
        // A saved false leaves the current flag untouched; only true overwrites it.
        val externalUsage = bundle.getBoolean(SavedStateKeys.EXTERNAL_USAGE, false)
        if (externalUsage) {
            this.externalUsage = true
        }

        (if (isTiramisu()) {
            // On Tiramisu and later the type is read through IntentExtras, older versions use the
            // plain getSerializable call, and a null result keeps the current confirmType.
            IntentExtras.getConfirmType(bundle)
        } else {
            bundle.getSerializable(SavedStateKeys.CONFIRM_TYPE_ENUM) as PrivacyLevel?
        } as PrivacyLevel?)?.run {
            this@ConfirmFrontController.confirmType = this
        }

        val wasInitialized = bundle.getBoolean(SavedStateKeys.WAS_INITIALIZED)
        // A new manager is built with the restored flags and given the context, but start settings
        // such as ref, listener or timeout are not reapplied here.
        if (wasInitialized) {
            init(this.externalUsage, confirmType)
            confirmManager.apply {
                setContext(context)
            }
        }
    }

    fun setConfiguration(networkConfiguration: NetworkConfiguration) {
        this.configuration = networkConfiguration
    }

    fun start(
        context: Context,
        ref: String,
        initListener: InitListener,
        timeout: Long? = null,
        externalUsage: Boolean = false,
        showUiResult: Boolean = true,
        confirmType: PrivacyLevel? = null,
    ) {
        // init clears any previous manager, so calling start again replaces the running flow.
        init(externalUsage, confirmType)

        confirmManager.apply {
            setContext(context)
            this.showUiResult = showUiResult
            api.ref = ref
            this.ref = ref
            this.initListener = initListener
            stopChecker()

            // A positive timeout, in milliseconds, wires an observer that runs ViewTimeoutAction
            // and is kept in checkerObserver. Null or a non-positive value skips this.
            if (timeout != null && timeout > 0) {
                // For example, a timeout of 30000 fires ViewTimeoutAction once, after 30 seconds,
                // on the main thread.
                checkerObserver = io.reactivex.Completable.timer(timeout,TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ViewTimeoutAction(this))
            }

            // isStarted is set and onStartInit is called before the status check is created by
            // getStatusCheckDisposable.
            isStarted = true
            this.initListener.onStartInit()
            checkerDisposable = getStatusCheckDisposable()
        }
    }
}
