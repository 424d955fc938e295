/*
 * Shows the seat models passed in the arguments bundle in a list, under a title that ends with
 * their count, inside a base dialog that switches to a full-screen sheet when more than five seats
 * are shown. The list adapter gets this dialog as its listener. showBuySeat removes a seat and
 * forwards it to the outer listener, and the action button forwards hideBuySeat. onCreate fills
 * the adapter before onViewCreated reads its size. The isFullScreen flag set in onViewCreated
 * decides which title setter later updates use.
 */
package ua.renlalix.ap24v6.services.trainseatchoose

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.BuySeatsDialogBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitListAdapter
import ua.renlalix.ap24v6.services.trainseatchoose.models.BuySeatModel
import ua.renlalix.ap24v6.services.trainseatchoose.views.BuySeatView
import ua.renlalix.p24core.widgets.BaseDialogFragment
import unnamed.ModalViewBindingDelegate

class BuySeatsDialog : BaseDialogFragment(), BuySeatView {
    /**
     * Outer receiver for seat removals and the button press; while it is null those events are
     * dropped.
     */
    var listener: BuySeatView? = null
    private val layoutId = R.layout.buy_seats_dialog
    /**
     * Starts with an empty list and is filled from the arguments in onCreate.
     */
    private val seatsManager: CreditLimitListAdapter = CreditLimitListAdapter(listOf()).apply {
        listener = this@BuySeatsDialog
    }
    /**
     * Set once in onViewCreated; showBuySeat and updateData read it to pick the title setter that
     * matches the sheet mode.
     */
    private var isFullScreen = false
    override val mainContentLayout: Int get() = layoutId
    private val binding by ModalViewBindingDelegate(this, BuySeatsDialogBinding::class.java)
    /**
     * Collapsing the sheet closes the dialog, and the close is allowed even after state is saved.
     */
    override fun onCollapsed() {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key gives an empty list instead of an error.
        val listSeats: ArrayList<BuySeatModel> = arguments?.getParcelableArrayList(SEATS_LIST_ARG) ?: arrayListOf()
        seatsManager.updateListItems(listSeats.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = seatsManager
        changeButtonText(R.string.buy_seat_button_text)
        // Example: 6 seats gives a full-screen sheet titled with the string and " 6"; 5 or fewer
        // keep the normal title.
        val size = seatsManager.data.size
        val title = getString(R.string.selected_seats)+" "+size
        if (size > 5) {
            isFullScreen = true
            makeFullScreenBottomSheet()
            setFullScreenBottomSheetTitle(title)
        } else {
            setTitle(title)
            isFullScreen = false
        }
    }

    override fun onButtonClick() {
        listener?.hideBuySeat()
    }

    override fun showBuySeat(model: BuySeatModel) {
        // With two or more seats one is removed and the title is recounted; with one or zero the
        // seat is forwarded and the dialog closes instead of showing an empty list.
        if (seatsManager.data.size > 1) {
            val index = seatsManager.data.indexOf(model)
            // indexOf uses equals, which BuySeatModel does not override, so only the same instance
            // is found; otherwise nothing happens.
            if (index != -1) {
                seatsManager.removeAndNotify(index)
                listener?.showBuySeat(model)
                val title = getString(R.string.selected_seats)+" "+seatsManager.data.size
                if (isFullScreen) {
                    setFullScreenBottomSheetTitle(title)
                } else {
                    setTitle(title)
                }
            }
        } else {
            listener?.showBuySeat(model)
            dismiss()
        }
    }

    /**
     * Does nothing here; the dialog only passes this event on from its button.
     */
    override fun hideBuySeat() {
    }

    /** Shows [seats] instead of the current ones, with their count in the title. */
    fun updateData(seats: List<BuySeatModel>) {
        seatsManager.updateListItemsWithNotify(seats)
        // Before the view exists, only the data is stored; onViewCreated later builds the title
        // from the new size.
        if (view == null) return
        val title = getString(R.string.selected_seats) + " " + seats.size
        if (isFullScreen) setFullScreenBottomSheetTitle(title) else setTitle(title)
    }

    companion object {
        const val SEATS_LIST_ARG = "SEATS_LIST_ARG"

        /**
         * The list goes into the arguments, so it is restored with the fragment and read again in
         * onCreate.
         */
        fun newInstance(seats: ArrayList<BuySeatModel>): BuySeatsDialog = BuySeatsDialog().apply {
            arguments = Bundle().apply { putParcelableArrayList(SEATS_LIST_ARG, seats) }
        }
    }
}
