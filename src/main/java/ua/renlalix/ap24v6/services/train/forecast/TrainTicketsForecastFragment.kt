/*
 * Shows the confirmation screen for paying a one-way train booking with a card. newInstance packs
 * the booking and card into a ForecastArgs under the navigation data key, and args reads it back
 * lazily. initViewModel then builds the view model from those args. onViewCreated binds the button
 * and the list, and a click on the button hands off to the view model's makePayment.
 * observeLiveData subscribes to the view model's purchaseData after the base class has done its
 * own observing.
 */
package ua.renlalix.ap24v6.services.train.forecast

import dynamic.components.elements.cards.Card
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class TrainTicketsForecastFragment : BaseFragment<TrainTicketsForecastViewModel>() {
    private val layoutRes = R.layout.train_tickets_forecast_fragment
    override val resId: Int
        get() = layoutRes

    override val viewModelClass: Class<TrainTicketsForecastViewModel> = TrainTicketsForecastViewModel::class.java
    /**
     * Lazy, so it is read only on first use, from where the navigation puts its data. It throws
     * if the fragment has no arguments or the entry is absent.
     */
    val args: ForecastArgs by lazy {
        requireArguments().getSerializable(ua.renlalix.core.navigation.Navigation.DATA_KEY) as ForecastArgs
    }
    /**
     * Reading args here means the arguments bundle must already be set, as newInstance does,
     * before the view model is created. A null card throws NullPointerException at the !!.
     */
    override val initViewModel: () -> TrainTicketsForecastViewModel = {
        TrainTicketsForecastViewModel(args.bookingOneWay, args.card!!)
    }

    /**
     * Both views are assigned in onViewCreated, and reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bNext: ButtonComponentViewImpl
    lateinit var recyclerView: RecyclerView


    override fun observeLiveData() {
        super.observeLiveData()
        with(viewModel) {
            observe(purchaseData) { }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bNext = view.findViewById(R.id.bNext)
        recyclerView = view.findViewById(R.id.recyclerView)

        // The click only forwards to the view model, and the fragment keeps no payment state of
        // its own.
        bNext.setOnClickListener { viewModel.makePayment() }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return StandardToolbarCoordinator().title(R.string.confirmation)
    }

    companion object {
        /** The payment forecast of [bookingOneWay] paid with [card]. */
        @JvmStatic
        fun newInstance(bookingOneWay: TrainTicketsBookingOneWayBean, card: Card?) = TrainTicketsForecastFragment().apply {
            // bundleOf stores the Serializable ForecastArgs under the same key that args later
            // reads, and the cast in args expects exactly this type.
            arguments = bundleOf(ua.renlalix.core.navigation.Navigation.DATA_KEY to ForecastArgs(bookingOneWay, card))
        }
    }
}
