/*
 * Shows a passenger's trip, the special-service list and a drinks seek bar, then moves to payment.
 * observeLiveData routes five view-model streams into ServicesStateObserver, each kind number
 * selecting one branch. onViewCreated notifies the view model, sets up the continue button and
 * seek bar, and inflates the thumb view the drinks branch needs.
 */
package ua.renlalix.ap24v6.services.train.passenger.services

import ua.renlalix.ap24v6.services.train.passenger.PurchasingData
import ua.renlalix.core.navigation.Navigation
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import dynamic.components.elements.button.ButtonComponentViewImpl

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsPassengerServicesFragmentBinding
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.ap24v6.services.train.passenger.DrinksSeekBarListener
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.onClickSingle

import unnamed.FragmentViewBindingDelegate

class PassengerServicesFragment : TrainTicketBaseFragment<TrainTicketsPassengerServicesViewModel>() {

    var thumbView: View? = null
    /**
     * Nullable; observer branches use safe calls, so a null binding turns their updates into
     * no-ops.
     */
    val binding by FragmentViewBindingDelegate(this, TrainTicketsPassengerServicesFragmentBinding::class.java)
    override val resId: Int = R.layout.train_tickets_passenger_services_fragment
    override val viewModelClass: Class<TrainTicketsPassengerServicesViewModel>
        get() = TrainTicketsPassengerServicesViewModel::class.java

    override fun observeLiveData() {
        super.observeLiveData()
        val vm = viewModel
        // Kinds 0 to 4 pick the trip, services, drinks, error and payment branches.
        observe(vm.tripData, ServicesStateObserver(this, 0))
        observe(vm.servicesData, ServicesStateObserver(this, 1))
        observe(vm.drinksCounterData, ServicesStateObserver(this, 2))
        observe(vm.screenStateData, ServicesStateObserver(this, 3))
        observe(vm.openPayment, ServicesStateObserver(this, 4))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewCreated()

        val bContinue = view.findViewById<ButtonComponentViewImpl>(R.id.bContinue)
        bContinue.setStateValue(getString(R.string.continue_res))
        bContinue.onClickSingle(PassengerServicesAction(this, 1))

        // Inflated without a parent and never attached; it stays null until here, and the drinks
        // branch passes it on when setting the seek-bar thumb.
        thumbView = LayoutInflater.from(context).inflate(R.layout.seekbar_thumb, null, false)
        binding?.drinksSeekBar?.setOnSeekBarChangeListener(DrinksSeekBarListener(this, 1))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = DefaultToolbarProvider(false)
        .title(R.string.train_ticket_passenger_services_title)

    override val initViewModel: () -> TrainTicketsPassengerServicesViewModel = { PassengerServicesAction(this, 0).invoke() as TrainTicketsPassengerServicesViewModel }

    /**
     * Resolved on first read; the payment branch casts it to ServicesScreenData for the cards.
     */
    val screenDataLazy = lazy(InputModelResolver(this, 4))

    companion object {
        /** The services of the passengers of [data]. */
        @JvmStatic
        fun newInstance(data: PurchasingData) = PassengerServicesFragment().apply {
            // Wrapped in the serializable ServicesScreenData under Navigation.DATA_KEY.
            arguments = bundleOf(Navigation.DATA_KEY to ServicesScreenData(data))
        }

        val drawables = com.bumptech.glide.load.model.c(25)
    }
}
