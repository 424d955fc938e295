/*
 * Shows the passenger data form of a train ticket purchase and wires it to
 * TrainTicketsPassengerViewModel. newInstance puts the purchase into the arguments. The view model
 * comes from PassengerContinueAction variant 1, and the continue button runs variant 0. Each
 * LiveData stream goes to TrainPassengerHandler with its own variant number. onViewCreated sets
 * the input rules and attaches PassengerFieldListener and DrinksSeekBarListener instances, whose
 * variants choose the field each one serves.
 */
package ua.renlalix.ap24v6.services.train.passenger

import dynamic.components.basecomponent.BaseComponentViewImpl
import ua.renlalix.core.navigation.Navigation
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.android.gms.internal.mlkit_vision_text_common.l0
import com.google.android.material.chip.ChipGroup

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.button.ButtonComponentViewImpl

import java.util.Date

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsPassengerFragmentBinding
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.onClickSingle
import unnamed.FragmentViewBindingDelegate

class TrainTicketsPassengerFragment : TrainTicketBaseFragment<TrainTicketsPassengerViewModel>(),
    PassengerEvent {

    override val resId: Int = R.layout.train_tickets_passenger_fragment
    override val viewModelClass: Class<TrainTicketsPassengerViewModel> = TrainTicketsPassengerViewModel::class.java
    /** The purchase the passenger is entered for, opened as "input_data". */
    val lazyValue: Lazy<PassengerDataHolder> = lazy { InputModelResolver(this, 3).invoke() as PassengerDataHolder }

    /**
     * The !! throws NullPointerException if the action yields null.
     */
    override val initViewModel: () -> Any = { PassengerContinueAction(this, 1).invoke()!! }

    /** The passenger form inputs, set when the default state is shown. */
    var selectedItems: List<BaseComponentViewImpl<*, *>>? = null

    /** The hints and the next button hidden while a preferential ticket is chosen. */
    var passengerItems: List<View>? = null

    private var allPassengers: ArrayList<TrainTicketsPassengerUserInfoBean.Passenger>? = ArrayList()
    private var passengersForSuggest: ArrayList<TrainTicketsPassengerUserInfoBean.Passenger>? = ArrayList()

    /**
     * Used only through ?. here, so every call on it is skipped while it is null.
     */
    internal val binding by FragmentViewBindingDelegate(this, TrainTicketsPassengerFragmentBinding::class.java)

    // Thumb view used to draw the drinks seek bar thumb
    lateinit var thumbView: View

    override fun observeLiveData() {
        super.observeLiveData()
        // Each variant number selects how TrainPassengerHandler treats that stream, so the numbers
        // must stay paired with their streams.
        observe(viewModel.toolbarTitleData, TrainPassengerHandler(this, 5))
        observe(viewModel.placeData, TrainPassengerHandler(this, 10))
        observe(viewModel.trainStationsData, TrainPassengerHandler(this, 11))
        observe(viewModel.defaultViewStateData, TrainPassengerHandler(this, 12))

        observe(viewModel.selectedTicketType, TrainPassengerHandler(this, 13))
        observe(viewModel.fullNameData, TrainPassengerHandler(this, 0))
        observe(viewModel.typeBySelectedChipData, TrainPassengerHandler(this, 1))
        observe(viewModel.servicesData, TrainPassengerHandler(this, 2))
        observe(viewModel.drinksCounterData, TrainPassengerHandler(this, 3))
        observe(viewModel.screenStateData, TrainPassengerHandler(this, 4))
        observe(viewModel.nextStepData, TrainPassengerHandler(this, 6))
        observe(viewModel.showNonElectronicWarningData, TrainPassengerHandler(this, 7))
        observe(viewModel.documentNumberData, TrainPassengerHandler(this, 8))
        observe(viewModel.onBackPressData, TrainPassengerHandler(this, 9))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A click on the continue button runs PassengerContinueAction variant 0 against this
        // fragment.
        view.findViewById<ButtonComponentViewImpl>(R.id.bContinue).apply {
            setStateValue(getString(R.string.continue_res))
            onClickSingle {
                PassengerContinueAction(this@TrainTicketsPassengerFragment, 0).invoke()
            }
        }
        viewModel.onViewCreated()

        // PassengerFieldListener ignores the variant for chip events, so 2 does not change how
        // they are handled.
        binding?.ticketTypeGroup?.setOnCheckedChangeListener(PassengerFieldListener(this, 2))

        // thumbView must exist before the seek bar listener is attached, because
        // DrinksSeekBarListener reads it on every progress change. It is inflated without a
        // parent.
        thumbView = LayoutInflater.from(context).inflate(R.layout.seekbar_thumb, null, false)
        binding?.drinksSeekBar?.setOnSeekBarChangeListener(DrinksSeekBarListener(this, 0))

        // Name rule: 2 to 20 characters, up to the end anchor, from Latin letters, hyphen, space,
        // the apostrophe and the escaped characters listed. Typed text is accepted as well as list
        // picks.
        binding?.nameInput?.viewState?.setRegEx("[A-Za-z- \u0410-\u0429\u042b\u042a\u042c\u042d\u042e\u042f\u0490\u0404\u0406\u0407\u0430-\u0449\u044c\u044b\u044a\u044e\u044f\u0491\u044d\u0454\u0456\u0457\u2019']{2,20}\$")
        binding?.nameInput?.viewState?.setSelectFromListOnly(false)
        binding?.nameInput?.applyViewState()
        binding?.nameInput?.setNoDataParams(AutoCompleteComponentViewImpl.NoDataParams())
        binding?.surnameInput?.setNoDataParams(AutoCompleteComponentViewImpl.NoDataParams())
        binding?.nameInput?.isManualInput(true)
        binding?.surnameInput?.isManualInput(true)
        binding?.surnameInput?.viewState?.setSelectFromListOnly(false)

        // The surname uses the same character class, with 2 to 30 characters.
        binding?.surnameInput?.viewState?.setRegEx("[A-Za-z- \u0410-\u0429\u042b\u042a\u042c\u042d\u042e\u042f\u0490\u0404\u0406\u0407\u0430-\u0449\u044c\u044b\u044a\u044e\u044f\u0491\u044d\u0454\u0456\u0457\u2019']{2,30}\$")
        binding?.surnameInput?.applyViewState()

        // Document number rule: exactly two characters from the escaped set followed by eight
        // digits, so ten characters in all.
        binding?.documentNumberInput?.viewState?.setRegEx("[\u0410-\u0429\u042b\u042a\u042c\u042d\u042e\u042f\u0490\u0404\u0406\u0407\u0430-\u0449\u044c\u044b\u044a\u044e\u044f\u0491\u044d\u0454\u0456\u0457]{2}[0-9]{8}")
        // Variant 0 handles name picks and may fill in the surname; variant 1 does the reverse.
        binding?.nameInput?.setOnItemSelectedListener(PassengerFieldListener(this, 0))
        binding?.surnameInput?.setOnItemSelectedListener(PassengerFieldListener(this, 1))

        // No birthday later than the current moment can be chosen.
        binding?.birthdayDate?.setMaxDate(Date())
        binding?.birthdayDate?.setMinDate(l0.c(Date(), 168))
        binding?.birthdayDate?.viewState?.label = getString(R.string.bus_tickets_date_of_birth)

        // A birthday already held by the view model is shown before the date listener is attached.
        val passengerBirthday = viewModel.passengerBirthday
        if (passengerBirthday != null) {
            binding?.birthdayDate?.presenter?.setDate(passengerBirthday)
        }
        binding?.birthdayDate?.presenter?.setOnDateSetListener(PassengerFieldListener(this, 3))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return DefaultToolbarProvider(false)
            .title(R.string.train_ticket_passenger_title_prefix)
    }

    companion object {
        /** The passenger form of the purchase [data]. */
        @JvmStatic
        fun newInstance(data: PurchasingData) = TrainTicketsPassengerFragment().apply {
            // Wraps the purchase in a PassengerDataHolder under Navigation.DATA_KEY.
            arguments = bundleOf(Navigation.DATA_KEY to PassengerDataHolder(data))
        }

        // Only unchecked chips stay clickable
        fun updateChipClickable(chipGroup: ChipGroup) {
            repeat(chipGroup.childCount) { i ->
                val child = chipGroup.getChildAt(i)
                // With three chips and the second checked, the first and third stay clickable and
                // the second does not. With none checked, checkedChipId is -1, so every chip stays
                // clickable.
                child.isClickable = child.id != chipGroup.checkedChipId
            }
        }
    }
}
