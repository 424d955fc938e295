/*
 * Collects one train passenger's details for a ticket purchase: name and surname with suggestions,
 * a birthday for child tickets, a document number for preferential tickets, the ticket type chips,
 * a drinks count and lists of special services and transport. The fragment is built by
 * newInstance, and viewModelFactory reads the same PurchasingData back to create the view model.
 * onViewCreated wires the continue button, calls viewModel.onViewCreated, then sets up the chips,
 * the seekbar and the autocomplete fields, whose listeners push user input back through
 * setTicketType, setName, setSurname and setSeekbarDrinksCount. observeViewModel renders every
 * LiveData the view model emits. The defaultViewStateData observer fills componentViews and
 * hintViews, which the typeBySelectedChipData observer later reads, and the continue result comes
 * back as nextStepData for navigation.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dynamic.components.basecomponent.BaseComponentViewImpl
import dynamic.components.basecomponent.VisibilityMode
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewState
import dynamic.components.elements.autoComplete.AutoCompleteContract
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.date.DateComponentContract
import dynamic.components.elements.date.DateComponentViewState
import dynamic.components.elements.edittext.EditTextComponentContract
import dynamic.components.elements.edittext.EditTextComponentViewState
import kotlinx.android.synthetic.main.train_tickets_passenger_fragment.*
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.views.VisibilityUtils
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.BaseTrainFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services.ServiceKind
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services.ServicesAdapter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services.TrainTicketsPassengerServicesFragment
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.ViewUtils

class TrainTicketsPassengerFragment : BaseTrainFragment<TrainTicketsPassengerViewModel>() {

    companion object {
        /**
         * The PurchasingData is stored under the "data" key, which viewModelFactory reads back, so
         * both keys must match and the data must be Serializable.
         */
        fun newInstance(data: PurchasingData): Fragment = TrainTicketsPassengerFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            arguments = bundle
        }
    }

    /**
     * Inflated once in setupDrinksSeekBar and reused to render the thumb drawable for every drinks
     * count.
     */
    private var thumbView: View? = null

    /**
     * Empty until defaultViewStateData arrives, so until then the showPreferentialAlert branch has
     * no hints to show.
     */
    private var hintViews = ArrayList<View>()

    /**
     * Replaced, not appended, on each defaultViewStateData emission, so it always holds the same
     * four input components.
     */
    private var componentViews = ArrayList<BaseComponentViewImpl<*, *>>()

    /**
     * With no "data" argument the cast of null to PurchasingData throws, so the fragment must be
     * created through newInstance.
     */
    override val viewModelFactory: () -> TrainTicketsPassengerViewModel = {
        val data = arguments?.getSerializable("data") as PurchasingData
        TrainTicketsPassengerViewModel(data)
    }

    override val layoutId = R.layout.train_tickets_passenger_fragment

    override val viewModelClass = TrainTicketsPassengerViewModel::class.java

    /**
     * Only the checked chip becomes non-clickable, so tapping it again cannot uncheck it; with
     * three chips and the second one checked, only index 1 gets isClickable false.
     */
    private fun refreshChipsClickable(chipGroup: ChipGroup) {
        for (i in 0 until chipGroup.childCount) {
            val chip: View = chipGroup.getChildAt(i)
            chip.isClickable = chip.id != chipGroup.checkedChipId
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.run {
            observe(toolbarTitleData) {
                (toolbarOwner as? ToolbarConfig)?.setTitle(getString(R.string.train_ticket_passenger_title_prefix) + " $it")
            }
            observe(toolbarSubtitleData) {
                (toolbarOwner as? ToolbarConfig)?.setSubtitle(getString(R.string.train_ticket_passenger_subtitle_prefix) + " $it")
            }
            observe(placeData) { place ->
                with(tvPlace) {
                    // Builds "prefix first (placePrefix second) third" from the triple, e.g. first
                    // 5 and second 12 give "prefix 5 (placePrefix 12) third".
                    text = getString(R.string.train_ticket_passenger_vagon_prefix) + " ${place.first} " +
                            "(${getString(R.string.train_ticket_passenger_place_prefix)} ${place.second}) ${place.third}"
                }
            }
            observe(trainStationsData) {
                vTrainStations.updateRoute(it.first, it.second)
            }
            // Resets the form: hints and preferential tip hidden, name and surname shown, birthday
            // and document number hidden.
            observe(defaultViewStateData) {
                // save a link to component  views (name, surname, birthday, document number)
                componentViews = arrayListOf(etName, etSurname, dcBirthday, etDocumentNumber)

                hintViews = arrayListOf(tvBottomHint, tvSpecialServicesHint, lNext)

                //default state
                hintViews.forEach { VisibilityUtils.hide(it) }
                clPreferentialTip.visibility = View.GONE
                (etName.viewState as AutoCompleteComponentViewState).visibility = VisibilityMode.visible
                (etSurname.viewState as AutoCompleteComponentViewState).visibility = VisibilityMode.visible
                (dcBirthday.viewState as DateComponentViewState).visibility = VisibilityMode.gone
                (etDocumentNumber.viewState as EditTextComponentViewState).visibility = VisibilityMode.gone

                // The visibility changes made to each viewState above take effect only through
                // applyViewState, after the element has returned to its normal state and lost
                // focus.
                componentViews.forEach {
                    val elementView = it as BaseComponentElementViewImpl<*, *>
                    elementView.onNormalState()
                    it.clearFocus()
                    elementView.applyViewState()
                }

                // Runs after focus has been cleared from every field, so no field is left being
                // edited.
                hideKeyboard()
            }
            // it.type is the chip's view id; checking it changes the group's selection, so the
            // checked-change listener, once set, passes the same id to setTicketType.
            observe(selectedTicketType) {
                (chipGroupTicketType.findViewById<View>(it.type) as Chip).isChecked = true
                refreshChipsClickable(chipGroupTicketType)
            }
            // Each half is (value, suggestion list): the first half is for the name field, the
            // second for the surname field.
            observe(fullNameData) { pair ->
                with(etName) {
                    setDefaultList(pair.first.second)
                    value = pair.first.first
                    setSearchText(pair.first.first, false)
                }

                with(etSurname){
                    setDefaultList(pair.second.second)
                    value = pair.second.first
                    setSearchText(pair.second.first, false)
                }
            }
            // isChild shows the birthday field and child tip, and isPreferential shows the
            // document number; showPreferentialAlert then hides all four inputs, overriding both,
            // so a child ticket with the alert shows no birthday.
            observe(typeBySelectedChipData) {
                // change birthday visibility
                (dcBirthday.viewState as DateComponentViewState).visibility =
                    if (it.isChild) VisibilityMode.visible else VisibilityMode.gone
                dcBirthday.applyViewState()

                ViewUtils.setVisible(clChildTip, it.isChild)
                // change documentNumber visibility
                (etDocumentNumber.viewState as EditTextComponentViewState).visibility =
                    if (it.isPreferential) VisibilityMode.visible else VisibilityMode.gone
                etDocumentNumber.applyViewState()
                if (it.showPreferentialAlert) {
                    hintViews.forEach { VisibilityUtils.show(it) }
                    componentViews.forEach {
                        //hide all components except ticket type
                        it.viewState.visibility = VisibilityMode.gone
                        (it as BaseComponentElementViewImpl<*, *>).applyViewState()
                    }
                    clPreferentialTip.visibility = View.VISIBLE
                } else {
                    clPreferentialTip.visibility = View.GONE
                }

            }
            // The triple is (value, min date, max date); the bounds are set before the value and
            // everything is applied together.
            observe(birthdayData) { data ->
                (dcBirthday.viewState as DateComponentViewState).minDate = data.second
                (dcBirthday.viewState as DateComponentViewState).maxDate = data.third
                dcBirthday.value = data.first
                dcBirthday.applyViewState()
            }
            // Each of the first two pairs is (item list, hide flag) for services and for
            // transport, and the third value goes to both adapters; a section and its hint show
            // only when its flag is false.
            observe(servicesData) { data ->
                ViewCompat.setNestedScrollingEnabled(rvSpecialServices, false)
                ViewCompat.setNestedScrollingEnabled(rvTransport, false)
                nsv.isNestedScrollingEnabled = false
                nsv2.isNestedScrollingEnabled = false

                rvSpecialServices.adapter = ServicesAdapter(fragmentManager, data.first.first, ServiceKind.SERVICE, data.third)
                VisibilityUtils.setVisible(llSpecialServices, !data.first.second)
                VisibilityUtils.setVisible(tvSpecialServicesHint, !data.first.second)

                rvTransport.adapter = ServicesAdapter(fragmentManager, data.second.first, ServiceKind.TRANSPORT, data.third)
                VisibilityUtils.setVisible(llTransport, !data.second.second)
                VisibilityUtils.setVisible(tvSpecialTransportHint, !data.second.second)
            }
            observe(drinksCounterData) {
                tvDrinks.text = "${it.first} ${getString(R.string.train_ticket_passenger_drink_count_suffix)}"
                // Setting progress calls onProgressChanged when the value differs, which reports
                // the same count back through setSeekbarDrinksCount and redraws the thumb and icon
                // again.
                sbDrinks.progress = it.first

                sbDrinks.thumb = TrainTicketsPassengerServicesFragment.run {
                    createThumbDrawable(thumbView, resources, it.first)
                }
                ivDrink.setImageDrawable(
                    TrainTicketsPassengerServicesFragment.getTeaDrawable(context, it.first)
                )
                // The second value hides the whole drinks block when true.
                VisibilityUtils.setVisible(clDrinks, !it.second)
            }
            observe(screenStateData) {
                // Shows nothing when the fragment has no view; otherwise the OK action opens
                // services on MAINTENANCE, retries on SESSION_EXPIRED and just dismisses for any
                // other reason.
                this@TrainTicketsPassengerFragment.view?.let { view ->
                    showMessage(
                        view,
                        it.message,
                        android.R.string.ok
                    ) {
                        when (it.reason) {
                            TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> onGoToServicesClick()
                            TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> onTryAgainWhenSessionExpired()
                            else -> Unit
                        }
                    }
                }
            }
            // The !! casts make the view model's contract explicit: BOOKING needs booking,
            // placeData and userInfo, and PASSENGER and SERVICE need purchasingData, or the call
            // throws.
            observe(nextStepData) { data ->
                when (data.type) {
                    NextStepType.BOOKING -> navigator.openBooking(data.booking!!, data.placeData!!, data.userInfo!!)
                    NextStepType.PASSENGER -> navigator.openPassenger(data.purchasingData!!)
                    NextStepType.SERVICE -> navigator.openServices(data.purchasingData!!)
                }
            }
            observe(documentNumberData) {
                etDocumentNumber.value = it
            }
            observe(onBackPressData) {
                activity?.onBackPressed()
            }
        }
    }

    override fun createToolbarConfig(): ToolbarConfig2 =
        ToolbarConfig().setTitleRes(R.string.train_ticket_passenger_title_prefix)

    private fun setupTicketTypeChips() {
        // NO_ID arrives when the group loses its selection and is ignored, so the view model only
        // ever receives a real chip id.
        chipGroupTicketType.setOnCheckedChangeListener { chipGroup, checkedId ->
            if (checkedId == View.NO_ID) return@setOnCheckedChangeListener

            refreshChipsClickable(chipGroup)

            val chip = chipGroup.findViewById<View>(checkedId) as Chip
            viewModel.setTicketType(chip.id)
        }
    }

    private fun setupAutoCompleteFields() {
        (etName.viewState as AutoCompleteComponentViewState).run {
            // Names allow Latin and Cyrillic letters, hyphen, space and apostrophes, 2 to 20
            // characters; surnames below allow the same set with 2 to 30 characters.
            regEx = "[A-Za-z- А-ЩЫЪЬЭЮЯҐЄІЇа-щьыъюяґэєії’']{2,20}$"
            selectFromListOnly = false
        }
        etName.applyViewState()
        etName.setNoDataParams(AutoCompleteComponentViewImpl.NoDataParams())
        etSurname.setNoDataParams(AutoCompleteComponentViewImpl.NoDataParams())
        etName.isManualInput(true)
        etSurname.isManualInput(true)

        (etSurname.viewState as AutoCompleteComponentViewState).run {
            selectFromListOnly = false
            regEx = "[A-Za-z- А-ЩЫЪЬЭЮЯҐЄІЇа-щьыъюяґэєії’']{2,30}$"
        }
        etSurname.applyViewState()

        (etDocumentNumber.viewState as EditTextComponentViewState).run {
            // Expects two Cyrillic letters followed by eight digits, e.g. two letters then
            // 12345678.
            regEx = "[А-ЩЫЪЬЭЮЯҐЄІЇа-щьыъюяґэєії]{2}[0-9]{8}"
        }

        // The selected item's value becomes the name; a non-empty key other than
        // "manual_input_key" is treated as the matching surname and filled into the surname field
        // and the view model.
        etName.setOnItemSelectedListener { key ->
            viewModel.setName(key?.value.orEmpty())
            key?.key?.let { value ->
                if (value.isNotEmpty() && value != "manual_input_key") {
                    etSurname.value = value
                    etSurname.setSearchText(value, false)
                    viewModel.setSurname(value)
                }
            }
        }
        // Mirrors the name listener: the value becomes the surname, and a real key fills in the
        // name.
        etSurname.setOnItemSelectedListener { key ->
            viewModel.setSurname(key?.value.orEmpty())
            key?.key?.let { value ->
                if (value.isNotEmpty() && value != "manual_input_key") {
                    etName.value = value
                    etName.setSearchText(value, false)
                    viewModel.setName(value)
                }
            }
        }
    }

    private fun setupDrinksSeekBar() {
        // Inflated with no parent because it only serves as a template for the thumb drawable and
        // is never attached to the layout.
        thumbView = LayoutInflater.from(context)
            .inflate(R.layout.seekbar_thumb, null, false)

        sbDrinks.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
            // Fires for both user drags and programmatic progress changes, so the view model and
            // the thumb always follow the seekbar.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel.setSeekbarDrinksCount(progress)

                sbDrinks.thumb = TrainTicketsPassengerServicesFragment.run {
                    createThumbDrawable(thumbView, resources, progress)
                }
                ivDrink.setImageDrawable(
                    TrainTicketsPassengerServicesFragment.getTeaDrawable(context, progress)
                )
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.bContinue) as ButtonComponentViewImpl).run {
            stateValue = getString(R.string.continue_res)
            ViewUtils.setOnClick(this) {
                // setPassengerData runs before onContinue so the view model holds the current
                // field values when it decides the next step, which it reports through
                // nextStepData.
                viewModel.run {
                    //set data from view to viewModel
                    setPassengerData(
                        etName.value,
                        etSurname.value,
                        dcBirthday.value,
                        etDocumentNumber.value
                    )
                    //ask viewModel next step
                    onContinue(
                        etName.presenter as AutoCompleteContract.Presenter,
                        etSurname.presenter as AutoCompleteContract.Presenter,
                        dcBirthday.presenter as DateComponentContract.Presenter,
                        etDocumentNumber.presenter as EditTextComponentContract.Presenter
                    )
                }
            }
        }
        // Runs before the chip, seekbar and autocomplete listeners are attached, so anything the
        // view model emits right away is rendered without those listeners being set.
        viewModel.onViewCreated()
        setupTicketTypeChips()
        setupDrinksSeekBar()
        setupAutoCompleteFields()
    }

    /**
     * Does nothing when the fragment is detached from its activity or context; otherwise hides the
     * keyboard using the activity's content view.
     */
    private fun hideKeyboard() {
        activity?.findViewById<View>(android.R.id.content)?.let {
            context?.let { context ->
                KeyboardUtils.hideKeyboard(context, it)
            }
        }
    }
}
