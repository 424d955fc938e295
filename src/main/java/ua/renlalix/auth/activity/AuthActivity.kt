/*
 * Hosts the authentication flow's screens, taking its manager, form factories and fragment
 * container from AuthSdk's auth manager. Creation first checks AuthSdk.frontController: if it is
 * missing, an exception is logged locally and remotely and the activity closes; otherwise base
 * setup runs and result data is forwarded to a WalletListCallback. An AuthLauncher is resolved
 * from DI when the activity is constructed but only created on first use. It is relaunched from a
 * restored bundle before the base onCreate, and it is updated whenever state is saved.
 */
package ua.renlalix.auth.activity

import android.os.Bundle

import com.google.android.gms.internal.mlkit_vision_text_common.q0

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ModuleDependencyFactory
import ua.renlalix.ap24v6.AuthLauncher
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.wallet.list.WalletListCallback
import ua.renlalix.auth.dependencies.AuthDependencies
import ua.renlalix.auth.shared.AuthFormType
import ua.renlalix.auth.shared.AuthSdk
import ua.renlalix.confirmcore.base.BaseAuthActivity
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.FactoriesContainer
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import androidx.lifecycle.ViewModelProvider
import ua.renlalix.core.utils.LazyViewModelFactory
import ua.renlalix.confirmcore.interfaces.FormFactoriesProvider
import ua.renlalix.confirmcore.interfaces.ScreenNavigator
import ua.renlalix.confirmcore.shared.RemoteLoggerHolder
import ua.renlalix.confirmcore.shared.FlowCallbacks
import ua.renlalix.confirmcore.shared.RemoteLogger
import ua.renlalix.core.Module
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.backpressable.BackPressedHandlerInterface
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.LoggerFactory

class AuthActivity : BaseAuthActivity<AuthActivityViewModel, AuthFormType>(), ScreenNavigator, BackPressedHandlerInterface, FormFactoriesProvider {

    override fun handleOnCreate(savedInstanceState: Bundle?) {
        // Without a front controller, super.handleOnCreate is skipped, so no base setup happens
        // and the setResultData observer is never registered.
        if (AuthSdk.frontController == null) {
            Exception("AuthFrontController isn't initialized in AuthActivity").also {
                LoggerFactory.getInstance().e(it)
                // The module value is cast to FlowCallbacks; if it is not one, the cast throws
                // ClassCastException before close() is reached.
                RemoteLogger.create(RemoteLoggerHolder(AuthDependencies.module.value as FlowCallbacks)).log(it)
            }
            close()
        } else {
            super.handleOnCreate(savedInstanceState)
            // The observer is bound to this activity's lifecycle, so values are delivered only
            // while it is active, and each value goes to a new WalletListCallback.
            viewModel.setResultData.observe(this) { WalletListCallback(this, 2).invoke(it) }
        }
    }

    override val resId: Int = R.layout.auth_main_activity

    override val viewModelClass: Class<AuthActivityViewModel> = AuthActivityViewModel::class.java

    /** Built from the screen data of the intent and the auth flow's manager. */
    override fun createViewModel(): AuthActivityViewModel =
        ViewModelProvider(this, LazyViewModelFactory { CaseInvoker(this, 23).invoke() as Any })
            .get(viewModelClass)

    override fun getCancelDialogTitle(): Int = R.string.auth_cancel_dialog_title

    override val fragmentsContainerId: Int = R.id.masterFrame

    /**
     * This is a getter, so every access asks AuthSdk.getAuthManager() again instead of keeping one
     * instance.
     */
    override val manager: BaseManager<*, AuthFormType> get() = AuthSdk.getAuthManager()

    // Resolved lazily from the first DI module that provides an AuthLauncher
    private val authStateHolder: Lazy<*>

    /**
     * This runs during construction: if no DI module contains the AuthLauncher holder,
     * dependencyError is thrown and the activity cannot be created at all.
     */
    init {
        val holder = TypeHolder(AuthLauncher::class, null)
        val module: Module = DI.modules.firstOrNull { it.contains(holder) }
                ?: throw dependencyError(AuthLauncher::class.java)
        // lazy defers building the launcher until .value is first read, in onCreate with saved
        // state or in onSaveInstanceState.
        authStateHolder = lazy(ModuleDependencyFactory(module, holder, 17))
    }

    /**
     * valueOf needs an exact, case-sensitive constant name and throws IllegalArgumentException for
     * any other string.
     */
    override fun mapCommandStringToEnum(stringValue: String): AuthFormType = AuthFormType.valueOf(stringValue)

    override val factories: FactoriesContainer<AuthFormType, out FormFactoryProtocol>
        get() = AuthSdk.getAuthManager().factoriesContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only a recreated activity has a bundle, and the launcher runs with it before the base
        // class's onCreate.
        if (savedInstanceState != null) {
            (authStateHolder.value as AuthLauncher).launch(savedInstanceState, false)
        }
        super.onCreate(savedInstanceState)
        q0.d(this)
        // This is set after the base onCreate on every creation, whether fresh or restored.
        AuthSdk.getAuthManager().pendingNotification = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (authStateHolder.value as AuthLauncher).apply {
            // The current session auth type is stored under "AUTH_TYPE", and the launcher's
            // launched flag is reset so the next restore starts from false.
            outState.putSerializable("AUTH_TYPE", AuthSessionManager.authType)
            launched = false
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
