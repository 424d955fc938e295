/*
 * Shows a train ticket's details as a RecyclerView of rows, a bottom sheet of car types and an
 * error view, and forwards user actions to the view model. observeLiveData attaches one
 * TrainDetailObserver per stream, each with a distinct kind. Those observers call back into
 * showCarTypes, adapter, binding, searchViewModel and fragmentManager. onViewCreated sets up the
 * list. newInstance packs the train and stations into arguments under Navigation.DATA_KEY.
 */
package ua.renlalix.ap24v6.services.train.detail

import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.ap24v6.services.train.search.OpenTicketDetailsData
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import java.util.Date
import ua.renlalix.core.navigation.Navigation
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketDetailFragmentBinding
import ua.renlalix.ap24v6.detail.ItemSpacingDecoration
import ua.renlalix.ap24v6.services.train.TrainCallback
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.ap24v6.services.train.detail.adapter.TrainDetailActionListener
import ua.renlalix.ap24v6.services.train.detail.adapter.TrainDetailAdapter
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.countedMeasuredHeight
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.show
import unnamed.FragmentViewBindingDelegate

class TrainTicketDetailFragment : TrainTicketBaseFragment<TrainTicketDetailViewModel>(),
    TrainDetailActionListener, TrainCallback {

    public val layoutRes = R.layout.train_ticket_detail_fragment

    public override val viewModelClass = TrainTicketDetailViewModel::class.java

    /**
     * The getter reads layoutRes on each access.
     */
    public override val resId: Int get() = layoutRes

    public override val initViewModel = TrainDetailViewModelFactory(this, 1)

    private val bindingDelegate = FragmentViewBindingDelegate(this, TrainTicketDetailFragmentBinding::class.java)

    /**
     * Because it is lazy, the adapter is built once per fragment instance on first use and is kept
     * when the view is recreated.
     */
    val adapter: TrainDetailAdapter by lazy { TrainDetailAdapter(this) }

    /**
     * The type is nullable, so every caller goes through safe calls and skips its work when there
     * is no binding.
     */
    public val binding: TrainTicketDetailFragmentBinding? by bindingDelegate

    /**
     * Built lazily through InputModelResolver; observer kind 8 casts it to OpenTicketDetailsData
     * to read cards.
     */
    val searchViewModel by lazy(InputModelResolver(this, 1))

    /**
     * The toolbar has no back button.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return DefaultToolbarProvider(withBackButton = false)
    }
    /**
     * Rebuilds the bottom sheet from scratch. animatePositions holds the row indices whose prices
     * animate, and null means none. Without a context or binding nothing happens.
     */
    fun showCarTypes(animatePositions: ArrayList<Int>?, cars: List<CarTypeBean>) {
        context?.let { context ->
            binding?.let { binding ->
                binding.llBottomSheetContent.removeAllViews()
                // Holds the measured height of the last row added, which stands for every row.
                var holderViewHeight = 0
                cars.forEachIndexed { i, car ->
                    val carTypeView = TrainSelectTypeView(context, null)

                    // For example, animatePositions [1] animates only the second row; any row
                    // whose car has showLoaderUI set shows the loader instead of a price.
                    carTypeView.bind(
                        type = car.name.orEmpty().trim(),
                        countText = context.getString(R.string.train_places_count, car.freeSeats),
                        price = car.costUI,
                        showEmptyCost = car.showLoaderUI,
                        isAnimate = animatePositions.orEmpty().contains(i)
                    )

                    // Each click listener captures its own car, so tapping a row selects that
                    // row's type.
                    carTypeView.findViewById<LinearLayout>(R.id.llClickable).setOnClickListener {
                        viewModel.onDirectTicketTypeSelected(car)
                    }

                    binding.llBottomSheetContent.addView(carTypeView)
                    holderViewHeight = carTypeView.countedMeasuredHeight
                }
                // Sheet height is the last row height times the row count; 3 rows of 120 px give
                // 360 px, and an empty list gives 0.
                binding.llBottomSheetContent.layoutParams?.height = holderViewHeight * cars.size
                binding.llBottomSheetContent.requestLayout()
                binding.llBottomSheet.show()
            }
        }
    }

    /**
     * Each listener callback only delegates to a view model action; onCollapse maps to onQrClick.
     */
    override fun onAllRouteClick2() {
        viewModel.onAllRouteClick()
    }

    override fun onContinueClick() {
        viewModel.onExtendedRouteTicketsSelectClick()
    }

    override fun onCollapse() {
        viewModel.onQrClick()
    }

    /**
     * super runs first. Each kind below must match the branch in TrainDetailObserver that casts
     * that stream's value.
     */
    override fun observeLiveData() {
        super.observeLiveData()

        with(viewModel) {
            toolbarTitleData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 0))
            ticketDetailsData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 1))
            openRouteData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 2))
            showDirectTicketSeatsSelectData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 3))
            animateDirectTicketsPricesData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 4))

            // singleLiveData opens the type dialog (kind 5), and liveData refreshes a dialog that
            // is already open (kind 6).
            openExtendedTicketSeatSelectDataHolder.run {
                singleLiveData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 5))
                liveData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 6))
            }

            messageData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 7))
            openSeatChooseScreenData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 8))
            screenStateData.observe(TrainDetailObserver(this@TrainTicketDetailFragment, 9))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is set up after super.onViewCreated, and each call is skipped when there is no
        // binding.
        binding?.rvTrainTicketDetails?.adapter = adapter
        binding?.rvTrainTicketDetails?.layoutManager = LinearLayoutManagerWrapper(requireContext())
        binding?.rvTrainTicketDetails?.addItemDecoration(
            ItemSpacingDecoration(24.dpToPx, 0)
        )
        // Items get 24 dp spacing, and nested scrolling is turned off for the RecyclerView.
        binding?.rvTrainTicketDetails?.isNestedScrollingEnabled = false
    }

    companion object {
        /** The details of [train] of the search between [stationFrom] and [stationTo]. */
        @JvmStatic
        fun newInstance(train: SearchItem, stationFrom: AutocompleteComponentData, stationTo: AutocompleteComponentData) =
            TrainTicketDetailFragment().apply {
                // The arguments also carry the current Date() and an empty list.
                arguments = bundleOf(Navigation.DATA_KEY to OpenTicketDetailsData(Date(), stationFrom, stationTo, train, emptyList()))
            }
    }
}
