package ua.renlalix.core.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A back stack operation posted by a view model (routeData2) and run on the screen's NavigationHost.
 */
abstract class NavigationOperation {

    open fun navigate(host: NavigationHost) {
        val router = host.helper
        when (this) {
            is PopBackStack -> router.popTop()
            is PushRoute -> router.showFragment(createFragment(host, route), route.config, null)
            is ReplaceRoute -> router.showFragment(
                createFragment(host, route), (route.config ?: Config()).copy(addToBackStack = false), null
            )
            is PushTarget -> router.deliverResult(target, null)
            is PushTargetWithCallback -> router.deliverResult(target, null) { onComplete.invoke() }
            is ReplaceTarget -> {
                router.deliverResult(target, null)
                router.showFragment(createFragment(host, route), route.config, null)
            }
        }
    }

    private fun createFragment(host: NavigationHost, route: RouteBase): Fragment =
        host.fragmentManager.supportFragmentManager.fragmentFactory
            .instantiate(host.fragmentManager.classLoader, route.screenClass.java.name).apply {
                arguments = Bundle().apply { putSerializable(Navigation.DATA_KEY, route.input) }
            }
}
