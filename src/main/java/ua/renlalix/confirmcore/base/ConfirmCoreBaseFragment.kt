/*
 * Base for confirmation form fragments. In onAttach it finds its navigator, form factories,
 * confirm actions and back-press handler on the parent fragment or the host. In onCreate it reads
 * the serialized input model from the arguments. It builds its view model through a saved-state
 * factory, with the class taken from the fragment's generic type. Once the view exists it wires
 * the continue button, logs the screen, and passes each value from the view model's error,
 * navigation, dialog and toolbar streams to a numbered callback; back presses reach it only
 * between onStart and onStop.
 */
package ua.renlalix.confirmcore.base

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import dynamic.components.ValidatableComponent
import dynamic.components.elements.button.ButtonComponentViewImpl
import java.lang.reflect.ParameterizedType
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.dependencies.ConfirmDependencies
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.interfaces.BaseConfirmActionsProvider
import ua.renlalix.confirmcore.interfaces.FormFactoriesProvider
import ua.renlalix.confirmcore.interfaces.ScreenNavigator
import ua.renlalix.confirmcore.shared.RemoteLogger
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.backpressable.BackPressedHandlerInterface
import ua.renlalix.core.base.backpressable.OnBackPressedListener
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.toolbar.CommonToolbarCoordinator
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.pbthemes.ThemeUtilsPb

/**
 * The view model class is read by reflection from the concrete fragment's generic superclass; a
 * fragment that leaves it a type variable gets it from the form factories of the host.
 */
abstract class ConfirmCoreBaseFragment<T : ConfirmCoreBaseViewModel<P, *>, P : InputModel> :
    BaseFragment<T>(), OnBackPressedListener {

    /**
     * Set in onCreate from the "inputModel" argument, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputModel: P

    /**
     * These four are assigned in onAttach and must not be read before the fragment is attached.
     */
    lateinit var screenNavigator: ScreenNavigator
    lateinit var formFactoriesProvider: FormFactoriesProvider
    lateinit var confirmActionsProvider: BaseConfirmActionsProvider
    lateinit var backPressedHandlerInterface: BackPressedHandlerInterface

    /** The input model that the view model of the form is made for. */
    val formProviderModel: P
        get() = inputModel

    /**
     * The same object as confirmActionsProvider, so it carries the same onAttach precondition.
     */
    val baseConfirmActionsProvider: BaseConfirmActionsProvider
        get() = confirmActionsProvider


    // View model class taken from the first generic argument of the concrete fragment
    private val resolvedViewModelClass: Class<*> by lazy {
        // A generic fragment (its view model a type variable) asks the factories for the class.
        (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
            ?: FragmentActionFunction(this, 1).invoke() as Class<*>
    }

    val cacheHelper = com.bumptech.glide.load.engine.cache.b(27)

    /**
     * A non-null result replaces the standard coordinator, and onViewCreated then neither requests
     * nor observes the view model's toolbar data.
     */
    open fun getCustomToolbarCoordinator(): StandardToolbarCoordinator? = null

    @Suppress("UNCHECKED_CAST")
    final override fun createViewModel(): T {
        // The factory passes the fragment's arguments as the default saved state, so the handle
        // given to create contains them. Every requested class is built by the same callback with
        // index 7, so modelClass plays no part in what is built.
        val factory = object : AbstractSavedStateViewModelFactory(this, arguments) {
            override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM =
                FragmentCallbackFunction(this@ConfirmCoreBaseFragment, 7).invoke(handle) as VM
        }
        // The provider keys its store by class, so a recreated fragment in the same store gets the
        // existing view model back.
        return ViewModelProvider(this, factory).get(viewModelClass)
    }

    /**
     * Resolved once per instance. For PinFragment : ConfirmCoreBaseFragment<PinViewModel,
     * PinInput>(), the generic superclass has the arguments [PinViewModel, PinInput], and the
     * first is a Class, so PinViewModel is used. A type variable, or a superclass without type
     * arguments, falls back to the callback branch.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModelClass: Class<T>
        get() = resolvedViewModelClass as Class<T>

    final override fun navigateBack() {
        screenNavigator.navigateBack()
    }

    /**
     * Both are no-ops here, so only subclasses that override them react to field errors or the
     * other-way click.
     */
    open fun showFieldError(errorField: ErrorFieldInfo) = Unit

    open fun onAnotherWayClick() = Unit

    /** Submits the form's input (the continue button, the keyboard's done); forms with input override it. */
    open fun onInputCleared() = Unit

    /**
     * Components that are not Views are ignored. The drawing rect is in the view's own
     * coordinates, and requestRectangleOnScreen asks its scrolling parents to bring that area into
     * view without forcing an immediate jump.
     */
    open fun scrollToInvalidComponent(validatableComponent: ValidatableComponent<*>) {
        (validatableComponent as? View)?.let {
            val rect = Rect()
            it.getDrawingRect(rect)
            it.requestRectangleOnScreen(rect, false)
        }
    }

    open fun showAnotherWayButton(anotherWayActionInfo: ConfirmCoreBaseViewModel.AnotherWayActionInfo) {
        // Does nothing if the view is not created yet or the layout has no bAuthAnotherWay button.
        val button = view?.findViewById<MaterialButton>(R.id.bAuthAnotherWay) ?: return
        button.visibility = View.VISIBLE
        button.isEnabled = anotherWayActionInfo.enabled
        val text: Message = anotherWayActionInfo.text
        button.text = getMessageString(text)
        // The text color follows the enabled flag, primary when enabled and the disabled text
        // color otherwise, so it matches isEnabled.
        button.setTextColor(
            ThemeUtilsPb.getColorByAttr(
                requireContext(),
                if (anotherWayActionInfo.enabled) R.attr.pb_primaryColor_attr else R.attr.pb_disabledTextColor_attr
            )
        )
        button.setOnClickListener(ConfirmCoreClickListener(this, 1))
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each dependency is looked up on the parent fragment first and on the host context
        // second. If neither implements it, attaching fails with an IllegalStateException naming
        // the interface.
        screenNavigator =
            (parentFragment as? ScreenNavigator ?: context as? ScreenNavigator)
                ?: throw IllegalStateException("You must implement interface ${ScreenNavigator::class.java.name}")

        formFactoriesProvider =
            (parentFragment as? FormFactoriesProvider
                ?: context as? FormFactoriesProvider)
                ?: throw IllegalStateException("You must implement interface ${FormFactoriesProvider::class.java.name}")

        confirmActionsProvider =
            (parentFragment as? BaseConfirmActionsProvider
                ?: context as? BaseConfirmActionsProvider)
                ?: throw IllegalStateException("You must implement interface ${BaseConfirmActionsProvider::class.java.name}")

        backPressedHandlerInterface = (parentFragment as? BackPressedHandlerInterface
            ?: context as? BackPressedHandlerInterface)
            ?: throw IllegalStateException("You must implement interface ${BackPressedHandlerInterface::class.java.name}")
    }

    /**
     * Always returns true, so the back press counts as handled, and the view model decides what
     * happens next.
     */
    override fun onBackPressed(): Boolean {
        (viewModel as ConfirmCoreBaseViewModel<*, *>).onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the model is already set for anything the base
        // onCreate triggers.
        inputModel = arguments?.getSerializable("inputModel") as P
        super.onCreate(savedInstanceState)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Runs after the base destroy, once per destroyed fragment.
        AnalyticsProvider.leaveSubService()
    }

    final override fun onProgress(value: Boolean) {
        when (value) {
            // A second true while the dialog is showing is ignored, so repeated progress signals
            // do not stack dialogs.
            true -> if (progressDialogController?.isShowing == true) return else showProgressDialog(false, true)
            false -> hideProgressDialog()
        }
    }


    open fun scrollToComponent(validatableComponent: ValidatableComponent<*>) = scrollToInvalidComponent(validatableComponent)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Registered only while started and removed in onStop, so a stopped fragment gets no back
     * presses.
     */
    override fun onStart() {
        super.onStart()
        backPressedHandlerInterface.addBackPressedListener(this)
    }

    override fun onStop() {
        super.onStop()
        backPressedHandlerInterface.removeBackPressedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (toolbarCoordinator as? CommonToolbarCoordinator)?.adaptForBigFont()
        // Logs only while attached to an activity, recording the simple and the full class name.
        if (activity != null) {
            RemoteLogger.create(ConfirmDependencies.getThemeInfo()).onEvent(
                this.javaClass.simpleName,
                this.javaClass.name
            )
        }

        // Only a ButtonComponentViewImpl gets the continue label and the click handler; any other
        // view with that id is left as it is.
        view.findViewById<View>(R.id.bContinue)?.let { btn ->
            when (btn) {
                is ButtonComponentViewImpl -> btn
                else -> null
            }
        }?.apply {
            setStateValue(getString(R.string.continue_res))
            setOnClickListener {
                onInputCleared()
            }
        }

        // Observers are attached on every view creation, one numbered callback per stream.
        viewModel.apply {
            validateFailAfterSubmitData.observe { FragmentCallbackFunction(this@ConfirmCoreBaseFragment, 0)(it) }
            showAnotherWayData.observe { FragmentCallbackFunction(this@ConfirmCoreBaseFragment, 1)(it) }
            generalErrorLiveData.observe { FragmentCallbackFunction(this@ConfirmCoreBaseFragment, 2)(it) }
            closeAuthData.observe { FragmentCallbackFunction(this@ConfirmCoreBaseFragment, 3)(it) }
            cancelAuthDialogData.observe { FragmentCallbackFunction(this@ConfirmCoreBaseFragment, 4)(it) }
            errorFieldData.observe { FragmentCallbackFunction(this@ConfirmCoreBaseFragment, 5)(it) }
            // With a custom coordinator, toolbar data is neither requested nor observed.
            if (getCustomToolbarCoordinator() == null) {
                onToolbarDataRequested()
                toolbarData.observe { FragmentCallbackFunction(this@ConfirmCoreBaseFragment, 6)(it) }
            }
        }
    }

    /**
     * A new coordinator is created on each call, and a custom one takes precedence over the
     * standard one.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return createToolbarCoordinator()
    }

    open fun createToolbarCoordinator(): StandardToolbarCoordinator? {
        return getCustomToolbarCoordinator() ?: StandardToolbarCoordinator()
    }
}
