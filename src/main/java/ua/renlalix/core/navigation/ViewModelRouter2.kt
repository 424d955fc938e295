package ua.renlalix.core.navigation

import androidx.fragment.app.Fragment
import ua.renlalix.core.base.BaseViewModel
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Navigation from a view model: each call posts a command to the view model's routeData, and the
 * screen observing it runs the command on its Navigator.
 */
open class ViewModelRouter2(val viewModel: BaseViewModel) : Navigation {

    private fun post(command: NavigationCommand) {
        viewModel.routeData.postValue(command)
    }

    override fun navigateTo(dest: Destination, data: Serializable?, dataJson: String?, config: Config?, anim: Anim?) =
        post(NavigateCommand(dest, data, dataJson, config, anim))

    override fun navigateToFragment(
        destination: KClass<out Fragment>, data: Serializable?, dataJson: String?, config: Config?, anim: Anim?,
    ) = post(object : NavigationCommand() {
        override fun navigate(navigator: Navigator) {
            navigator.navigateToFragment(destination, data, dataJson, config, anim)
        }
    })

    /** For Java callers: no data, config or animation. */
    fun navigateTo(dest: Destination) = navigateTo(dest, null, null, null, null)

    fun navigateToFragmentDefaults(
        destination: KClass<out Fragment>, data: Serializable? = null, config: Config? = null, anim: Anim? = null,
    ) = navigateToFragment(destination, data, null, config, anim)

    fun navigateToScreen(dest: Destination, data: Serializable? = null) = navigateTo(dest, data)

    /** Opens the service registered under [serviceName] (its deep link), with [params] as JSON. */
    fun navigateByServiceName(serviceName: String, params: String?, config: Config? = null) =
        post(object : NavigationCommand(NavMapKey(serviceName)) {
            override fun navigate(navigator: Navigator) {
                navigator.navigateToDeepLink(serviceName, params, config = config)
            }
        })

    fun back() = post(ClearAll.INSTANCE)

    fun backWithResult(result: NavResult) = post(ShowTarget(result))

    /** Goes back with [resultData] to the previous screen when there is one; else runs [orElse]. */
    fun backWithResultOrElse(resultData: NavResult, orElse: () -> Unit) = post(object : NavigationCommand() {
        override fun navigate(navigator: Navigator) {
            if (navigator.router.fragmentManager.backStackEntryCount > 0) navigator.goBackWithResult(resultData)
            else orElse()
        }
    })

    fun sendResult(result: NavResult) = backWithResult(result)

    fun setResult(result: NavResult) = backWithResult(result)

    fun backWithResultTo(result: NavResult, dest: Destination) = post(NavigateWithArgs(result, dest))

    fun backWithResultTo(result: NavResult, dest: KClass<*>) = post(NavigateClassWithArgs(result, dest))

    fun backTo(dest: Destination) = post(NavigateWithArgs(NavResult(null), dest))

    fun backTo(dest: KClass<*>) = post(NavigateClassWithArgs(NavResult(null), dest))

    fun navigateUpTo(dest: Destination) = backTo(dest)
}

/** The older name; the same router. */
class ViewModelRouter(viewModel: BaseViewModel) : ViewModelRouter2(viewModel)
