/*
 * Runs the train ticket search start screen, wiring two station autocomplete fields, the departure
 * and return dates, the way-type chips, the swap and continue buttons and a toolbar menu to
 * TrainStartViewModel. View-model LiveData streams are observed in observeLiveData and each value
 * is handed to a TrainStartObserver, while user events go either straight to the view model or to
 * a TrainStartListener; both helpers are picked by an integer kind. Station searches are forwarded
 * to the view model, and each field's model keeps the component's result listener so that
 * showSearchError can report a failure on it later. applySelection writes a selected station back
 * into a field without firing its selection listener.
 */
package ua.renlalix.ap24v6.services.train.start

import android.os.Bundle
import android.view.View

import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewState
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.date.DateComponentPresenterImpl
import com.google.android.material.chip.ChipGroup
import dynamic.components.transport.OnGenericOperationResult

import unnamed.ViewBindingDelegate

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainStartFragmentBinding
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class TrainStartFragment : TrainTicketBaseFragment<TrainStartViewModel>() {
    private val layoutRes = R.layout.train_start_fragment
    override val resId: Int get() = layoutRes

    override val viewModelClass: Class<TrainStartViewModel> = TrainStartViewModel::class.java

    private val bindingDelegate = ViewBindingDelegate(this, TrainStartFragmentBinding::class.java)
    /**
     * binding is read with ?. throughout, so calls made while no view exists do nothing.
     */
    val binding by bindingDelegate
    /**
     * Typing in the departure field reaches observer kind 12, in the arrival field kind 13.
     */
    private val departureModel = AutoCompleteComponentModel(::onRealTimeSearchFromRequested)
    private val arrivalModel = AutoCompleteComponentModel(::onRealTimeSearchToRequested)

    override fun observeLiveData() {
        super.observeLiveData()
        with(viewModel) {
            observe(trainRouteData, this@TrainStartFragment::onTrainRouteDataChanged)
            observe(searchConstraintsData, this@TrainStartFragment::onSearchConstraintsLoaded)
            observe(defaultStationsData, this@TrainStartFragment::onDefaultStationsChanged)
            observe(searchResultsFromData, this@TrainStartFragment::onSearchResultsFromUpdated)
            observe(searchResultsToData, this@TrainStartFragment::onSearchResultsToUpdated)
            observe(openTicketsSearchData, this@TrainStartFragment::onOpenTicketsSearchChanged)
            observe(screenState, this@TrainStartFragment::onScreenStateChanged)
            observe(selectedStationsData, this@TrainStartFragment::onSelectedStationsChanged)
            // Errors go to the stored search listener of the field they belong to.
            observe(autocompleteFromErrorData) { error ->
                binding?.let { showSearchError(error, it.autoCompleteFrom) }
            }
            observe(autocompleteToErrorData) { error ->
                binding?.let { showSearchError(error, it.autoCompleteTo) }
            }
            observe(validateAutocompleteFieldsData, this@TrainStartFragment::onValidateFieldsChanged)
            observe(showNoCardsWarning, this@TrainStartFragment::onShowNoCardsWarningChanged)
        }
    }

    override fun onResume() {
        super.onResume()
        // Labels are set again on every resume, not only when the view is created.
        updateDateLabel()
    }

    fun updateDateLabel() {
        binding?.dateDeparture?.viewState?.label =
            getString(R.string.train_date_departure)
        binding?.dateDeparture?.applyViewState()
        binding?.dateReturn?.viewState?.label = getString(R.string.air_tickets_date_return)
        binding?.dateReturn?.applyViewState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is initialised on every view creation, before any listener is attached.
        viewModel.init()
        (this.view?.findViewById<View>(R.id.bContinue) as? ButtonComponentViewImpl)?.apply {
            stateValue = getString(R.string.continue_res)
        }?.setOnClickListener(::buttonContinueClick)

        binding?.run {
            // Chip changes go through wayTypeSelected; the departure and return date pickers get
            // TrainStartListener kinds 1 and 0, attached only when their presenter is a
            // DateComponentPresenterImpl.
            chipGroupWayType.setOnCheckedChangeListener(::wayTypeSelected)
            (dateDeparture.presenter as? DateComponentPresenterImpl)?.setOnDateSetListener(TrainStartListener(this@TrainStartFragment, 1))
            (dateReturn.presenter as? DateComponentPresenterImpl)?.setOnDateSetListener(TrainStartListener(this@TrainStartFragment, 0))
            updateDateLabel()

            val avaParams = AutoCompleteComponentViewImpl.NoDataParams(
                R.drawable.no_company_ic,
                getString(R.string.train_station_not_found_title),
                getString(R.string.train_station_not_found_description)
            )
            autoCompleteFrom.setNoDataParams(avaParams)
            // One minimum-length message, formatted with 3, is shared by both fields.
            val errorText = getString(R.string.dc_autocomplete_minimum_quantity_error_text, 3)
            (autoCompleteFrom.viewState as AutoCompleteComponentViewState?)?.onMinimumQuantityErrorText = errorText
            // With View.NO_ID the framework neither saves nor restores the inner EditText's state,
            // so neither field's text comes back from there after recreation.
            autoCompleteFrom.editText?.id = View.NO_ID
            (autoCompleteTo.viewState as AutoCompleteComponentViewState?)?.onMinimumQuantityErrorText = errorText
            autoCompleteTo.editText?.id = View.NO_ID
            autoCompleteTo.setNoDataParams(avaParams)
            // Each presenter joins a field to its model, which is how typed text reaches
            // onRealTimeSearchFromRequested or onRealTimeSearchToRequested.
            autoCompleteFrom.setComponentPresenter(AutoCompleteComponentPresenterImpl(autoCompleteFrom, departureModel))
            autoCompleteTo.setComponentPresenter(AutoCompleteComponentPresenterImpl(autoCompleteTo, arrivalModel))

            // Selecting a station is reported as kind 3 for departure and kind 4 for arrival;
            // applySelection detaches these while setting a value itself.
            autoCompleteFrom.onItemSelectedListener = TrainStartListener(this@TrainStartFragment, 3)
            autoCompleteTo.onItemSelectedListener = TrainStartListener(this@TrainStartFragment, 4)
            swapDirectionsButton.setOnClickListener(::onClickSwap)

            // A click on either field saves both fields' current search texts together.
            val autocompleteDelegateClickListener = View.OnClickListener {
                viewModel.saveOperationData(autoCompleteFrom.searchText, autoCompleteTo.searchText)
            }
            autoCompleteFrom.setOnClickListener(autocompleteDelegateClickListener)
            autoCompleteTo.setOnClickListener(autocompleteDelegateClickListener)
            autoCompleteFrom.setDelegatesAdapterProvider(TrainStartDelegatesProvider())
            autoCompleteTo.setDelegatesAdapterProvider(TrainStartDelegatesProviderAlt())
        }
    }

    // The observers below hand each value to TrainStartObserver, whose kind picks the handler.
    private fun onRealTimeSearchFromRequested(query: String) = TrainStartObserver(this, 12).invoke(query)
    /**
     * Each value builds a new TrainStartObserver, so nothing is kept between calls.
     */
    private fun onRealTimeSearchToRequested(query: String) = TrainStartObserver(this, 13).invoke(query)
    private fun onTrainRouteDataChanged(route: RouteHolder) = TrainStartObserver(this, 0).invoke(route)
    private fun onValidateFieldsChanged(unit: Unit) = TrainStartObserver(this, 1).invoke(unit)
    private fun onShowNoCardsWarningChanged(unit: Unit) = TrainStartObserver(this, 2).invoke(unit)
    private fun onSearchConstraintsLoaded(holder: SearchConstraintsHolder) = TrainStartObserver(this, 3).invoke(holder)
    private fun onDefaultStationsChanged(data: StationsDefaultSearchData) = TrainStartObserver(this, 4).invoke(data)
    private fun onSearchResultsFromUpdated(list: List<AutocompleteComponentData>) = TrainStartObserver(this, 5).invoke(list)
    private fun onSearchResultsToUpdated(list: List<AutocompleteComponentData>) = TrainStartObserver(this, 6).invoke(list)
    private fun onOpenTicketsSearchChanged(params: OpenTicketsSearchParams) = TrainStartObserver(this, 7).invoke(params)
    private fun onScreenStateChanged(event: StartEvent) = TrainStartObserver(this, 8).invoke(event)
    private fun onSelectedStationsChanged(stations: SelectedStations) = TrainStartObserver(this, 9).invoke(stations)

    private fun buttonContinueClick(view: View) = viewModel.onContinueButtonClick()
    /**
     * Chip changes are handled by onCheckedChanged of a kind-0 TrainStartListener, the same kind
     * the return-date picker receives.
     */
    private fun wayTypeSelected(group: ChipGroup, id: Int) = TrainStartListener(this, 0).onCheckedChanged(group, id)
    private fun onClickSwap(view: View) = viewModel.onSwapDirectionsClick()

    /**
     * The toolbar menu's actions go to a TrainStartListener of kind 2.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider =
        DefaultToolbarProvider(true, R.string.train_start_screen_title)
            .menuRes(R.menu.archive_train, TrainStartListener(this, 2))

    /**
     * doSearchInRepository returns no results itself: it sends the text onward, starts the
     * listener and keeps it, replacing any listener kept from an earlier search, so a later error
     * reaches only the latest one.
     */
    inner class AutoCompleteComponentModel(
        val onSearchRequested: (String) -> Unit
    ) : AutoCompleteComponentModelImpl() {
        override fun doSearchInRepository(text: String, listener: OnGenericOperationResult<List<AutocompleteComponentData>>) {
            onSearchRequested(text)
            listener.onStart()
            this.listener = listener
        }

        // Stays null until the first search, in which case showSearchError does nothing.
        var listener: OnGenericOperationResult<List<AutocompleteComponentData>>? = null
        override fun needSearchInRemoteRepository(): Boolean = true
    }

    companion object {
        /** The start screen as the older main screen opens it. */
        @JvmStatic
        fun newInstance() = TrainStartFragment()
    }
}

/**
 * Returns early when the fragment has no context. Session expiry and maintenance fail the search
 * with CANCEL, every other reason with SHOW_ERROR_REPEAT. The message is resolved against the
 * context, and a null message passes null.
 */
fun TrainStartFragment.showSearchError(e: TrainStartFailure, impl: AutoCompleteComponentViewImpl) {
    val context = context ?: return
    val type = when (e.reason) {
        StartErrorType.SESSION_EXPIRED, StartErrorType.MAINTENANCE -> OnGenericOperationResult.ERROR_TYPE.CANCEL
        else -> OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR_REPEAT
    }
    // The cast throws unless the field's presenter holds an AutoCompleteComponentModel, as set up
    // in onViewCreated.
    val model = (impl.presenter.componentModel as TrainStartFragment.AutoCompleteComponentModel)
    model.listener?.onError(e.message?.getMessageString(context), type)
}

/**
 * A null station clears the field's selection; a station marked showAsTextOnly clears the search
 * text and selection, then shows station.value as plain text; any other station becomes the
 * selected item.
 */
fun applySelection(selectedStation: SelectedStation?, impl: AutoCompleteComponentViewImpl) {
    // the item listener is detached while selecting so the programmatic selection is not reported back
    if (selectedStation == null) {
        val onItemSelectedListener = impl.onItemSelectedListener
        impl.onItemSelectedListener = null
        impl.presenter.selectItem(null)
        impl.onItemSelectedListener = onItemSelectedListener
    } else {
        val shouldBeShownAsText = selectedStation.showAsTextOnly
        val station = selectedStation.station
        if (shouldBeShownAsText) {
            impl.setSearchText("", false)
            val onItemSelectedListener = impl.onItemSelectedListener
            impl.onItemSelectedListener = null
            impl.presenter.selectItem(null)
            impl.onItemSelectedListener = onItemSelectedListener
            impl.showValue(station.value)
        } else {
            val onItemSelectedListener = impl.onItemSelectedListener
            impl.onItemSelectedListener = null
            impl.presenter.selectItem(station)
            impl.onItemSelectedListener = onItemSelectedListener
        }
    }

}
