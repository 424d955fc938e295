package ua.renlalix.core.navigation

import ua.renlalix.core.base.BaseViewModel
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

fun BaseViewModel.getNavRouter2(): ViewModelRouter2 = navRouter2

/** [params] is the destination's input as JSON. */
fun Navigation.navigate(
    dest: Destination,
    data: Serializable? = null,
    params: String? = null,
    config: Config? = null,
    animation: Anim? = null,
) = navigateTo(dest, data, params, config, animation)

/** [params] is the destination's input as JSON, [data] its input object. */
fun Navigation.navigateDefaults(
    key: Destination,
    data: Serializable? = null,
    params: String? = null,
    config: Config? = null,
    anim: Anim? = null,
) = navigateTo(key, data, params, config, anim)

fun Navigation.navigateTo(dest: Destination, data: Serializable?) = navigateTo(dest, data, null, null, null)

fun Navigation.navigate(dest: Destination, data: Serializable?, transition: Anim) = navigateTo(dest, data, null, null, transition)

/** [args] is the destination's input as JSON. */
fun Navigation.navigateByKey(key: Destination, args: String? = null, config: Config? = null) =
    navigateTo(key, null, args, config, null)

fun Navigation.navigateByRoute(route: Destination, data: Serializable? = null, config: Config? = null) =
    navigateTo(route, data, null, config, null)

/** A functional destination (a message, a check, ...) with its [message] as JSON. */
fun Navigation.navigateToFunctional(key: Destination, message: String? = null, config: Config? = null) =
    navigateTo(key, null, message, config, null)

fun Navigation.navigateToScreen(dest: Destination, argument: Serializable? = null, config: Config? = null) =
    navigateTo(dest, argument, null, config, null)

fun Navigation.navigateToFragmentDefaults(
    destination: KClass<out Fragment>, data: Serializable? = null, config: Config? = null, anim: Anim? = null,
) = navigateToFragment(destination, data, null, config, anim)

fun Navigation.navigate(data: NavigationData, dest: Destination) = navigateTo(dest, data.data)

/** Opens the service registered under [serviceId] with [serviceData] (JSON); false when none is. */
fun navigateToService(
    navigator: Navigator, serviceId: String?, serviceData: String?, analytic: Boolean = true, config: Config? = null,
): Boolean = navigator.navigateToDeepLink(serviceId, serviceData, analytic, config)

/** The input of a destination, handed to [navigate] before it. */
class NavigationData(val data: Serializable?)

/** The transition of screens opened from a list: a horizontal slide. */
object NavTransition : Anim(
    SlideHorizontalAnim.SLIDE.enter, SlideHorizontalAnim.SLIDE.exit, SlideHorizontalAnim.SLIDE.popEnter, SlideHorizontalAnim.SLIDE.popExit,
)
