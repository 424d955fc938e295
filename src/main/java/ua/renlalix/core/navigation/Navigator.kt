package ua.renlalix.core.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.utils.orFalse
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * The central class for handling navigation operations within the application.
 *
 * It encapsulates the underlying navigation logic, acting as a wrapper around the [FragmentRouter]. The `Navigator`
 * is responsible for resolving navigation destinations, managing the Fragment back stack, delivering results
 * between screens, and handling deep links.
 *
 * @param activity The activity hosting the navigation container.
 * @param container The `FragmentManager` that holds the navigation container.
 * @param containerId The id of the view where Fragments will be attached.
 * @param viewModel An optional reference to the **calling** ViewModel.
 * It is passed to [CallbackCommand] routes; without it such routes are not run.
 */
open class Navigator(
    private val activity: FragmentActivity,
    container: FragmentManager,
    containerId: Int,
    private val viewModel: BaseViewModel?
) : Navigation {
    /**
     * All back stack work goes through this router, bound to the given container and view id.
     */
    val router = FragmentRouter(container, containerId)

    /**
     * Throws NullPointerException when dest has no command registered in
     * NavigationCache.pendingResults.
     */
    private fun findRoute(dest: Destination): NavigationCommand {
        return NavigationCache.pendingResults[NavMapKey(dest)]!!
    }

    /**
     * Navigates to a destination identified by a deep link string.
     *
     * This is useful for handling deep link URIs. The method looks up a cached [NavigationCommand]
     * for the given `deepLink`. If found, it delegates to the [dispatch] method to execute the navigation.
     *
     * @param deepLink The string identifier of the deep link destination.
     * @param logArgs An optional JSON string passed to the destination as input data.
     * @param analyticWithDestinationAction A flag to specify if analytics should be collected for the destination.
     * Defaults to true.
     * @param config The navigation configuration for the transaction.
     * @return `true` if a navigation command was found and dispatched; `false` otherwise.
     */
    fun navigateToDeepLink(
        deepLink: String?,
        logArgs: String?,
        analyticWithDestinationAction: Boolean = true,
        config: Config? = null,
    ): Boolean {
        // Returns false without navigating when deepLink is null or its key has no registered
        // command.
        deepLink?.let { link ->
            val route = NavigationCache.pendingResults[NavMapKey(link)]
            if (route != null) {
                // Use NavMapKey approach
                if (analyticWithDestinationAction && route.shown) {
                    // The click event is sent before dispatch, and only for shown routes.
                    // Serializable data is always null on this path.
                    AnalyticsProvider.click("deeplink", ServiceView("", "", null, null))
                }
                // Whether a link from outside asked for the service, as the caller counts it (ServicesActivity passes
                // its fromOtherApp): a service that the app's own screens open (Flutter's redirect) opens even where a
                // link would need the app config's data (madeua_card, rebuild_card).
                this.dispatch(route, null, logArgs, config, null, analyticWithDestinationAction,
                    fromDeeplink = analyticWithDestinationAction)
                return true
            }
        }
        return false
    }

    /**
     * Initiates a back navigation action by popping the top destination from the back stack.
     *
     * This method also sends a "pop page" event to the analytics service.
     */
    fun goBack() {
        router.popTop()

        AnalyticsProvider.pop()
    }

    /**
     * Pops the back stack until the specified destination is found.
     *
     * If the destination route is tracked by analytics, this method will also
     * send a "pop until" event to the analytics service.
     *
     * @param dest The destination to navigate back to.
     * @return `true` if the operation successfully found and popped back to the destination, `false` otherwise.
     * @throws IllegalStateException if the destination route is not an [ActivityRoute], as you can only navigate back to screens.
     */
    fun popBackTo(dest: Destination): Boolean {
        val route = findRoute(dest)
        // Only an ActivityRoute carries a screenClass whose tag can be popped back to.
        if (route !is ActivityRoute) {
            throw IllegalStateException("You can't back on action route")
        }
        val isNavigate = router.popUpTo(route.screenClass)

        // The popUntil event depends on route.shown alone, not on whether popUpTo found the
        // screen.
        if (route.shown) {
            AnalyticsProvider.popUntil(
                ServiceView(
                    service = route.destination.screen,
                    view = route.destination.action,
                    action = null,
                    element = null,
                )
            )
        }

        return isNavigate
    }

    /**
     * Navigates back and delivers a result to the immediate predecessor fragment.
     *
     * @param result The [NavResult] to be delivered.
     */
    fun goBackWithResult(result: NavResult) {
        router.deliverResult(result, null)

        AnalyticsProvider.pop()
    }

    /**
     * Navigates back until a specific destination is found and delivers a result to that destination.
     *
     * @param result The [NavResult] to be delivered.
     * @param to The destination to navigate back to. If it's null, the result is delivered to the previous screen.
     * @throws IllegalStateException if the [to] destination is not an [ActivityRoute], as results are delivered to full screens.
     */
    fun goBackWithResultTo(result: NavResult, to: Destination?) {
        // A null target delivers to the previous screen and sends no analytics event.
        if (to == null) {
            router.deliverResult(result, null)
            return
        }

        val route = findRoute(to)
        if (route !is ActivityRoute) {
            throw IllegalStateException("You can't back on action route")
        }
        router.deliverResult(result, route.screenClass)
        if (route.shown) {
            AnalyticsProvider.popUntil(
                ServiceView(
                    service = route.destination.screen,
                    view = route.destination.action,
                    action = null,
                    element = null,
                )
            )
        }
    }

    fun go(dest: Destination) {
        navigateTo(dest, null)
    }

    private fun dispatch(
        route: NavigationCommand,
        data: Serializable?,
        dataJson: String?,
        config: Config?,
        anim: Anim?,
        analyticWithDestinationAction: Boolean,
        fromDeeplink: Boolean = false,
    ) {
        // A CallbackCommand with no viewModel is neither run nor shown. fromScreen still skips the
        // analytics block below.
        val fromScreen = route is CallbackCommand
        if (fromScreen && viewModel != null) {
            val action = route as CallbackCommand
            action.callback.onResult(
                ScreenRequest(
                    viewModel, data, dataJson,
                    activity, analyticWithDestinationAction, config, fromDeeplink
                )
            )
        } else if (route is ActivityRoute) {
            // An Activity is started with a bare Intent, so data, dataJson, config and anim never
            // reach it.
            if (Activity::class.java.isAssignableFrom(route.screenClass.java)) {
                activity.startActivity(Intent(activity, route.screenClass.java))
            } else {
                // Reuse looks the fragment up by class name, the same tag showFragment commits it
                // under.
                val reuse = config?.reuse.orFalse()
                var fragment =
                    if (reuse) router.fragmentManager.findFragmentByTag(route.screenClass.java.name)
                    else null
                fragment = fragment ?: FragmentFactory().instantiate(
                    activity.classLoader,
                    route.screenClass.java.name
                )
                // The arguments Bundle is replaced whole, on a reused fragment too. It is read by
                // bindArg and carries the analytics flag and deep-link key.
                fragment.arguments = Bundle().apply {
                    putSerializable(Navigation.DATA_KEY, data)
                    putSerializable(Navigation.DATA_JSON_KEY, dataJson)
                    putBoolean(Navigation.ANALYTIC_KEY, route.shown)
                    putString(Navigation.DEEPLINK_KEY, route.destination.key)
                }
                router.showFragment(fragment, config, anim)
            }
        }

        // Analytics
        if (route !is NavigationCallback && !fromScreen) {
            if (route.shown) {
                AnalyticsProvider.openPage(
                    ServiceView(
                        service = route.destination.screen,
                        view = route.destination.action,
                        action = config?.source?.service,
                        element = config?.source?.view,
                    )
                )
            } else {
                AnalyticsProvider.clear()
            }
        }
    }

    /**
     * Navigates to a [Destination], carrying optional data and configuration.
     *
     * An [ExecutableKey] destination is executed directly. Otherwise this method first resolves the
     * [Destination] to a [NavigationCommand] using a cache and then dispatches the command, handling
     * the actual navigation logic, such as pushing a new fragment or launching an activity.
     *
     * @param dest The destination to navigate to.
     * @param data The optional [Serializable] data to be passed to the target screen.
     * @param dataJson An optional JSON string to be passed to the target screen.
     * @param config A [Config] object that specifies transaction-specific details like back stack clearing.
     * @param anim A [Anim] object that specifies animation resource IDs for the transition.
     */
    override fun navigateTo(
        dest: Destination,
        data: Serializable?,
        dataJson: String?,
        config: Config?,
        anim: Anim?,
    ) {
        // ExecutableKey skips the route cache and analytics. Only dataJson is passed to it.
        if (dest is ExecutableKey) {
            dest.execute(activity, dataJson)
        } else {
            val route = findRoute(dest)
            // Plain navigation dispatches with analyticWithDestinationAction false.
            dispatch(route, data, dataJson, config, anim, false)
        }
    }


    /**
     * Navigates to a specific [Fragment] [destination], carrying optional data and configuration.
     *
     * This method handles the core navigation logic. It prepares arguments for the fragment,
     * sets up the transaction, handles back stack clearing, and performs the actual fragment transition.
     *
     * @param destination The [KClass] of the Fragment to navigate to.
     * @param data The optional [Serializable] data to be passed to the destination fragment via its arguments.
     * @param dataJson An optional JSON string to be passed to the destination fragment.
     * @param config An optional [Config] object that specifies transaction-specific details like back stack clearing.
     * If not provided, default transaction settings are used.
     */
    override fun navigateToFragment(
        destination: KClass<out Fragment>,
        data: Serializable?,
        dataJson: String?,
        config: Config?,
        anim: Anim?,
    ) {
        // Same creation and reuse rule as dispatch, but only the two data keys go into the
        // arguments.
        val reuse = config?.reuse.orFalse()
        val fragment =
            (if (reuse) router.fragmentManager.findFragmentByTag(destination.java.name) else null)
                ?: FragmentFactory().instantiate(
                    activity.classLoader,
                    destination.java.name
                )
        fragment.arguments = Bundle().apply {
            putSerializable(Navigation.DATA_KEY, data)
            putSerializable(Navigation.DATA_JSON_KEY, dataJson)
        }
        router.showFragment(fragment, config, anim)
    }
}
