package ua.renlalix.ap24v6.services.train.route

import android.content.Context
import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketRouteFragmentBinding
import ua.renlalix.ap24v6.detail.ItemSpacingDecoration
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.ap24v6.services.train.detail.T24TicketDetailsModel
import ua.renlalix.ap24v6.services.train.detail.adapter.TrainDetailsAdapter
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import unnamed.FragmentViewBindingDelegate

/**
 * Shows the route list of one ticket, read from the T24TicketDetailsModel serialized into the
 * fragment arguments.
 */
class TrainTicketRouteFragment : TrainTicketBaseFragment<TrainTicketRouteViewModel>() {

    override val resId: Int = R.layout.train_ticket_route_fragment

    override val viewModelClass: Class<TrainTicketRouteViewModel> = TrainTicketRouteViewModel::class.java

    /**
     * The view model receives the routes as their string form, so it parses them itself.
     */
    override val initViewModel: () -> Unit = {
        viewModel.init(json = detailData.routes.toString())
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The view model picks the position to scroll to; binding is null once the view is gone,
        // so late events are dropped.
        observe(viewModel.scrollToItemData) {
            binding?.rvTrainTicketRoute?.scrollToPosition(it)
        }

        observe(viewModel.ticketDetailsData) {
            adapter.submitList(it)
        }
    }

    private val binding: TrainTicketRouteFragmentBinding? by FragmentViewBindingDelegate(
        this,
        TrainTicketRouteFragmentBinding::class.java
    )
    private val adapter by lazy { TrainDetailsAdapter() }
    /**
     * Arguments must hold a T24TicketDetailsModel under TRAIN_ICKET_DETAIL, otherwise the first
     * access throws.
     */
    private val detailData by lazy {
        requireArguments().getSerializable(TRAIN_ICKET_DETAIL) as T24TicketDetailsModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (toolbarCoordinator as? StandardToolbarCoordinator)?.title(detailData.date)
        // Only a StandardToolbarCoordinator gets the ticket date as its title; any other
        // coordinator is left as it is.
        binding?.rvTrainTicketRoute?.adapter = adapter
        binding?.rvTrainTicketRoute?.layoutManager = LinearLayoutManagerWrapper(requireContext())
        // Items are spaced 24dp apart.
        binding?.rvTrainTicketRoute?.addItemDecoration(ItemSpacingDecoration(24.dpToPx, 0))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return DefaultToolbarProvider(
            titleRes = R.string.train_route
        )
    }

}
