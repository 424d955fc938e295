package ua.renlalix.ap24v6.services.train.search

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TicketsSortDialogBinding
import ua.renlalix.p24core.widgets.BaseDialogFragment
import unnamed.ModalViewBindingDelegate

/**
 * Lets the user pick a ticket sort order; the parent fragment must implement SortClickListener.
 */
class TicketsSortDialog : BaseDialogFragment() {

    override val mainContentLayout: Int = R.layout.tickets_sort_dialog

    private val binding: TicketsSortDialogBinding? by ModalViewBindingDelegate(
        this,
        TicketsSortDialogBinding::class.java
    )
    private lateinit var views: List<TrainSortView>
    private lateinit var selectedSortType: TicketsSortType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must hold a TicketsSortType under EXTRA_SORT_TYPE, otherwise this throws.
        selectedSortType = requireArguments().getSerializable(EXTRA_SORT_TYPE) as TicketsSortType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views = listOf(
            binding?.sortDeparture!!,
            binding?.sortArrival!!,
            binding?.sortTripTime!!,
            binding?.sortCost!!,
        )
        // The dialog has no button, so onButtonClick does nothing.
        hideButton()
        setTitle(R.string.train_sort)
        highlightSort(selectedSortType)
        val clickListener = View.OnClickListener { v ->
            val id = v.id
            val sortType = when (id) {
                // The binding exists while views are clickable, so these assertions hold inside
                // the listener.
                binding!!.sortDeparture.id -> TicketsSortType.DEPARTURE
                binding!!.sortArrival.id -> TicketsSortType.ARRIVAL
                binding!!.sortTripTime.id -> TicketsSortType.TRIP_TIME
                binding!!.sortCost.id -> TicketsSortType.COST
                else -> return@OnClickListener
            }
            (requireParentFragment() as SortClickListener).onSortTypeClick(sortType)
            dismiss()
        }
        for (sortView in views) {
            sortView.setOnClickListener(clickListener)
        }
    }

    override fun onButtonClick() {
        //Nothing here
    }

    private fun highlightSort(sortType: TicketsSortType) {
        val id = when (sortType) {
            // With no binding the id is 0, so no row matches and none is checked.
            TicketsSortType.DEPARTURE -> binding?.sortDeparture?.id ?: 0
            TicketsSortType.ARRIVAL -> binding?.sortArrival?.id ?: 0
            TicketsSortType.TRIP_TIME -> binding?.sortTripTime?.id ?: 0
            TicketsSortType.COST -> binding?.sortCost?.id ?: 0
        }
        for (sortView in views) {
            sortView.setChecked(sortView.id == id)
        }
    }

    companion object {
        const val EXTRA_SORT_TYPE = "SORT_TYPE"
    }
}
