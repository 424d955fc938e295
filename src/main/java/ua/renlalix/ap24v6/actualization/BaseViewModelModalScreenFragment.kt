/*
 * Base for modal dialog screens backed by a view model. It creates the view model in onCreate,
 * subscribes to the view model's shared progress, error, navigation and close streams when the
 * view is built, and routes them to the host activity's progress dialog, to snackbars and to the
 * fragment container. Snackbars shown through the tracked paths are kept in a list so
 * onDestroyView can dismiss them, and two disposable containers are cleared at view and fragment
 * destruction respectively. Subclasses supply the view model class, an optional factory lambda and
 * their own subscriptions in observeLiveData, using extensions that bind LiveData to the view
 * lifecycle.
 */
package ua.renlalix.ap24v6.actualization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import com.google.android.material.snackbar.Snackbar
import dynamic.components.R
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.base.ProgressAndBackPressedActivityController
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.NavigationHost
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.QueryParamsErrorInfo
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.core.snackbar.SnackbarCallback
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.ToolbarCoordinator
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.LazyViewModelFactory
import ua.renlalix.core.utils.hideKeyboard
import ua.renlalix.core.utils.safeLet
import ua.renlalix.p24core.widgets.BaseDialogFragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import ua.renlalix.permissioncontroller.DefaultPermissionExplanationDialogFactory
import ua.renlalix.permissioncontroller.PermissionController

abstract class BaseViewModelModalScreenFragment<T : BaseViewModel> : BaseDialogFragment() {
    lateinit var viewModel: T
    val logger: Logger = LoggerFactory.getInstance()
    /**
     * When set, createViewModel builds the view model from this lambda through
     * LazyViewModelFactory; when null, the default provider constructs getViewModelClass() itself.
     * It must be assigned before onCreate to have any effect.
     */
    open var initViewModel: (() -> Any)? = null
    open var getDataView: ((Any?) -> Unit)? = null
    var toolbarCoordinator: ToolbarCoordinator<*>? = null

    var permissionController: PermissionController? = null

    var oldSystemUiVisibility: Int? = null

    /**
     * Resolves to View.NO_ID when the host is not a BaseActivity or the fragment is detached, and
     * routing commands are then dropped.
     */
    open val containerId: Int
        @IdRes
        get() = (activity as? BaseActivity<*>)?.getFragmentsContainerId() ?: View.NO_ID

    abstract fun getViewModelClass(): Class<T>

    open fun onProgress(show: Boolean) {
        if (show) showProgressDialog() else hideProgressDialog()
    }

    /**
     * Keyed by query parameter name; registering the same name again replaces the earlier handler.
     */
    private var errorParamsErrorMap = HashMap<String, (Any?) -> Unit>()

    open fun registerQueryParamError(param: String, function: (Any?) -> Unit) {
        errorParamsErrorMap[param] = function
    }

    /**
     * A registered handler receives the raw message, which may be null; without a handler a plain
     * error is shown, with the generic failure text substituted when the message is null.
     */
    private fun onQueryParamsErrorHandler(info: QueryParamsErrorInfo) {
        val handler = errorParamsErrorMap[info.param]
        val message = info.message
        if (handler != null) {
            handler.invoke(message)
            return
        }
        onError(Message.Plain(message ?: getString(R.string.operation_failed_please_try_again_later)))
    }

    /**
     * Helpers kept here are dismissed and forgotten in onDestroyView.
     */
    private val snackBars: ArrayList<SnackbarHelper> = ArrayList()

    open fun onError(message: Message) {
        // requireView throws outside the span between onCreateView and onDestroyView, so callers
        // without a view need the two-argument overload.
        onError(message, requireView())
    }

    open fun onError(message: Message, rootView: View) {
        KeyboardUtils.hideKeyboard(activity)
        rootView.snackbar(message.getMessageString())
    }

    fun Message.getMessageString(): String {
        // Returns an empty string when the fragment has no context, for example after detaching.
        val fragmentContext = context ?: return ""
        return getMessageString(fragmentContext)
    }

    fun createViewModel(): T {
        // The provider is scoped to this fragment, so the same instance comes back while the
        // fragment's view model store survives, for example across a configuration change.
        return initViewModel?.let { viewModelByFactory(it) } ?: ViewModelProviders.of(this).get(getViewModelClass())
    }

    open fun viewModelByFactory(viewModel: () -> Any): T {
        return ViewModelProviders.of(this, LazyViewModelFactory(viewModel)).get(getViewModelClass())
    }

    open fun observeLiveData() {}

    /**
     * Cleared in onDestroy for subscriptions living as long as the fragment, while the next
     * container is cleared in onDestroyView for subscriptions tied to one view; clear disposes
     * current items but leaves each container usable.
     */
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    val compositeDisposableViewLifecycle = io.reactivex.disposables.CompositeDisposable()

    private fun provideWrapperView(): ViewGroup = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Does nothing when no activity was attached during handleOnCreate, because the controller
        // is then never created.
        permissionController?.handlePermissionsRequestResponse(context, requestCode, permissions, grantResults)
    }

    /**
     * Every observer here is bound to viewLifecycleOwner, so registration must happen while a view
     * exists and removal happens automatically when the view is destroyed.
     */
    fun <T> LiveData<T>.observe(observer: Observer<T>) {
        observe(viewLifecycleOwner, observer)
    }

    // Null values are skipped.
    fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer<T> { value ->
            if (value != null) observer(value)
        })
    }

    fun <T> LiveData<T>.observeNullable(observer: (T?) -> Unit) {
        observe(viewLifecycleOwner, Observer<T> { value -> observer(value) })
    }

    // Delivers a non-null value once and then resets it.
    fun <T> MutableLiveData<T>.observeWithClearValue(observer: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer<T> { value ->
            if (value != null) {
                observer(value)
                // Writing null calls this observer again at once, and the null check ignores that
                // call; a later re-observation therefore does not redeliver the consumed value.
                this.value = null
            }
        })
    }

    /**
     * Called from onCreateView, so viewModel must already be assigned by handleOnCreate.
     */
    fun BaseViewModel.observeBaseEvents(): BaseViewModel = apply {
        startRetryActivityLiveData.observe { intent -> requireActivity().startActivity(intent) }
        progressData.observe(this@BaseViewModelModalScreenFragment::onProgress)
        errorData.observe(this@BaseViewModelModalScreenFragment::onError)
        queryParamsErrorData.observe(this@BaseViewModelModalScreenFragment::onQueryParamsErrorHandler)
        // Navigation runs only while attached and with a known container id; otherwise the command
        // is dropped, not queued.
        routeData.observe { command ->
            activity?.let {
                if (containerId != View.NO_ID) {
                    command.navigate(Navigator(it, it.supportFragmentManager, containerId, viewModel))
                }
            }
        }
        routeData2.observe { operation ->
            activity?.let {
                if (containerId != View.NO_ID) {
                    operation.navigate(NavigationHost(it, it.supportFragmentManager, containerId, viewModel))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewModel is assigned in handleOnCreate, so an override of it that skips super leaves
        // the lateinit unset and this line throws.
        viewModel.observeBaseEvents()
        observeLiveData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleOnCreate(savedInstanceState)
    }

    open fun handleOnCreate(savedInstanceState: Bundle?) {
        // Captured before this screen changes anything so restoreOldSystemUiVisibilityIfNeed can
        // return to it; it stays null without an activity.
        oldSystemUiVisibility = activity?.window?.decorView?.systemUiVisibility
        logger.d("CURRENT_FRAGMENT_${this::class.java.canonicalName}")
        viewModel = createViewModel()

        activity?.let {
            permissionController = PermissionController(
                this,
                CoreApplication.instance.sharedPreferences,
                DefaultPermissionExplanationDialogFactory(
                    it,
                    ThemeUtilsPb.getColorByAttr(it, ua.renlalix.ap24.R.attr.pb_primaryColor_attr),
                    ThemeUtilsPb.getColorByAttr(it, ua.renlalix.ap24.R.attr.pb_primaryTextColor_attr)
                )
            )
            permissionController?.setShowExplanationDialog(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a view model that starts activities for results has launchers to register.
        (viewModel as? ua.renlalix.p24core.auth.LauncherProvider)?.let { r0.e(this, it) }
        // The lambda overload fires on any non-null emission, whatever its value.
        viewModel.closeScreenData.observe { closeScreen() }
        viewModel.closeAppData.observe {
            // finishAffinity finishes this activity and the activities below it in the current
            // task that share its affinity.
            activity?.finishAffinity()
        }
    }

    override fun onDestroyView() {
        // The keyboard and progress dialog are hidden and tracked snackbars dismissed before the
        // view goes, and the list is emptied so the next view starts with none.
        activity?.hideKeyboard()
        hideProgressDialog()
        snackBars.forEach { it.dismiss() }
        snackBars.clear()
        compositeDisposableViewLifecycle.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    open fun closeScreen() {
        dismissAllowingStateLoss()
    }

    val progressDialogController: ProgressDialogController?
        get() = (activity as ProgressAndBackPressedActivityController).progressDialogController

    fun showProgressDialogWithMessage(message: String, needShowProgressColor: Boolean = true) {
        progressDialogController?.showProgressDialog(needShowProgressColor, message)
    }

    fun View.snackbarInfo(message: Message) {
        snackbar(message.getMessageString(context))
    }

    fun View.snackbar(message: String, duration: Int = -3) {
        showSnackbarWithPostIfNeed(SnackbarHelper(this, message, duration), duration)
    }

    fun View.snackbar(preset: SnackbarCallback, duration: Int = -3, needPost: Boolean = true) {
        showSnackbarWithPostIfNeed(SnackbarHelper(this, preset), duration, needPost)
    }

    fun View.snackbar(@StringRes resId: Int, duration: Int = -3) {
        val text = context.getString(resId)
        snackbar(text, duration)
    }

    fun snackbar(snackbarHelper: SnackbarHelper) {
        // Always tracked, unlike addAndShowSnackbar, which tracks only when asked to or when the
        // snackbar is indefinite.
        snackBars.add(snackbarHelper)
        snackbarHelper.show()
    }

    private fun View.showSnackbarWithPostIfNeed(helper: SnackbarHelper, duration: Int = -3, needPost: Boolean = true) {
        // needPost is passed on as addToQueue, so it only decides whether the helper is tracked
        // for dismissal.
        addAndShowSnackbar(helper, duration, needPost)
    }

    private fun addAndShowSnackbar(helper: SnackbarHelper, duration: Int = -3, addToQueue: Boolean = true) {
        helper.duration = duration
        // Indefinite snackbars never hide by themselves, so they are always tracked: addToQueue
        // false with LENGTH_INDEFINITE still adds the helper, while addToQueue false with a finite
        // duration does not.
        if (addToQueue || duration == Snackbar.LENGTH_INDEFINITE) snackBars.add(helper)
        helper.show()
    }

    fun View.snackbar(@StringRes resId: Int = R.string.operation_failed_please_try_again_later, callback: () -> Unit) {
        // Indefinite snackbar with a retry action, shown by default with the generic failure text;
        // being indefinite it is always tracked and dismissed with the view.
        showSnackbarWithPostIfNeed(
            SnackbarHelper(this, resId, Snackbar.LENGTH_INDEFINITE)
                .setTextActionButtonClickListener(R.string.retry) { callback() }, Snackbar.LENGTH_INDEFINITE
        )
    }

    fun View.snackbar(message: Message, @StringRes resId: Int, callback: () -> Unit) {
        showSnackbarWithPostIfNeed(
            SnackbarHelper(this, message.getMessageString(), Snackbar.LENGTH_INDEFINITE)
                .setTextActionButtonClickListener(resId) { callback() }, Snackbar.LENGTH_INDEFINITE
        )
    }

    fun View.snackbar(message: Message, @StringRes buttonTitleRes: Int, duration: Int = -3, callback: () -> Unit) {
        showSnackbarWithPostIfNeed(
            SnackbarHelper(this, message.getMessageString(), duration)
                .setTextActionButtonClickListener(buttonTitleRes) { callback() }, duration
        )
    }

    fun View.snackbar(message: Message, callback: () -> Unit) {
        showSnackbarWithPostIfNeed(
            SnackbarHelper(this, message.getMessageString(), Snackbar.LENGTH_INDEFINITE)
                .setTextActionButtonClickListener(R.string.retry) { callback() }
            , Snackbar.LENGTH_INDEFINITE
        )
    }

    fun changeSystemUiVisibilityOnlyForCurrentFragment(systemUiVisibility: Int) {
        // Sets the flags on the whole activity window, not only this dialog;
        // restoreOldSystemUiVisibilityIfNeed puts back the value captured in handleOnCreate.
        activity?.window?.decorView?.systemUiVisibility = systemUiVisibility
    }

    fun restoreOldSystemUiVisibilityIfNeed() {
        // Does nothing when detached or when no value was captured.
        safeLet(activity, oldSystemUiVisibility) { activity, systemUiVisibility ->
            activity.window.decorView.systemUiVisibility = systemUiVisibility
        }
    }

    fun showProgressDialog(showProgressDialogsColors: Boolean = false, cancelable: Boolean = false) {
        // With the defaults the dialog is non-cancelable, uses no colours and shows no message.
        progressDialogController?.showProgressDialog(showProgressDialogsColors, null, cancelable)
    }

    fun hideProgressDialog() {
        progressDialogController?.hideProgressDialog()
    }

    fun showProgressMessage(message: String) {
        progressDialogController?.showMessage(message)
    }

    fun showProgressErrorMessage(message: String) {
        progressDialogController?.showErrorMessage(message)
    }

    fun hideProgressMessage() {
        progressDialogController?.hideMessage()
    }

    fun hideMessageAndShowDefaultProgressColor() {
        progressDialogController?.hideMessageAndShowDefaultProgressColor()
    }

    // Resolves the interface from the given fragment, falling back to the context.
    inline fun <reified T> bindInterface(fragment: Fragment? = parentFragment, context: Context? = this.context): T {
        // If the fragment does not implement T the context is cast instead; for a non-null T, the
        // cast throws when neither implements it or the context is null.
        return fragment as? T ?: context as T
    }
}
