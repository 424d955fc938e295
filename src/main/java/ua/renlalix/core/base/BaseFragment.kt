package ua.renlalix.core.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.NavigationCommand
import ua.renlalix.core.navigation.NavigationHost
import ua.renlalix.core.navigation.NavigationOperation
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.QueryParamsErrorInfo
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.core.snackbar.SnackbarCallback
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.toolbar.ToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.toolbar.ToolbarHost
import ua.renlalix.core.utils.LazyViewModelFactory
import ua.renlalix.permissioncontroller.DefaultPermissionExplanationDialogFactory
import ua.renlalix.permissioncontroller.PermissionController
import java.io.Serializable

/**
 * Base of the screens. Inflates [resId] under the toolbar from [provideToolbar] (by default the
 * [getToolbarConfig] of the older screens), creates the view model of [viewModelClass] (through
 * [initViewModel] when set) and follows its live data: errors as snackbars, progress, navigation
 * commands, screen and app close requests. Runtime permissions go through [permissionController].
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment() {
    lateinit var viewModel: VM
    val logger: Logger = LoggerFactory.getInstance()
    val compositeDisposable = CompositeDisposable()
    var toolbarCoordinator: ToolbarCoordinator<*>? = null

    /** The shown toolbar, as the older screens name it. */
    val toolbarHost: ToolbarHost<*>?
        get() = toolbarCoordinator

    /** Set while the fragment is created with an activity; null before. */
    var permissionController: PermissionController? = null

    /** Shows the screen's progress dialog; set when the fragment is created. */
    var progressDialogController: ProgressDialogController? = null

    /** The class of the screen's view model (a VM class). */
    protected abstract val viewModelClass: Class<*>

    /** The content layout; -1 when the screen builds its view itself. */
    protected open val layoutId: Int = -1
    open val resId: Int get() = layoutId

    /** Builds the content view when the screen makes it itself (e.g. from a view binding) instead of inflating [resId]. */
    open val getDataView: ((LayoutInflater, ViewGroup?) -> View)? = null

    open val initViewModel: (() -> Any?)? = null
    open val viewModelInitializer: (() -> Any?)? = null

    /** 0 when the host is not a BaseActivity; navigation commands are then dropped. */
    open val containerId: Int
        get() = baseActivity?.getFragmentsContainerId() ?: 0

    val baseActivity: BaseActivity<*>?
        get() = activity as? BaseActivity<*>

    /** Handlers whose pending tasks are dropped when the fragment is destroyed. */
    val handlers = ArrayList<Handler>()

    private val errorParamsHandlers = HashMap<String, (Any?) -> Unit>()
    private val snackbars = ArrayList<Snackbar>()

    /** Snackbars the screen keeps itself (e.g. to dismiss them before showing a new one); dismissed with the view. */
    val snackbarItems = ArrayList<SnackbarHelper>()

    open fun provideToolbar(): ToolbarCoordinatorProvider? = getToolbarConfig()

    /** The toolbar of the older screens; none by default. */
    protected open fun getToolbarConfig(): ToolbarConfig2? = null
    open fun observeLiveData() {}

    /** Sets up the status and navigation bars; called when the view is created. */
    open fun setUpSystemBars() {}

    /** [onShow] runs each time the view starts, [onHide] each time it stops. */
    fun setStatusBarBehaviour(onShow: () -> Any?, onHide: () -> Any? = {}) {
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) onShow() else if (event == Lifecycle.Event.ON_STOP) onHide()
        })
    }
    open fun onBackPressed(): Boolean = false

    open fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    open fun onProgress(show: Boolean) {
        val controller = progressDialogController ?: return run { baseActivity?.onProgress(show) }
        if (show) controller.showProgressDialog() else controller.hideProgressDialog()
    }

    fun showProgress() = onProgress(true)

    fun hideProgress() = onProgress(false)

    private val dialogController: ProgressDialogController
        get() = progressDialogController ?: ProgressDialogController(childFragmentManager).also { progressDialogController = it }

    fun showProgressDialog(needShowProgressColor: Boolean = true, immediately: Boolean = false) =
        dialogController.showProgressDialog(needShowProgressColor, immediately = immediately)

    fun showProgressDialogWithMessage(message: String, needShowProgressColor: Boolean = true) =
        dialogController.showProgressDialog(needShowProgressColor, message)

    fun hideProgressDialog() {
        progressDialogController?.hideProgressDialog()
    }

    /** The progress dialog and permission controllers, as the older screens ask for them. */
    @JvmName("currentProgressDialogController")
    fun getProgressDialogController(): ProgressDialogController? = progressDialogController

    @JvmName("currentPermissionController")
    fun getPermissionController(): PermissionController? = permissionController

    /** The screen's runtime permissions; there are none before the fragment is created with an activity. */
    val pbPermissions: PbPermissions
        get() = PbPermissions(checkNotNull(permissionController) { "The fragment has no activity yet" })

    /** [onShow] runs each time the view starts (e.g. to colour the navigation bar). */
    fun setUpNavBarBehavior(onShow: () -> Any?) = setStatusBarBehaviour(onShow)

    /** The host's system UI flags when this screen was created; [restoreOldSystemUiVisibilityIfNeed] puts them back. */
    private var oldSystemUiVisibility: Int? = null

    fun restoreOldSystemUiVisibilityIfNeed() {
        val flags = oldSystemUiVisibility ?: return
        activity?.window?.decorView?.systemUiVisibility = flags
    }

    /** Goes back as the system back key does. */
    fun dispatchBackKey() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    open fun onError(message: Message) {
        view?.let { onError(message, it) }
    }

    open fun onError(message: Message, rootView: View) {
        snackbar(rootView, getMessageString(message))
    }

    open fun showError(message: NetworkError) {
        view?.let { snackbar(it, message.getMessageString(it.context)) }
    }

    fun getMessageString(message: Message): String = context?.let { message.getMessageString(it) } ?: ""

    open fun registerQueryParamError(param: String, function: (Any?) -> Unit) {
        errorParamsHandlers[param] = function
    }

    /** A handler registered for the param gets the message; without one it is shown as an error. */
    fun onQueryParamsErrorHandler(info: QueryParamsErrorInfo) {
        val handler = info.param?.let { errorParamsHandlers[it] }
        if (handler != null) handler(info.message) else onError(Message.Plain(info.message.orEmpty()))
    }

    fun snackbar(view: View, text: CharSequence, duration: Int = Snackbar.LENGTH_LONG): Snackbar =
        Snackbar.make(view, text, duration).also {
            snackbars.add(it)
            it.show()
        }

    fun snackbar(view: View, @StringRes resId: Int, duration: Int = Snackbar.LENGTH_LONG): Snackbar =
        snackbar(view, view.context.getString(resId), duration)

    /** Shows [helper]; it is dismissed with the view. */
    fun snackbar(helper: SnackbarHelper): SnackbarHelper = helper.also {
        snackbars.add(it.snackbar)
        it.show()
    }

    /**
     * Shows [snackbarMessage] on [view]. With [action] a button captioned [actionText] ("retry" when
     * 0) runs it. With [needPost] the snackbar is dismissed with the view, else it runs out on its own.
     */
    fun snackbar(
        view: View,
        snackbarMessage: SnackbarMessage,
        duration: Int = SnackbarHelper.DURATION_AUTO,
        needPost: Boolean = true,
        @StringRes actionText: Int = 0,
        action: (() -> Any?)? = null,
    ): SnackbarHelper {
        val helper = SnackbarHelper(view, snackbarMessage, duration)
        if (action != null) {
            helper.setAction(if (actionText != 0) actionText else dynamic.components.R.string.retry) { action() }
        }
        if (needPost) snackbars.add(helper.snackbar)
        helper.show()
        return helper
    }

    fun snackbar(view: View, snackbarMessage: SnackbarMessage, @StringRes actionText: Int, onAction: () -> Any?) =
        snackbar(view, snackbarMessage, actionText = actionText, action = onAction)

    /** [snackbarMessage] with a retry button that runs [retryAction]. */
    fun snackbar(view: View, snackbarMessage: SnackbarMessage, retryAction: () -> Unit) =
        snackbar(view, snackbarMessage, action = retryAction)

    @JvmName("snackbarWithButton")
    fun snackbar(view: View, snackbarMessage: SnackbarMessage, @StringRes actionText: Int, buttonAction: () -> Unit) =
        snackbar(view, snackbarMessage, actionText = actionText, action = buttonAction)

    fun snackbar(view: View, text: CharSequence, @StringRes actionText: Int, duration: Int, action: () -> Any?) =
        snackbar(view, SnackbarMessage(text), duration, actionText = actionText, action = action)

    @JvmName("snackbarOn")
    fun View.snackbar(
        message: SnackbarMessage,
        duration: Int = SnackbarHelper.DURATION_AUTO,
        onDismissCallback: (() -> Any?)? = null,
    ): SnackbarHelper = snackbar(SnackbarHelper(this, message, duration).also { helper ->
        onDismissCallback?.let { helper.setOnDismissAction(it) }
    })

    /** With [anchor] the snackbar is dismissed with the view, else it runs out on its own. */
    @JvmOverloads
    fun showSnackBar(
        view: View,
        message: SnackbarMessage,
        duration: Int = SnackbarHelper.DURATION_AUTO,
        anchor: Boolean = true,
    ): SnackbarHelper = snackbar(view, message, duration, anchor)

    fun showSnackBar(view: View, @StringRes resId: Int): SnackbarHelper =
        showSnackBar(view, SnackbarMessage(view.context.getString(resId)))

    fun showMessage(view: View, message: SnackbarMessage): SnackbarHelper = snackbar(view, message)

    /** [message] with a button captioned [actionText] that runs [action]. */
    fun showMessage(view: View, message: Message, @StringRes actionText: Int, action: () -> Any?): SnackbarHelper =
        snackbar(view, SnackbarMessage(getMessageString(message)), actionText, action)

    /** A snackbar on this view showing [text]; it is dismissed with the view. */
    fun View.snackbar(text: CharSequence): SnackbarHelper = snackbar(SnackbarMessage(text))

    /** A snackbar on this view as [preset] sets it up; it is dismissed with the view. */
    fun View.snackbar(preset: SnackbarCallback): SnackbarHelper = snackbar(SnackbarHelper(this, preset))

    fun View.showMessage(@StringRes resId: Int): SnackbarHelper = snackbar(SnackbarMessage(context.getString(resId)))

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Serializable> getInputModel(): T =
        arguments?.getSerializable(Navigation.DATA_KEY) as T

    inline fun <reified T : Serializable> getInputModelOrNull(): T? =
        arguments?.getSerializable(Navigation.DATA_KEY) as? T

    fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer<T> { value -> if (value != null) observer(value) })
    }

    /** [observer] gets each non-null value of [liveData] while the view lives. */
    @JvmName("observeData")
    fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) = liveData.observe(observer)

    /** [observer] gets each non-null value of [liveData] once: the value is reset to null after it is delivered. */
    fun <T> observeWithClearValue(liveData: MutableLiveData<T>, observer: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner, Observer<T> { value ->
            if (value != null) {
                observer(value)
                liveData.value = null
            }
        })
    }

    /** A failure met by the screen itself goes to its view model's error manager, which shows it. */
    open fun handleError(e: Throwable) {
        viewModel.errorManager.parseError(e)
    }

    fun <T> LiveData<T>.observeNullable(observer: (T?) -> Unit) {
        observe(viewLifecycleOwner, Observer<T> { value -> observer(value) })
    }

    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): BaseViewModel {
        val init = initViewModel ?: viewModelInitializer
        val modelClass = viewModelClass as Class<VM>
        return if (init != null) ViewModelProvider(this, LazyViewModelFactory(init)).get(modelClass)
        else ViewModelProvider(this).get(modelClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel() as VM
        oldSystemUiVisibility = activity?.window?.decorView?.systemUiVisibility
        progressDialogController = ProgressDialogController(childFragmentManager)
        activity?.let {
            permissionController = PermissionController(
                this,
                CoreApplication.instance.sharedPreferences,
                DefaultPermissionExplanationDialogFactory(
                    it,
                    ToolbarCoordinator.resolveColor(it, dynamic.components.R.attr.pb_primaryColor_attr),
                    ToolbarCoordinator.resolveColor(it, dynamic.components.R.attr.pb_primaryTextColor_attr),
                ),
            ).apply { setShowExplanationDialog(false) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionController?.handlePermissionsRequestResponse(context, requestCode, permissions, grantResults)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = getDataView?.invoke(inflater, container)
            ?: if (resId > 0) inflater.inflate(resId, container, false) else null
        val toolbar = provideToolbar()?.createToolbarCoordinator(inflater.context) ?: return content
        toolbarCoordinator = toolbar
        toolbar.defaultNavigationClick { navigateBack() }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar.rootView)
            content?.let {
                // The view bindings (FragmentViewBindingDelegate) bind the content, found by this id.
                if (it.id == View.NO_ID) it.id = androidx.fragment.R.id.fragment_container_view_tag
                addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        viewModel.routeData.observe(owner, Observer(FragmentCallback(this, 0) as (NavigationCommand) -> Unit))
        viewModel.closeScreenData.observe(owner, Observer(FragmentCallback(this, 1) as (Unit) -> Unit))
        viewModel.closeAppData.observe(owner, Observer(FragmentCallback(this, 2) as (Unit) -> Unit))
        viewModel.startRetryActivityLiveData.observe(owner, Observer(FragmentCallback(this, 3) as (Intent) -> Unit))
        viewModel.routeData2.observe(owner, Observer(FragmentCallback(this, 4) as (NavigationOperation) -> Unit))
        viewModel.progressData.observe { onProgress(it) }
        viewModel.errorData.observe { onError(it) }
        viewModel.queryParamsErrorData.observe { onQueryParamsErrorHandler(it) }
        owner.lifecycle.addObserver(FragmentLifecycleObserver(FragmentSupplier(this, 0), FragmentSupplier(this, 1), 1))
        setUpSystemBars()
        observeLiveData()
    }

    override fun onDestroyView() {
        snackbars.forEach { it.dismiss() }
        snackbars.clear()
        snackbarItems.forEach { it.dismiss() }
        snackbarItems.clear()
        toolbarCoordinator = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        handlers.forEach { it.removeCallbacksAndMessages(null) }
        handlers.clear()
        super.onDestroy()
    }

    open fun closeScreen() {
        val host = activity
        if (host is BaseActivity<*>) host.leaveScreen() else host?.onBackPressedDispatcher?.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun handleNavigationCommand(fragment: BaseFragment<*>, command: NavigationCommand) {
            val activity = fragment.activity ?: return
            if (fragment.containerId == 0) return
            command.navigate(Navigator(activity, activity.supportFragmentManager, fragment.containerId, fragment.viewModel))
        }

        @JvmStatic
        fun handleNavigationOperation(fragment: BaseFragment<*>, operation: NavigationOperation) {
            val activity = fragment.activity ?: return
            if (fragment.containerId == 0) return
            operation.navigate(
                NavigationHost(activity, activity.supportFragmentManager, fragment.containerId, fragment.viewModel)
            )
        }

        @JvmStatic
        fun handleCloseEvent(fragment: BaseFragment<*>, unit: Unit) = fragment.closeScreen()

        /** A click on [view] that runs [action]. */
        @JvmStatic
        fun onViewClick(view: View, action: () -> Any?) {
            action()
        }

        @JvmStatic
        fun onViewAction(view: View, action: () -> Any?) {
            action()
        }

        /** The toolbar's navigation button of [fragment] was clicked: the screen goes back. */
        @JvmStatic
        fun onNavigationClick(fragment: BaseFragment<*>, view: View) = fragment.navigateBack()

        @JvmStatic
        fun handleBackEvent(fragment: BaseFragment<*>, unit: Unit) {
            fragment.activity?.finishAffinity()
        }

        @JvmStatic
        fun handleStartActivity(fragment: BaseFragment<*>, intent: Intent) = fragment.startActivity(intent)

        /** The view is started: the keyboard state of the toolbar is reset. */
        @JvmStatic
        fun invokeStartAction(fragment: BaseFragment<*>) {
            fragment.toolbarCoordinator?.hideKeyboard()
        }

        /** The view is stopped: snackbars still shown are dismissed. */
        @JvmStatic
        fun invokeStopAction(fragment: BaseFragment<*>) {
            fragment.snackbars.forEach { it.dismiss() }
            fragment.snackbars.clear()
        }

        @JvmStatic
        fun handleLifecycleEvent(start: () -> Any?, stop: () -> Any?, owner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> start()
                Lifecycle.Event.ON_STOP -> stop()
                else -> Unit
            }
        }

        @JvmStatic
        fun handleViewLifecycleEvent(start: () -> Any?, stop: () -> Any?, owner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> start()
                Lifecycle.Event.ON_PAUSE -> stop()
                else -> Unit
            }
        }
    }
}

/** Shows the text [resId] on [view] as a snackbar. */
fun showSnackbar(view: View, @StringRes resId: Int): SnackbarHelper =
    SnackbarHelper(view, resId).also { it.show() }
