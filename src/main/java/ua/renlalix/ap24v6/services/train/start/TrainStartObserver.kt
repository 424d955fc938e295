/*
 * Turns each value the start screen's fragment receives into view updates. invoke casts the
 * incoming value to the type that matches kind and hands it to one private handler. Handlers that
 * read the fragment's binding do so with safe calls, so a value arriving while binding is null
 * changes no views. They set chips, dates and date limits, station suggestion lists, the
 * content-versus-error layout and its retry actions, or pass queries to the viewModel and search
 * params to navigation. Because the kind-to-type mapping is fixed, each instance must be
 * registered for data of exactly that type.
 */
package ua.renlalix.ap24v6.services.train.start

import ua.renlalix.core.network.errors.Message
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.date.DateComponentPresenterImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.WarningModalFragment
import ua.renlalix.ap24v6.services.train.models.Station
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.MaintenanceErrorView
import ua.renlalix.p24core.widgets.NoInternetErrorView
import ua.renlalix.p24core.widgets.ServerErrorView
import ua.renlalix.p24core.widgets.SessionExpiredErrorView

// Single callback type for the fragment's observers; `kind` selects which one it handles.
class TrainStartObserver(
    private val fragment: TrainStartFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Kinds 0 to 12 each pick one handler; any other number, negative ones included, falls to
     * onSearchTo. The cast runs before the handler, so data of the wrong type throws
     * ClassCastException here, and kinds 1 and 2 accept only Unit.
     */
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> onRoute(data as RouteHolder)
            1 -> onSearchDataReady(data as Unit)
            2 -> onShowWarningFragment(data as Unit)
            3 -> onSearchConstrains(data as SearchConstraintsHolder)
            4 -> onStationsDefaultSearchData(data as StationsDefaultSearchData)
            5 -> onStationsFromSearchData(data as List<AutocompleteComponentData>)
            6 -> onStationsToSearchData(data as List<AutocompleteComponentData>)
            7 -> onStartSearch(data as OpenTicketsSearchParams)
            8 -> onLoading(data as StartEvent)
            9 -> onSelectedStations(data as SelectedStations)
            10 -> onFromAutocompleteError(data as TrainStartFailure)
            11 -> onToAutocompleteError(data as TrainStartFailure)
            12 -> onSearchFrom(data as String)
            else -> onSearchTo(data as String)
        }
    }

    /**
     * Only ONE_WAY checks chipOneWay; any other route type checks chipThereAndBack, while
     * dateReturn gets true for show only when the type is THERE_AND_BACK.
     */
    private fun onRoute(route: RouteHolder) = fragment.apply {
        binding?.chipGroupWayType?.let { cpGroup ->
            cpGroup.check(
                if (route.routeType == TripType.ONE_WAY) R.id.chipOneWay else R.id.chipThereAndBack
            )
        }
        binding?.dateReturn?.show(route.routeType == TripType.THERE_AND_BACK)
        // Listener is detached while the date is set so no change callback fires.
        (binding?.dateDeparture?.presenter as? DateComponentPresenterImpl)?.apply {
            val l = listener
            setOnDateSetListener(null)
            date = route.departureDate
            setOnDateSetListener(l)
        }
        (binding?.dateReturn?.presenter as? DateComponentPresenterImpl)?.apply {
            val l = listener
            setOnDateSetListener(null)
            date = route.returnDate
            setOnDateSetListener(l)
        }
    }

    /**
     * Only reports a missing station: from is checked first, so with both unset just the
     * departure-station message appears, and with both chosen nothing happens.
     */
    private fun onSearchDataReady(@Suppress("UNUSED_PARAMETER") data: Unit) = fragment.apply {
        val from = binding?.autoCompleteFrom?.presenter?.getSelectedItem()
        val to = binding?.autoCompleteTo?.presenter?.getSelectedItem()
        when {
            from == null -> view?.snackbar(getString(R.string.train_error_select_station_from))
            to == null -> view?.snackbar(getString(R.string.train_error_select_station_to))
        }
    }

    /**
     * requireActivity throws if the fragment is not attached when this value arrives.
     */
    private fun onShowWarningFragment(@Suppress("UNUSED_PARAMETER") data: Unit) {
        WarningModalFragment().show(fragment.requireActivity())
    }

    /**
     * Departure limits are always assigned, so a null departureDatesConstraint sets both to null;
     * a null returnDatesConstraint instead leaves the return picker's earlier limits in place.
     */
    private fun onSearchConstrains(holder: SearchConstraintsHolder) = fragment.apply {
        binding?.dateDeparture?.presenter
            ?.minDate = holder.departureDatesConstraint?.minSearchDate
        binding?.dateDeparture?.presenter
            ?.maxDate = holder.departureDatesConstraint?.maxSearchDate
        val limit = holder.returnDatesConstraint
        if (limit != null) {
            binding?.dateReturn?.presenter
                ?.minDate = limit.minSearchDate
            binding?.dateReturn?.presenter
                ?.maxDate = limit.maxSearchDate
        }
    }

    /**
     * Each list is copied into a new ArrayList, so the fields receive their own copies rather than
     * data's lists.
     */
    private fun onStationsDefaultSearchData(data: StationsDefaultSearchData) = fragment.apply {
        binding?.autoCompleteFrom?.setDefaultList(ArrayList(data.from), true)
        binding?.autoCompleteTo?.setDefaultList(ArrayList(data.to), true)
    }

    /**
     * Search results go to the listener held by the from field's component model. The cast throws
     * if that model is not TrainStartFragment.AutoCompleteComponentModel, and a null listener
     * drops the results.
     */
    private fun onStationsFromSearchData(stations: List<AutocompleteComponentData>) = fragment.apply {
        binding?.let {
            (it.autoCompleteFrom.presenter.componentModel as TrainStartFragment.AutoCompleteComponentModel)
                .listener?.onSuccess(ArrayList(stations))
        }
    }

    /**
     * Same path as onStationsFromSearchData, for the destination field's model.
     */
    private fun onStationsToSearchData(stations: List<AutocompleteComponentData>) = fragment.apply {
        binding?.let {
            (it.autoCompleteTo.presenter.componentModel as TrainStartFragment.AutoCompleteComponentModel)
                .listener?.onSuccess(ArrayList(stations))
        }
    }

    /**
     * The params reach the Train.search destination through navigateDefaults, called on what X3.b
     * returns for this fragment.
     */
    private fun onStartSearch(searchParams: OpenTicketsSearchParams) = fragment.apply {
        X3.b(fragment).navigateDefaults(Train.search, searchParams)
    }

    /**
     * The first two event types show content and hide the error view. THIRD_INSTANCE shows the
     * error view with its pbLoad view and makes bRepeat invisible rather than gone. A
     * TrainStartFailure shows the button, hides pbLoad, then picks an error state from its reason.
     */
    private fun onLoading(event: StartEvent) = fragment.apply {
        // Both lookups come back null when binding or the view id is missing, and every later call
        // on them is then skipped.
        val button = binding?.errorView?.findViewById<ButtonComponentViewImpl>(R.id.bRepeat)
        val appLoader = binding?.errorView?.findViewById<View>(R.id.pbLoad)

        // An event that matches none of the three types and is no TrainStartFailure leaves both
        // views as they were.
        when (event) {
            StartEventType.FIRST_INSTANCE -> {
                binding?.layoutContent?.show()
                binding?.errorView?.gone()
            }
            StartEventType.SECOND_INSTANCE -> {
                binding?.layoutContent?.show()
                binding?.errorView?.gone()
            }
            StartEventType.THIRD_INSTANCE -> {
                binding?.layoutContent?.gone()
                binding?.errorView?.show()
                appLoader?.show()
                button?.invisible()
            }
            is TrainStartFailure -> {
                binding?.layoutContent?.gone()
                binding?.errorView?.show()
                appLoader?.gone()
                button?.show()

                val errorMessage = event.message
                val errorReason = event.reason
                // Each reason gets the StartClickListener action of its retry. A reason not
                // matched here leaves the error view's state as it was.
                when (errorReason) {
                    StartErrorType.MAINTENANCE -> {
                        binding?.errorView?.setState(MaintenanceErrorView(
                            errorMessage,
                            StartClickListener(fragment, 1)
                        ))
                    }
                    StartErrorType.NO_INTERNET -> {
                        binding?.errorView?.setState(NoInternetErrorView(
                            errorMessage,
                            StartClickListener(fragment, 3)
                        ))
                    }
                    StartErrorType.NOT_RESPONDING -> {
                        binding?.errorView?.setState(ServerErrorView(
                            errorMessage,
                            StartClickListener(fragment, 2)
                        ))
                    }
                    StartErrorType.SESSION_EXPIRED -> {
                        // Only this state has a fallback: a null message becomes the
                        // train_session_expired_description resource.
                        binding?.errorView?.setState(
                            SessionExpiredErrorView(
                                errorMessage ?: Message.Res(R.string.train_session_expired_description),
                                StartClickListener(fragment, 4)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Each end goes to the fragment's applySelection together with its own field, from first, then
     * to.
     */
    private fun onSelectedStations(selected: SelectedStations) = fragment.apply {
        binding?.let { applySelection(selected.from, it.autoCompleteFrom) }
        binding?.let { applySelection(selected.to, it.autoCompleteTo) }
    }

    /**
     * A failure from the departure search is shown by the fragment's showSearchError on the from
     * field; a null binding skips it.
     */
    private fun onFromAutocompleteError(error: TrainStartFailure) = fragment.apply {
        binding?.autoCompleteFrom?.let { showSearchError(error, it) }
    }

    private fun onToAutocompleteError(error: TrainStartFailure) = fragment.apply {
        binding?.autoCompleteTo?.let { showSearchError(error, it) }
    }

    /**
     * Typed query text is passed unchanged to the viewModel's departure search.
     */
    private fun onSearchFrom(query: String) = fragment.apply {
        viewModel.onStationFromSearch(query)
    }

    /**
     * Also reached by any kind outside 0 to 12, which sends the data to the destination search.
     */
    private fun onSearchTo(query: String) = fragment.apply {
        viewModel.onStationToSearch(query)
    }
}
