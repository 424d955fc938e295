/*
 * A base class for train ticket fragments. It links the two navigation events of
 * TrainTicketBaseViewModel to the host activity: the first finishes the activity, and the second
 * recreates it. When the view is created, it paints the status bar and the navigation bar with the
 * theme's profile background colour. It supplies no toolbar.
 */
package ua.renlalix.ap24v6.services.train.base

import android.content.Context
import android.os.Bundle
import android.view.View

import dynamic.components.R

import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb

abstract class TrainTicketBaseFragment<T : TrainTicketBaseViewModel> : BaseP24Fragment<T>() {

    override fun observeLiveData() {
        super.observeLiveData()
        // With no attached activity, the safe calls make both events do nothing.
        observe(viewModel.goToServicesData) { activity?.finish() }
        observe(viewModel.goToStartTrainScreenAndReInitData) { activity?.recreate() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The colour is read once, and both lambdas capture it, so the two bars always match.
        val backgroundColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_user_profile_background_attr)
        setStatusBarBehaviour({ requireActivity().window.statusBarColor = backgroundColor }, { })
        setUpNavBarBehavior({ requireActivity().window.navigationBarColor = backgroundColor })
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null
}
