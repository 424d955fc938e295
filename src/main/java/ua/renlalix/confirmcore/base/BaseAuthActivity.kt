/*
 * Hosts a chain of confirmation screens and hands each one its view model. The base onCreate calls
 * initObservers, which subscribes to the view model's live data. New forms, finish, error and
 * biometric events then become fragment replacements, closing, snackbars or the biometric
 * suggestion screen. Command strings are turned into the subclass's CMD type by
 * mapCommandStringToEnum, and that selects the form factory for both fragments and view models.
 * Back presses go first to weakly held listeners and reach the default handling only when none of
 * them intercepts.
 */
package ua.renlalix.confirmcore.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.SavedStateHandle

import dynamic.components.R

import java.lang.ref.WeakReference

import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.biometric.screens.BiometricSuggestionFragment
import ua.renlalix.confirmcore.interfaces.BaseConfirmActionsProvider
import ua.renlalix.confirmcore.interfaces.FormFactoriesProvider
import ua.renlalix.confirmcore.interfaces.ScreenNavigator
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.TransitionType
import ua.renlalix.core.base.backpressable.BackPressedHandlerInterface
import ua.renlalix.core.base.backpressable.OnBackPressedListener
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.p24core.utils.AppLanguageUtil
import ua.renlalix.p24core.utils.AppThemeManager

abstract class BaseAuthActivity<T : ConfirmCoreActivityBaseViewModel<*, *>, CMD> :
    BaseActivity<T>(), ScreenNavigator, BackPressedHandlerInterface, FormFactoriesProvider, BaseConfirmActionsProvider {

    abstract val factories: FactoriesContainer<CMD, out FormFactoryProtocol>
    abstract val manager: BaseManager<*, CMD>
    abstract override val fragmentsContainerId: Int

    override val containerId: Int
        get() = fragmentsContainerId

    private var progressDialogController: ProgressDialogController? = null
    private var createdState: Bundle? = null

    private var wasOnCreateCalled = false
    /**
     * Weak references, so registered listeners are not kept alive by this list.
     */
    private val backPressedListenersList = ArrayList<WeakReference<OnBackPressedListener>>()

    abstract fun mapCommandStringToEnum(stringValue: String): CMD

    @Suppress("LeakingThis")
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            val holder = TypeHolder(ConfirmCoreCallback::class, null)
            // If no DI module holds the callback, dependencyError is thrown and caught below,
            // which skips the theme and language setup.
            val module = DI.modules.firstOrNull { it.contains(holder) }
                ?: throw dependencyError(ConfirmCoreCallback::class.java)
            val cfBase: ConfirmCoreCallback by lazy { module.get(holder) as ConfirmCoreCallback }
            // Resolves the dependency right away; a failure ends up in the catch below
            cfBase.javaClass

            AppThemeManager.applyTheme(this)
            AppLanguageUtil.createLocalizedContext(this, AppLanguageUtil.Instance.getAppLanguage())
        } catch (e: Exception) {
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Must be stored before super.onCreate, because the base onCreate calls initObservers,
        // which reads it.
        createdState = savedInstanceState
        super.onCreate(savedInstanceState)
        activityAnimationController.setTransitionType(TransitionType.AUTH)
    }

    /** Runs at the end of the base onCreate, once the view model is made. */
    final override fun initObservers() {
        handleOnCreate(createdState)
    }

    open fun handleOnCreate(savedInstanceState: Bundle?) {
        // Created only here, so showProgressDialog and hideProgressDialog do nothing until
        // handleOnCreate has run.
        progressDialogController = ProgressDialogController(supportFragmentManager)
        viewModel.showNewFormLiveData.observe(this) { screenData -> addFragmentToActivity(screenData) }
        viewModel.finishLiveData.observe(this) { closeActivity(it) }
        viewModel.showGeneralErrorLiveData.observe(this) { showErrorSnackbar(it) }
        viewModel.showBiometricData.observe(this) { openBiometricScreen(it) }
    }

    fun showProgressDialog() {
        progressDialogController?.showProgressDialog()
    }

    fun hideProgressDialog() {
        progressDialogController?.hideProgressDialog()
    }

    open fun addFragmentToActivity(screenData: ScreenData) {
        // The string command picks the factory, so an unknown commandType fails in
        // mapCommandStringToEnum or getFormFactory before any fragment is made.
        val fragment = factories.getFormFactory(mapCommandStringToEnum(screenData.commandType))
            .createView()

        fragment.arguments = Bundle().apply {
            // The fragment reads its input back under this key, so the key must match on both
            // sides.
            putSerializable("inputModel", screenData.inputModel)
        }

        replaceFragment(fragment)
    }

    /**
     * Passes the back press to every registered listener that is still alive.
     *
     * @return true if any listener intercepted the back press event else false
     */
    private fun fragmentsBackKeyIntercept(): Boolean {
        // Once true this stays true, but every live listener is still called. For example,
        // listeners returning false, true, false all run and the result is true.
        var pressed = false
        val iterator = backPressedListenersList.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            // Cleared references are skipped, not removed, here.
            val backPressedListener = ref.get() ?: continue

            val stopEventPropagation = backPressedListener.onBackPressed()
            if (!pressed)
                pressed = stopEventPropagation
        }
        //return true if any of listeners intercept backPress
        return pressed
    }

    override fun onBackPressed() {
        if (!fragmentsBackKeyIntercept()) {
            super.onBackPressed()
        }
    }

    override fun close() {
        finish()
    }


    override fun addBackPressedListener(onBackPressedListener: OnBackPressedListener) {
        backPressedListenersList.add(WeakReference(onBackPressedListener))
    }

    override fun removeBackPressedListener(onBackPressedListener: OnBackPressedListener) {
        val iterator = backPressedListenersList.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            // Compares by identity, and removes every entry for the same listener if it was added
            // more than once.
            if (ref.get() === onBackPressedListener) {
                iterator.remove()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun closeActivity(value: Unit) {
        close()
    }

    private fun showErrorSnackbar(message: Message) {
        LoggerFactory.getInstance().t("javaClass").d(message.getMessageString(this))
        // When the container view is absent, the message is still logged but no snackbar is shown.
        val anchor: View = this@BaseAuthActivity.findViewById<View>(fragmentsContainerId) ?: return
        SnackbarHelper(anchor, message.getMessageString(this)).show()
    }

    private fun openBiometricScreen(biometricScreenData: BiometricScreenData) {
        val fingerPrintCipher = biometricScreenData.fingerprintPassword
        val fragment = BiometricSuggestionFragment().apply {
            arguments = Bundle().apply {
                putString("fingerprint_password", fingerPrintCipher)
            }
        }

        // Sets only an enter animation; exit, pop-enter and pop-exit are 0, so they are not
        // animated.
        replaceFragment(fragment) {
            it.setCustomAnimations(R.anim.slide_top_open_enter, 0, 0, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so the view model writes into the same bundle that the activity state
        // uses.
        viewModel.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.onRestoreInstanceState(savedInstanceState)
    }

    override fun <T : ConfirmCoreBaseViewModel<*, *>> provideViewModel(
        command: String,
        inputModel: InputModel,
        savedStateHandle: SavedStateHandle
    ): T {
        val commandEnum = mapCommandStringToEnum(command)
        @Suppress("UNCHECKED_CAST")
        return factories.getFormFactory(commandEnum)
            .createViewModel(inputModel, savedStateHandle) as T
    }

    override fun <T> provideViewModelClass(command: String): Class<T> {
        val commandEnum = mapCommandStringToEnum(command)
        @Suppress("UNCHECKED_CAST")
        return factories.getFormFactory(commandEnum)
            .getViewModelClass() as Class<T>
    }

    override fun onProgress(show: Boolean) {
        if (show) showProgressDialog() else hideProgressDialog()
    }

    override fun navigateToFragment(nextScreen: Fragment) {
        replaceFragment(nextScreen)
    }

    override fun navigateBack() {
        // Calls the default handling directly and skips the listener chain, so a listener can call
        // this from its own onBackPressed without being asked again.
        super.onBackPressed()
    }

    open fun replaceFragment(fragment: Fragment, option: ((FragmentTransaction) -> Unit)? = null) {
        supportFragmentManager.beginTransaction().apply {
            // Runs before replace, so options such as custom animations apply to this replace.
            option?.invoke(this)
            // The fragment's class name is both the tag and the back stack entry name, so each
            // screen can be popped with the system back press.
            replace(fragmentsContainerId, fragment, fragment::class.java.name)
            addToBackStack(fragment::class.java.name)
            // Committing with state loss allows this after onSaveInstanceState without an
            // exception, but the change may not survive recreation.
            commitAllowingStateLoss()
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // On Android 8.0 only an unspecified orientation is passed on
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }
}
