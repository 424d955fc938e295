package ua.renlalix.core.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.Navigator
import ua.renlalix.core.navigation.ViewModelRouter2
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.network.errors.Message

/**
 * Base of the activities: sets [resId] as content, creates the view model of [viewModelClass] and
 * follows its retry intents, close requests, errors and navigation commands. Fragments are shown
 * in [containerId]; [navRouter2] navigates from the activity itself.
 */
abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM
    val activityAnimationController = ActivityAnimationController()

    /** The class of the screen's view model; a VM class. */
    protected abstract val viewModelClass: Class<*>
    protected open val layoutId: Int = -1
    open val resId: Int get() = layoutId
    /** The container of the screen's fragments; 0 when it has none. */
    open val fragmentsContainerId: Int = 0
    open val containerId: Int
        get() = fragmentsContainerId

    @JvmName("currentFragmentsContainerId")
    fun getFragmentsContainerId(): Int = containerId

    /** Commands go to the view model's routeData and run here on the activity's container. */
    val navRouter2: ViewModelRouter2
        get() = viewModel.navRouter2

    open fun initObservers() {}

    /** Follows the screen's own live data; called at the end of onCreate. */
    open fun observeLiveData() {}

    /** [observer] gets each value of [data] while the activity is alive. */
    fun <T> observe(data: LiveData<T>, observer: (T) -> Unit) {
        data.observe(this, Observer<T> { observer(it) })
    }

    open fun onProgress(show: Boolean) {}

    open fun onError(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): VM = ViewModelProvider(this).get(viewModelClass as Class<VM>)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEnterTransition(this, activityAnimationController)
        if (resId > 0) setContentView(resId)
        viewModel = createViewModel()
        viewModel.startRetryActivityLiveData.observe(this, Observer(ActivityCallback(this, 0) as (Intent) -> Unit))
        viewModel.progressData.observe(this, Observer(ActivityCallback(this, 1) as (Boolean) -> Unit))
        viewModel.errorData.observe(this, Observer(ActivityCallback(this, 2) as (Message) -> Unit))
        viewModel.closeScreenData.observe(this) { finish() }
        viewModel.closeAppData.observe(this) { finishAffinity() }
        viewModel.routeData.observe(this) { command ->
            if (containerId != 0) command.navigate(Navigator(this, supportFragmentManager, containerId, viewModel))
        }
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        maintenance = BaseViewModel.maintenceDataStream.observeOn(AndroidSchedulers.mainThread()).subscribe { showMaintenance(it) }
        initObservers()
        observeLiveData()
    }

    /**
     * A back press first goes to the screen in the container: a BackPressInterceptor that answers
     * false takes it; else it goes on as usual.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val shown = if (containerId != 0) supportFragmentManager.findFragmentById(containerId) else null
            if (shown is BackPressInterceptor && !shown.onBackPressed()) return
            leaveScreen()
        }
    }

    /** Goes back as the back key does, past the screen's BackPressInterceptor (a screen that closes itself). */
    fun leaveScreen() {
        backPressCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressCallback.isEnabled = true
    }

    /** The maintenance notices that the requests meet (BaseViewModel.maintenceDataStream). */
    private var maintenance: Disposable? = null

    override fun onDestroy() {
        maintenance?.dispose()
        super.onDestroy()
    }

    /**
     * A maintenance notice ([info], MaintenanceMessageInfo JSON) opens the app's "maintenance"
     * screen (the destination its DI module binds under that name), once, on the activity in front.
     */
    private fun showMaintenance(info: String) {
        val holder = TypeHolder(Destination::class, "maintenance")
        val module = DI.modules.firstOrNull { it.contains(holder) } ?: return
        if (containerId == 0 || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        Navigator(this, supportFragmentManager, containerId, viewModel)
            .navigateTo(module.getDependency(holder) as Destination, null, info, Config(reuse = true), null)
    }

    override fun finish() {
        super.finish()
        applyExitTransition(this, activityAnimationController)
    }

    companion object {
        /** The opening animation that [controller] holds, if any. */
        @JvmStatic
        fun applyEnterTransition(activity: Activity, controller: ActivityAnimationController) {
            controller.enterAnimations?.let { (enter, exit) -> activity.overridePendingTransition(enter, exit) }
        }

        /** The closing animation that [controller] holds, if any; called after finish(). */
        @JvmStatic
        fun applyExitTransition(activity: Activity, controller: ActivityAnimationController) {
            controller.exitAnimations?.let { (enter, exit) -> activity.overridePendingTransition(enter, exit) }
        }

        @JvmStatic
        fun handleIntent(activity: BaseActivity<*>, intent: Intent) = activity.startActivity(intent)

        @JvmStatic
        fun handleFlag(activity: BaseActivity<*>, show: Boolean?) = activity.onProgress(show == true)

        @JvmStatic
        fun handleMessage(activity: BaseActivity<*>, message: Message) =
            activity.onError(message.getMessageString(activity))
    }
}
