package ua.renlalix.ap24v6.services.main_navigation

import android.os.Bundle
import android.view.View

import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class MainNavigationFragment : BaseFragment<MainNavigationViewModel>() {

    override val resId = R.layout.main_navigation_fragment

    override val viewModelClass = MainNavigationViewModel::class.java

    companion object {
        const val ARG_NEED_OPEN_SCANNER = "arg_need_open_scanner"

        /** [needOpenScanner] is kept in the arguments for the screen opened with the scanner. */
        fun newInstance(needOpenScanner: Boolean) = MainNavigationFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_NEED_OPEN_SCANNER, needOpenScanner) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Nothing to observe, since the view model exposes no LiveData.
     */
    override fun observeLiveData() {}

    /**
     * This screen provides no toolbar coordinator.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

}
