/*
 * Shows the trains found for one search. The view model supplies the title, tickets, screen state,
 * scroll requests, sort state, price warnings and errors, each rendered by a SearchStateObserver
 * chosen by index. The fragment itself owns the RecyclerView, the toolbar sort menu and the
 * check-all row. newInstance packs the stations and date into arguments; startArgs is resolved
 * lazily, and openTrainDetail forwards it with the chosen item to the detail screen. Wagon check
 * state reaches the items through itemsState, and a main-thread handler defers the notification
 * check until view creation finishes.
 */
package ua.renlalix.ap24v6.services.train.search

import ua.renlalix.ap24v6.services.train.start.PurchaseAction
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import java.util.Date
import ua.renlalix.core.navigation.Navigation
import androidx.core.os.bundleOf
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.google.android.gms.cloudmessaging.e
import com.google.android.gms.internal.mlkit_vision_common.X3

import kotlinx.coroutines.flow.MutableStateFlow

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsSearchFragmentBinding
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.search.adapter.TrainSearchAdapter
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.ap24v6.services.train.search.adapter.CheckState
import ua.renlalix.ap24v6.services.train.search.adapter.SearchAdapterListener
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.ap24v6.services.train.start.OpenTicketsSearchParams
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.show
import unnamed.FragmentViewBindingDelegate

class TrainTicketsSearchFragment : TrainTicketBaseFragment<TrainTicketsSearchViewModel>(), SearchAdapterListener, TrainTicketsSearchListener {

    /**
     * MutableStateFlow drops a value equal to its current one, so the check-all handler passes
     * through EMPTY to make a repeated CHECK or UNCHECK count as a change.
     */
    val itemsState = MutableStateFlow<CheckState>(CheckState.EMPTY)

    override val resId = R.layout.train_tickets_search_fragment
    override val viewModelClass: Class<TrainTicketsSearchViewModel> = TrainTicketsSearchViewModel::class.java
    override val initViewModel = TrainTicketsSearchFactory(this, 0)

    /**
     * Resolved once on first read and then cached for the fragment's lifetime; openTrainDetail
     * depends on it.
     */
    val startArgs: OpenTicketsSearchParams by lazy { InputModelResolver(this, 7).invoke() as OpenTicketsSearchParams }

    /**
     * Lazy on the fragment, not the view, so the same adapter is reattached each time
     * onViewCreated runs.
     */
    val adapter by lazy {
        TrainTicketsSearchFactory(this, 1).invoke() as TrainSearchAdapter
    }

    val binding by FragmentViewBindingDelegate(this, TrainTicketsSearchFragmentBinding::class.java)

    /** The stage of the search progress animation. */
    val progressHelper = SearchProgressHelper(this)

    /**
     * Stays null until onViewCreated builds and assigns one.
     */
    var messagingClient: e? = null

    /**
     * Pending posts are removed first, so a notification check queued in onViewCreated cannot run
     * against a destroyed view.
     */
    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        viewModel.onDestroyView()
    }

    val mainHandler = Handler(Looper.getMainLooper())

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.toolbarTitleData, SearchStateObserver(this, 0))
        observe(viewModel.ticketsData, SearchStateObserver(this, 1))
        observe(viewModel.screenStateData, SearchStateObserver(this, 2))
        observe(viewModel.scrollToEndData, SearchStateObserver(this, 3))
        observe(viewModel.scrollToTopData, SearchStateObserver(this, 4))
        observe(viewModel.sortData, SearchStateObserver(this, 5))
        observe(viewModel.showSortDialog, SearchStateObserver(this, 6))
        // Drops every observer errorData has for this view lifecycle owner, leaving onError as the
        // only handler registered from it.
        viewModel.errorData.removeObservers(viewLifecycleOwner)
        observeWithClearValue(viewModel.errorData, ::onError)

        observe(viewModel.somePricesWereNotLoadedData, SearchStateObserver(this, 7))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvTrainTickets?.adapter = adapter
        binding?.rvTrainTickets?.layoutManager = LinearLayoutManagerWrapper()
        val client = e()
        client.d = this
        client.b = e.d(client.a)
        messagingClient = client

        viewModel.onViewCreated()


        // Posting delays the check until the current main-thread work, including view creation, is
        // done. The context captured here is the one used when the post runs.
        context?.let {
            mainHandler.post {
                checkNotifyEnableAfterOpenServices(
                    context = it,
                    // The train service's alias, the simple name of its former entry screen.
                    serviceAlias = "TrainTicketFragment"
                )
            }
        }

        binding?.llCheckAll?.show(false)

        // The new state is the opposite of the box's selection: selected gives uncheck, and
        // unselected or a missing binding gives check.
        binding?.llCheckAll?.setOnClickListener { onCheckAllWagonsClicked(binding?.cbCheckAll?.isSelected != true) }
    }

    /** Checks or unchecks all wagons: the box follows, and the items get EMPTY and then the new state. */
    private fun onCheckAllWagonsClicked(check: Boolean) {
        // isSelected is set along with isChecked because the click handler reads isSelected to
        // decide the next toggle.
        binding?.cbCheckAll?.isSelected = check
        binding?.cbCheckAll?.isChecked = check
        itemsState.tryEmit(CheckState.EMPTY)
        itemsState.tryEmit(if (check) CheckState.CHECK else CheckState.UNCHECK)
    }

    fun openTrainDetail(trainSearchUIItem: SearchItem) {
        // cards has its null entries dropped, so the detail screen receives only non-null cards.
        X3.b(this).navigateDefaults(Train.detail, OpenTicketDetailsData(
            date = startArgs.date,
            stationFrom = startArgs.stationFrom,
            stationTo = startArgs.stationTo,
            trainSearchUIItem = trainSearchUIItem,
            cards = startArgs.cards.filterNotNull()
        ), config = Config(tag = "TRAIN_TICKETS"))
    }

    /**
     * Every menu item click opens the sort dialog through the view model, whatever the item's id.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider =
        DefaultToolbarProvider(false).menuRes(R.menu.train_tickets_search_sort_menu)
            .setOnMenuItemClickListener { viewModel.onSortClick() }

    override fun onSortTypeClick(sortType: SortField) {
        viewModel.onSortSelected(sortType)
    }

    companion object {
        /** The trains between the two stations (code and name) on [departureDate]. */
        @JvmStatic
        fun newInstance(stationFromCode: String, stationToCode: String, stationToName: String, stationFromName: String, departureDate: Date) =
            TrainTicketsSearchFragment().apply {
                // newInstance takes stationToName before stationFromName, so each name is paired
                // here with its own code. Passenger count, text and cards start as 0, an empty
                // string and an empty list.
                val params = OpenTicketsSearchParams(
                    departureDate,
                    AutocompleteComponentData(stationFromCode, stationFromName),
                    AutocompleteComponentData(stationToCode, stationToName),
                    0,
                    "",
                    PurchaseAction.PURCHASE,
                    emptyList<Any>()
                )
                // Arguments are set inside apply, before the fragment is returned, so they exist
                // before it is attached.
                arguments = bundleOf(Navigation.DATA_KEY to params)
            }
    }
}
