/*
 * Shows the payment confirmation screen for a one-way train ticket booking. newInstance packs the
 * booking and the chosen card into the arguments, and the view model factory reads them back under
 * the same keys. When the view model publishes purchase data, the fragment labels the pay button
 * with the sum and fills a recycler view with detail rows. Pressing that button asks the view
 * model to make the payment.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.forecast

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.detail.DelegateAdapter
import ua.renlalix.ap24v6.detail.delegates.CommissionModel
import ua.renlalix.ap24v6.detail.delegates.GroupDetailModel
import ua.renlalix.ap24v6.detail.delegates.PrimaryDetailDelegate
import ua.renlalix.ap24v6.detail.delegates.SecondaryDetailDelegate
import ua.renlalix.ap24v6.detail.delegates.SumModel
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.p24core.cards.repositories.CardRepository

class TrainTicketsForecastFragment : BaseFragment<TrainTicketsForecastViewModel>() {

    companion object {
        /**
         * The keys used here must match the ones viewModelFactory reads.
         */
        fun newInstance(bookingOneWay: TrainTicketsBookingOneWayBean, card: Card?): TrainTicketsForecastFragment {
            val fragment = TrainTicketsForecastFragment()
            fragment.arguments = Bundle().apply {
                this.putSerializable("booking_oneway", bookingOneWay)
                this.putSerializable("selected_card", card)
            }
            return fragment
        }
    }

    override val layoutRes: Int
        get() = R.layout.train_tickets_forecast_fragment

    override val viewModelClass: Class<TrainTicketsForecastViewModel>
        get() = TrainTicketsForecastViewModel::class.java

    /**
     * Invoked when the view model is first created; the casts depend on the arguments set by
     * newInstance.
     */
    override val viewModelFactory: () -> TrainTicketsForecastViewModel
        get() = {
            TrainTicketsForecastViewModel(
                    bookingOneWay = arguments?.getSerializable("booking_oneway") as TrainTicketsBookingOneWayBean,
                    card = arguments?.getSerializable("selected_card") as Card
            )
        }

    override fun getToolbarConfig(): ToolbarConfig2 {
        return ToolbarConfig().withTitle(R.string.confirmation)
    }

    private var detailAdapter: DelegateAdapter? = null
    /**
     * Resolved on first use by checking the parent fragment first and then the hosting context;
     * throws if neither implements MainView.
     */
    private val mainView by lazy {
        (parentFragment as? MainView) ?: (context as? MainView) ?: throw IllegalStateException(
                "you must implement interface ${MainView::class.java.name}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bNext = requireView().findViewById<ButtonComponentViewImpl>(ViewIds.bNext)
        // The payment is started only by this click, so the view model must already hold the
        // booking and the card.
        bNext.setOnClickListener {
            viewModel.makePayment()
        }
    }

    override fun onActivityViewModelCreated() {
        super.onActivityViewModelCreated()

        // Each emission builds a new adapter and attaches it, replacing the previous one; if the
        // fragment has no activity, only the button label is updated.
        observe(viewModel.purchaseData) { purchaseData ->
            val bNext = requireView().findViewById<ButtonComponentViewImpl>(ViewIds.bNext)
            bNext.setStateValue(getString(R.string.pay, purchaseData.sum))
            activity?.let {
                val adapter = DelegateAdapter(it)
                adapter.addDelegate(PrimaryDetailDelegate(it))
                adapter.addDelegate(SecondaryDetailDelegate(it))
                adapter.setItems(prepareAdapterData(purchaseData))
                val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                adapter.attachTo(recyclerView)
                this.detailAdapter = adapter
            }
        }
    }


    /**
     * Rows come out in a fixed order: train, departure, arrival, ticket count and source card,
     * then a group wrapping the train row, then the commission row.
     */
    private fun prepareAdapterData(model: TrainTicketsForecastViewModel.PurchaseData): MutableList<DetailModel> {
        val trainModel = DetailUsualModel(R.string.train_ticket_forecast_train_label, model.train)
        val departureModel = DetailUsualModel(R.string.train_ticket_payment_departure_prefix, model.departure)
        val arrivalModel = DetailUsualModel(R.string.train_ticket_forecast_arrival_label, model.arrival)
        val ticketCountModel = DetailUsualModel(R.string.train_ticket_forecast_ticket_count_label, model.ticketCount)

        // The balance is looked up by card number in the CardRepository singleton each time the
        // rows are rebuilt.
        val cardModel = DetailFromCardModel(
                number = model.card.number,
                titleRes = R.string.from_card,
                balance = CardRepository.getInstance().getBalance(model.card.number)
        )

        val sumModel = SumModel(R.string.train_ticket_forecast_amt_label, model.sum)

        // Carries the sum row as its total, with an empty url and no key values.
        val commissitionModel = CommissionModel(
                url = "",
                keyValue = arrayOf(),
                totalSum = sumModel
        )

        val resultList = mutableListOf<DetailModel>(
                trainModel,
                departureModel,
                arrivalModel,
                ticketCountModel,
                cardModel
        )
        // The group is built from the train row alone.
        resultList += GroupDetailModel(notRoundedTargetServices = listOf(trainModel))
        resultList += commissitionModel

        return resultList
    }
}
