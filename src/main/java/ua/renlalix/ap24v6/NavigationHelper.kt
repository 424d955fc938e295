package ua.renlalix.ap24v6

import androidx.fragment.app.Fragment
import ua.renlalix.ap24.R
import ua.renlalix.core.navigation.Navigator

/**
 * Gives a fragment the navigator of the activity that hosts it. In the main activity that is
 * its own navigator (bound to its view model); elsewhere one bound to the same mainFrame
 * container.
 */
object NavigationHelper {

    @JvmStatic
    fun navigator(fragment: Fragment): Navigator {
        val activity = fragment.requireActivity()
        return (activity as? MainActivity)?.createNavigator()
            ?: Navigator(activity, activity.supportFragmentManager, R.id.mainFrame, null)
    }

    // The names the screens use for the same navigator.

    @JvmStatic fun navigatorFor(fragment: Fragment): Navigator = navigator(fragment)
    @JvmStatic fun getNavigator(fragment: Fragment): Navigator = navigator(fragment)
    @JvmStatic fun get(fragment: Fragment): Navigator = navigator(fragment)
    @JvmStatic fun from(fragment: Fragment): Navigator = navigator(fragment)
    @JvmStatic fun getRouter(fragment: Fragment): Navigator = navigator(fragment)
    @JvmStatic fun getFragmentNavigationManager(fragment: Fragment): Navigator = navigator(fragment)
}

/** The navigator of the activity that hosts this fragment (see [NavigationHelper.navigator]). */
fun Fragment.navigator(): Navigator = NavigationHelper.navigator(this)
