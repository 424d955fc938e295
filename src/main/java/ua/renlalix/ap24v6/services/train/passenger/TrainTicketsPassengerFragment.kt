package ua.renlalix.ap24v6.services.train.passenger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.android.gms.internal.mlkit_vision_text_common.l0
import com.google.android.material.chip.ChipGroup

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.EditTextComponentViewState

import java.util.Date

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsPassengerFragmentBinding
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.onClickSingle
import unnamed.FragmentViewBindingDelegate

class TrainTicketsPassengerFragment : TrainTicketBaseFragment<TrainTicketsPassengerViewModel>(),
    PassengerEvent {

    override val resId: Int = R.layout.train_tickets_passenger_fragment
    override val viewModelClass: Class<TrainTicketsPassengerViewModel> = TrainTicketsPassengerViewModel::class.java
    override val initViewModel: (TrainTicketsPassengerViewModel) -> Unit = {
        arguments?.let { bundle -> it.onInitViewModel(bundle) }
    }

    private var allPassengers: ArrayList<TrainTicketsPassengerUserInfoBean.Passenger>? = ArrayList()
    private var passengersForSuggest: ArrayList<TrainTicketsPassengerUserInfoBean.Passenger>? = ArrayList()

    internal val binding by FragmentViewBindingDelegate(this, TrainTicketsPassengerFragmentBinding::class.java)

    // Thumb view used to draw the drinks seek bar thumb
    lateinit var thumbView: View

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.toolbarTitleData, ::handleTitle)
        observe(viewModel.placeData, ::handlePlaceHolder)
        observe(viewModel.trainStationsData, ::handleTrainStationsList)
        observe(viewModel.defaultViewStateData, ::handleDefaultViewState)

        observe(viewModel.selectedTicketType, ::handleSelectedChip)
        observe(viewModel.fullNameData, ::handleFullName)
        observe(viewModel.typeBySelectedChipData, ::handleTypeBySelectedChip)
        observe(viewModel.servicesData, ::handleServices)
        observe(viewModel.drinksCounterData, ::handleDrinksCounter)
        observe(viewModel.screenStateData, ::handleScreenState)
        observe(viewModel.nextStepData, ::handleNextStep)
        observe(viewModel.showNonElectronicWarningData, ::handleNonElectronicWarning)
        observe(viewModel.documentNumberData, ::handleDocumentNumber)
        observe(viewModel.onBackPressData, ::handleOnBackPress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ButtonComponentViewImpl>(R.id.bContinue).apply {
            setStateValue(getString(R.string.continue_res))
            onClickSingle {
                onContinueClick()
            }
        }
        viewModel.onViewCreated()

        // onCheckedChanged never reads variant, so the value 2 has no effect here.
        binding?.ticketTypeChipGroup?.setOnCheckedChangeListener(PassengerFieldListener(this, 2))

        // thumbView is lateinit and is read by the seek bar listener. It is assigned before that
        // listener is attached, so a progress change never finds it uninitialised.
        thumbView = LayoutInflater.from(context).inflate(R.layout.seekbar_thumb, null, false)
        binding?.drinksSeekBar?.setOnSeekBarChangeListener(DrinksSeekBarListener(this, 0))

        // The name must be 2 to 20 characters from Latin letters, hyphen, space, apostrophes and
        // the listed escaped letter ranges. Free text is accepted because selectFromListOnly is
        // false.
        binding?.nameAutoComplete?.viewState?.setRegEx("[A-Za-z- \u0410-\u0429\u042b\u042a\u042c\u042d\u042e\u042f\u0490\u0404\u0406\u0407\u0430-\u0449\u044c\u044b\u044a\u044e\u044f\u0491\u044d\u0454\u0456\u0457\u2019']{2,20}\$")
        binding?.nameAutoComplete?.viewState?.setSelectFromListOnly(false)
        binding?.nameAutoComplete?.applyViewState()
        binding?.nameAutoComplete?.setNoDataParams(AutoCompleteComponentViewImpl.NoDataParams())
        binding?.surnameAutoComplete?.setNoDataParams(AutoCompleteComponentViewImpl.NoDataParams())
        binding?.nameAutoComplete?.isManualInput(true)
        binding?.surnameAutoComplete?.isManualInput(true)
        binding?.surnameAutoComplete?.viewState?.setSelectFromListOnly(false)

        // The surname uses the same character set but allows up to 30 characters.
        binding?.surnameAutoComplete?.viewState?.setRegEx("[A-Za-z- \u0410-\u0429\u042b\u042a\u042c\u042d\u042e\u042f\u0490\u0404\u0406\u0407\u0430-\u0449\u044c\u044b\u044a\u044e\u044f\u0491\u044d\u0454\u0456\u0457\u2019']{2,30}\$")
        binding?.surnameAutoComplete?.applyViewState()

        (binding?.documentNumberInput?.viewState as EditTextComponentViewState<String>?)?.setRegEx("[\u0410-\u0429\u042b\u042a\u042c\u042d\u042e\u042f\u0490\u0404\u0406\u0407\u0430-\u0449\u044c\u044b\u044a\u044e\u044f\u0491\u044d\u0454\u0456\u0457]{2}[0-9]{8}")
        // With variant 0, picking a name fills the surname from the item key. With variant 1,
        // picking a surname fills the name.
        binding?.nameAutoComplete?.setOnItemSelectedListener(PassengerFieldListener(this, 0))
        binding?.surnameAutoComplete?.setOnItemSelectedListener(PassengerFieldListener(this, 1))

        // Birthdays can never be in the future.
        binding?.birthdayDate?.setMaxDate(Date())
        binding?.birthdayDate?.setMinDate(l0.c(Date(), 168))

        val passengerBirthday = viewModel.getPassengerBirthday()
        // A birthday is preset only when one is stored. Otherwise the picker keeps its own
        // default.
        if (passengerBirthday != null) {
            binding?.birthdayDate?.presenter?.setDate(passengerBirthday)
        }
        // onDateSet never reads variant, so the value 3 has no effect.
        binding?.birthdayDate?.presenter?.setOnDateSetListener(PassengerFieldListener(this, 3))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return DefaultToolbarProvider(false)
            .title(R.string.train_ticket_passenger_title_prefix)
    }

    companion object {
        // Only unchecked chips stay clickable
        fun updateChipClickable(chipGroup: ChipGroup) {
            // The caller skips the case where no chip is checked.
            repeat(chipGroup.childCount) { i ->
                val child = chipGroup.getChildAt(i)
                child.isClickable = child.id != chipGroup.checkedChipId
            }
        }
    }
}
