/*
 * Dialog that checks the row of the current sort field and, when one of its four rows is tapped,
 * passes the matching SortField to the parent fragment and closes. onCreate reads the current
 * field from the arguments, so it is ready when onViewCreated builds the row list and highlights
 * it. The parent fragment must implement TrainTicketsSearchListener, or the cast in the click
 * listener throws.
 */
package ua.renlalix.ap24v6.services.train.search

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TicketsSortDialogBinding
import ua.renlalix.p24core.widgets.BaseDialogFragment
import unnamed.ModalViewBindingDelegate

/**
 * Lets the user pick a ticket sort order; the parent fragment must implement TrainTicketsSearchListener.
 */
class TicketsSortDialog : BaseDialogFragment() {

    override val mainContentLayout: Int = R.layout.tickets_sort_dialog

    val binding: TicketsSortDialogBinding? by ModalViewBindingDelegate(
        this,
        TicketsSortDialogBinding::class.java
    )
    private lateinit var views: List<TrainSortView>
    private lateinit var selectedSortType: SortField

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must hold a SortField under EXTRA_SORT_TYPE, otherwise this throws.
        selectedSortType = requireArguments().getSerializable(EXTRA_SORT_TYPE) as SortField
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows are later matched by view id, so their order here does not matter; a null binding
        // or a missing row throws at this point.
        views = listOf(
            binding?.sortDeparture!!,
            binding?.sortArrival!!,
            binding?.sortTripTime!!,
            binding?.sortCost!!,
        )
        // There is no bottom button, which is why onButtonClick does nothing.
        hideButton()
        setTitle(R.string.train_sort)
        highlightSort(selectedSortType)
        val clickListener = View.OnClickListener { v ->
            val id = v.id
            // Maps the tapped row's id back to its SortField; an id that matches no row leaves the
            // dialog open and tells the parent nothing.
            val sortType = when (id) {
                binding!!.sortDeparture.id -> SortField.DEPARTURE
                binding!!.sortArrival.id -> SortField.ARRIVAL
                binding!!.sortTripTime.id -> SortField.TRIP_TIME
                binding!!.sortCost.id -> SortField.COST
                else -> return@OnClickListener
            }
            (requireParentFragment() as TrainTicketsSearchListener).onSortTypeClick(sortType)
            // Closes only after the parent has been told the new sort field.
            dismiss()
        }
        for (sortView in views) {
            sortView.setOnClickListener(clickListener)
        }
    }

    override fun onButtonClick() {
        //Nothing here
    }

    /**
     * Checks the one row whose id matches sortType and unchecks all others. It needs views to be
     * set first, since views is lateinit; if the binding is gone, the id falls back to 0 and no
     * row from the layout matches it.
     */
    fun highlightSort(sortType: SortField) {
        val id = when (sortType) {
            SortField.DEPARTURE -> binding?.sortDeparture?.id ?: 0
            SortField.ARRIVAL -> binding?.sortArrival?.id ?: 0
            SortField.TRIP_TIME -> binding?.sortTripTime?.id ?: 0
            SortField.COST -> binding?.sortCost?.id ?: 0
        }
        for (sortView in views) {
            sortView.setChecked(sortView.id == id)
        }
    }

    companion object {
        /**
         * Argument key for the Serializable SortField that onCreate reads.
         */
        const val EXTRA_SORT_TYPE = "SORT_TYPE"
    }
}
