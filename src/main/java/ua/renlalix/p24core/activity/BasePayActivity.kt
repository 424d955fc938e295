/*
 * Base activity for pay screens. It resolves a ConfirmResult provider and a PayHelper from the DI
 * modules. It turns confirmation results from SharedState into a navigation or a deep link check,
 * and runs back stack operations from the view model. The ConfirmResult lookup runs at
 * construction, so a missing module throws before onCreate. The PayHelper is resolved in onCreate
 * before super.onCreate, so payHelper is already set when the base setup runs. Each resume
 * re-checks session expiry and refreshes connection state.
 */
package ua.renlalix.p24core.activity

import android.net.Uri
import android.os.Bundle
import aws.sdk.kotlin.runtime.config.profile.h
import aws.smithy.kotlin.runtime.collections.q
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import ua.renlalix.ap24v6.ConfirmImpl
import ua.renlalix.ap24v6.DeeplinkHandler
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData.Companion.checkRegistered
import ua.renlalix.confirmcore.shared.DependencyProvider
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.connectionavailable.ConnectionModule
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.NavigationHost
import ua.renlalix.core.navigation.NavigationOperation
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.utils.ConfirmHolder
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.confirm.ConfirmListener
import ua.renlalix.p24core.confirm.ConfirmResult
import ua.renlalix.p24core.confirm.InfoDeeplink
import ua.renlalix.p24core.confirm.InfoNav
import ua.renlalix.p24core.utils.SessionSettings

abstract class BasePayActivity : BaseActivity<BaseViewModel>(), PayHelperOwner {

    /**
     * Lazy, so the provider is only created when observeLiveData reads it.
     */
    private val confirmLazy: Lazy<ConfirmResult>

    /** Pay screens without a view model of their own get the shared P24 error handling. */
    override val viewModelClass: Class<*> = EmptyViewModel::class.java

    override lateinit var payHelper: PayHelper

    init {
        // Find the module that provides the confirm implementation
        val holder = TypeHolder(ConfirmResult::class, null)
        // The first module that contains the holder wins, and any later matches are ignored.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(ConfirmResult::class.java)
        @Suppress("UNCHECKED_CAST")
        confirmLazy = lazy(DependencyProvider(module, holder, 4)) as Lazy<ConfirmResult>
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // The provided confirm implementation must be a ConfirmImpl
        confirmLazy.value as ConfirmImpl

        observe(SharedState.resultLiveData) { value ->
            val event = value as ConfirmHolder
            // Each ConfirmHolder is acted on once. The first delivery sets confirmed to true, so a
            // redelivered value, such as the one LiveData replays to a new observer after
            // recreation, yields null and does nothing.
            val info: ConfirmListener? = if (event.confirmed) {
                null
            } else {
                event.confirmed = true
                event.confirmAction
            }
            // Null, or a listener that is neither InfoNav nor InfoDeeplink, falls through to the
            // empty else branch.
            when (info) {
                is InfoNav -> navRouter2.navigateDefaults(info.navKey, null, null)

                is InfoDeeplink -> {
                    // Resolved again on every deep link event, using containsFactory where the
                    // init lookup uses contains.
                    val holder = TypeHolder(DeeplinkHandler::class)
                    val module = DI.modules.firstOrNull { it.containsFactory(holder) }
                        ?: throw dependencyError(DeeplinkHandler::class.java)
                    val handler = lazy(h(module, holder, 5, this)).value as DeeplinkHandler
                    val deeplink = info.deeplink
                    // If parseUri returns null, the safe call skips the registration check.
                    DeepLinkData.parser
                        .parseUri(Uri.parse(deeplink))
                        ?.checkRegistered(handler.activity, q(handler.activity, 10) as (String, String?) -> Boolean)
                }

                else -> {
                }
            }
        }
        // Navigation commands (routeData) are run by BaseActivity; back stack operations run here.
        observe(viewModel.routeData2) { operation: NavigationOperation ->
            operation.navigate(NavigationHost(this, supportFragmentManager, containerId, viewModel))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing PayHelper factory throws here, before super.onCreate runs.
        val holder = TypeHolder(PayHelper::class)
        val module = DI.modules.firstOrNull { it.containsFactory(holder) }
            ?: throw dependencyError(PayHelper::class.java)
        @Suppress("UNCHECKED_CAST")
        val payHelperLazy: Lazy<PayHelper> = lazy(h(module, holder, 6, this)) as Lazy<PayHelper>
        payHelper = payHelperLazy.value
        r0.c(this, payHelperLazy.value)

        super.onCreate(savedInstanceState)

        (viewModel as? LauncherProvider)?.let { r0.e(this, it) }

        // BaseP24ViewModel sets closeAppData on AuthCancelException, and finishAndRemoveTask also
        // removes the task from recents.
        observe(viewModel.closeAppData) { _: Unit -> finishAndRemoveTask() }
    }

    override fun onResume() {
        super.onResume()
        // Expiry is checked only while the session is not marked active.
        if (!SessionSettings.Instance.isSessionActive) {
            SessionSettings.checkSessionExpiry()
        }
        // Runs on every resume, so the connection state covers changes made while the activity was
        // in the background.
        ConnectionModule.connectionClient.refreshState()
    }
}
