/*
 * Hosts re-authentication. On first creation it commits a fragment through ActionDispatcher, and
 * it then supplies the confirm form's view model, navigation and back-press routing. Back presses
 * go only to the fragment tagged for ReAuthFragment. The AuthLauncher comes from the first DI
 * module holding it. Its launch bundle, carrying AuthSessionManager.authType, is written with the
 * instance state, and on restore the launcher is started again with it. savedAuthState keeps the
 * newest of these bundles so that ReAuthResultHandler can relaunch authentication after a failed
 * or cancelled attempt.
 */
package ua.renlalix.ap24v6.reauth

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.fragment.app.commit
import com.google.android.gms.internal.mlkit_vision_text_common.q0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.AuthLauncher
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.interfaces.BaseConfirmActionsProvider
import ua.renlalix.confirmcore.interfaces.FormFactoriesProvider
import ua.renlalix.confirmcore.interfaces.ScreenNavigator
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.TransitionType
import ua.renlalix.core.base.backpressable.BackPressedHandlerInterface
import ua.renlalix.core.base.backpressable.OnBackPressedListener
import ua.renlalix.core.dependencyError
import ua.renlalix.core.utils.createTag
import ua.renlalix.p24core.activity.BasePayActivity
import ua.renlalix.p24core.activity.EmptyViewModel
import ua.renlalix.p24core.utils.AppThemeManager

class ReAuthActivity : BasePayActivity(), ScreenNavigator, FormFactoriesProvider,
    BaseConfirmActionsProvider, BackPressedHandlerInterface {

    override val resId: Int = R.layout.activity_re_auth

    override val viewModelClass: Class<*> = EmptyViewModel::class.java

    /**
     * Listeners are never stored, because onBackPressed below forwards straight to the fragment
     * instead.
     */
    override fun addBackPressedListener(onBackPressedListener: OnBackPressedListener) {
        // no-op
    }

    override fun removeBackPressedListener(onBackPressedListener: OnBackPressedListener) {
        // no-op
    }

    /**
     * If no fragment carries the tag, or it is not an OnBackPressedListener, the press is dropped;
     * the default back handling runs only through navigateBack.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(
            createTag(ReAuthFragment::class)
        ) as? OnBackPressedListener)?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityAnimationController.setTransition(TransitionType.MODAL)
        AppThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        q0.d(this)
        // After recreation the fragment manager has already restored the fragment, so this check
        // keeps a second copy from being committed.
        if (supportFragmentManager.findFragmentByTag(
                createTag(ReAuthFragment::class)
            ) == null
        ) {
            // The password form of the client's session (its phone, the session-recover title).
            supportFragmentManager.commit { ActionDispatcher(this@ReAuthActivity, 8).invoke(this) }
        }
    }

    /**
     * Holds the launch bundle last saved or restored, and stays null until either happens;
     * ReAuthResultHandler reads it to relaunch authentication.
     */
    var savedAuthState: Bundle? = null

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This bundle exists only if onSaveInstanceState below wrote it; when found, it is kept
        // and the launcher is started again with it, passing false.
        val authLaunchParams = savedInstanceState.getBundle("auth_manager_saved_state")
        if (authLaunchParams != null) {
            savedAuthState = authLaunchParams
            authManager.launch(authLaunchParams, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each save makes a fresh bundle and puts it in savedAuthState, replacing the previous
        // one.
        val authLaunchParams = Bundle().also {
            savedAuthState = it
        }
        authLaunchParams.putSerializable("AUTH_TYPE", AuthSessionManager.authType)
        authManager.launched = false
        outState.putBundle("auth_manager_saved_state", authLaunchParams)
    }

    override fun navigateToFragment(fragment: Fragment) {
        // no-op
    }

    override fun navigateBack() {
        // Calls the base implementation directly, skipping this class's override, so the press is
        // not sent back to the fragment.
        super.onBackPressed()
    }

    override fun close() {
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ConfirmCoreBaseViewModel<*, *>> provideViewModel(
        command: String,
        inputModel: InputModel,
        savedStateHandle: SavedStateHandle
    ): T {
        // Falls back to true both when the extra is absent and when the activity has no intent.
        val closeAppOnCancel = intent?.getBooleanExtra("close_app_on_cancel", true) ?: true
        // command is ignored, so every request gets a ReAuthInternalViewModel; inputModel must be
        // a PhoneInputModel, or the cast throws ClassCastException.
        return ReAuthInternalViewModel(
            inputModel as PhoneInputModel,
            closeAppOnCancel,
            savedStateHandle = savedStateHandle
        ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> provideViewModelClass(command: String): Class<T> {
        // Returns the same base class whatever the command.
        return ConfirmCoreBaseViewModel::class.java as Class<T>
    }

    override val fragmentsContainerId: Int = R.id.reAuthContainer

    // The providing module is looked up right away; the launcher itself is created on first use.
    val authManager: AuthLauncher by run {
        val holder = TypeHolder(AuthLauncher::class, null)
        // Only the first module that contains the holder is used; if none does, dependencyError is
        // thrown and constructing the activity fails.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(AuthLauncher::class.java)
        lazy { module.get(holder) as AuthLauncher }
    }

    override fun getCancelDialogTitle(): Int = R.string.auth_cancel_dialog_title

}
