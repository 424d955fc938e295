package ua.renlalix.core.navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.BaseViewModel

/** The router of a view model, under the names the older screens use. */
object NavigationSupport {
    @JvmStatic
    fun getNavigator(viewModel: BaseViewModel): ViewModelRouter2 = viewModel.navRouter2

    @JvmStatic
    fun navigator(viewModel: BaseViewModel): ViewModelRouter2 = viewModel.navRouter2

    @JvmStatic
    fun from(viewModel: BaseViewModel): ViewModelRouter2 = viewModel.navRouter2

    @JvmStatic
    fun getRouter(viewModel: BaseViewModel): ViewModelRouter = viewModel.router
}

fun BaseViewModel.getNavigator(): ViewModelRouter2 = navRouter2

fun BaseViewModel.getRouter(): ViewModelRouter = router

/** A screen navigates through its view model: the commands run on the screen's navigator. */
val BaseFragment<*>.navigationManager: Navigation
    get() = viewModel.navRouter2

val slideFromTopAnim: Anim = SlideFromTopAnim.DEFAULT

/** The navigator of an activity's fragment container (the older name of [Navigator]). */
class Router(activity: FragmentActivity, fragmentManager: FragmentManager, containerId: Int, viewModel: BaseViewModel) :
    Navigator(activity, fragmentManager, containerId, viewModel)
