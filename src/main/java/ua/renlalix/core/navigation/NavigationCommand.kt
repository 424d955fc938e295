package ua.renlalix.core.navigation

import kotlin.reflect.KClass

/**
 * A navigation step posted by a view model (routeData) and run by the screen with its Navigator.
 * Routes registered in NavigationCache carry their destination key and whether analytics show it.
 */
abstract class NavigationCommand(@JvmField val destination: NavMapKey) {
    @JvmField
    var shown: Boolean = false

    /** Commands posted directly, not looked up by key, carry an empty key. */
    constructor() : this(NavMapKey(""))

    @Suppress("UNCHECKED_CAST")
    open fun navigate(navigator: Navigator) {
        when (this) {
            is NavigateCommand -> navigator.navigateTo(dest, arguments, tag, config, animation)
            is NavigateToDestination -> navigator.navigateTo(destination)
            is NavigateWithArgs -> navigator.goBackWithResultTo(target, destination)
            is NavigateToClass -> navigator.navigateToFragment(kClass as KClass<out androidx.fragment.app.Fragment>)
            is NavigateClassWithArgs -> navigator.router.deliverResult(target, kClass)
            is ShowTarget -> navigator.goBackWithResult(target)
            is ClearAll -> navigator.goBack()
            else -> Unit
        }
    }
}
