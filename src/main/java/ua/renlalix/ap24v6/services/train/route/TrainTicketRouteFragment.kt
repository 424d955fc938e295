package ua.renlalix.ap24v6.services.train.route

import ua.renlalix.core.navigation.Navigation
import androidx.core.os.bundleOf
import android.content.Context
import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketRouteFragmentBinding
import ua.renlalix.ap24v6.detail.ItemSpacingDecoration
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.detail.OpenRouteData
import ua.renlalix.ap24v6.services.train.detail.adapter.TrainDetailAdapter
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import unnamed.FragmentViewBindingDelegate

/**
 * Shows the route list of one ticket, read from the OpenRouteData serialized into the fragment
 * arguments.
 */
class TrainTicketRouteFragment : TrainTicketBaseFragment<TrainTicketRouteViewModel>() {

    override val resId: Int = R.layout.train_ticket_route_fragment

    override val viewModelClass: Class<TrainTicketRouteViewModel> = TrainTicketRouteViewModel::class.java

    /**
     * The view model is built from the opened route data (CaseInvoker case 12).
     */
    override val initViewModel: () -> Any = { CaseInvoker(this, 12).invoke()!! }

    override fun observeLiveData() {
        super.observeLiveData()
        // The view model picks the position to scroll to; binding is null once the view is gone,
        // so late events are dropped.
        observe(viewModel.scrollToItemData, TrainTicketRouteCallback(this, 0))
        observe(viewModel.ticketDetailsData, TrainTicketRouteCallback(this, 1))
    }

    val binding: TrainTicketRouteFragmentBinding? by FragmentViewBindingDelegate(
        this,
        TrainTicketRouteFragmentBinding::class.java
    )
    val adapter: Lazy<TrainDetailAdapter> = lazy { TrainDetailAdapter() }

    /**
     * Arguments must hold the OpenRouteData under "input_data" (or as JSON), otherwise the first
     * access throws.
     */
    val detailData: Lazy<OpenRouteData> = lazy { InputModelResolver(this, 6).invoke() as OpenRouteData }

    /** Scrolls smoothly so that the item at [position] comes to the top, 16dp below it. */
    fun scrollToItem(position: Int?) {
        position ?: return
        val scroller = TrainTicketRouteScroller(requireContext()).apply { targetPosition = position }
        binding?.rvTrainTicketRoute?.layoutManager?.startSmoothScroll(scroller)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (toolbarCoordinator as? StandardToolbarCoordinator)?.title(detailData.value.date)
        // Only a StandardToolbarCoordinator gets the ticket date as its title; any other
        // coordinator is left as it is.
        binding?.rvTrainTicketRoute?.adapter = adapter.value
        binding?.rvTrainTicketRoute?.layoutManager = LinearLayoutManagerWrapper(requireContext())
        // Items are spaced 24dp apart.
        binding?.rvTrainTicketRoute?.addItemDecoration(ItemSpacingDecoration(24.dpToPx, 0))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return DefaultToolbarProvider(
            titleRes = R.string.train_route
        )
    }

    companion object {
        /** The route of [openRouteData] (its train or trains, with their stops). */
        @JvmStatic
        fun newInstance(openRouteData: OpenRouteData) = TrainTicketRouteFragment().apply {
            arguments = bundleOf(Navigation.DATA_KEY to openRouteData)
        }
    }
}
