package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.ui

import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24v6.services.serviceslist.ServicesListHelper
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarConfig2

/**
 * Base of the magic checkout screens: the view model comes from [viewModelFactory], the toolbar
 * shows [getToolbarTitle], and the live data is bound in [observeViewModel].
 */
abstract class MagicCheckoutBaseFragment<VM : BaseViewModel> : BaseFragment<VM>() {

    abstract val viewModelFactory: () -> VM

    /** The screen's layout, inflated as [resId]. */
    abstract override val layoutId: Int

    abstract fun getToolbarTitle(): String?

    abstract fun observeViewModel()

    /** Leaves the checkout for the main screen; the screens that can do so override it. */
    open fun navigateToMain() = closeScreen()

    override val initViewModel: (() -> Any?)? get() = viewModelFactory

    override fun getToolbarConfig(): ToolbarConfig2 = StandardToolbarCoordinator(getToolbarTitle())

    override fun observeLiveData() = observeViewModel()

    /** Opens the archive of magic checkout payments. */
    fun openArchive() {
        activity?.let { ServicesListHelper.openService(it, ServiceId.archive_magic_checkout, null) }
    }
}
