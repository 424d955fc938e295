/*
 * Shows the tickets of one order in a swipeable pager, with the toolbar naming the wagon, seat and
 * ticket count of the current page. The view model starts from the args' order and position.
 * onViewCreated calls initUI, whose data goes to the type-0 pager callback that builds the adapter
 * and toolbar, while brightness data goes to the type-1 callback. onDestroyView stores the current
 * page in the view model, so the next initUI reopens the pager where the user left it. When the
 * args ask for back handling, the back key ends the activity with RESULT_OK.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.core.navigation.Navigation
import androidx.core.os.bundleOf
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveTicketPagerFragmentBinding
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.orZero

import unnamed.FragmentViewBindingDelegate

class TrainTicketsArchiveTicketPagerFragment : BaseFragment<TrainTicketsArchiveTicketPagerViewModel>() {

    override val resId = R.layout.train_tickets_archive_ticket_pager_fragment
    override val viewModelClass = TrainTicketsArchiveTicketPagerViewModel::class.java
    override val initViewModel = {
        TrainTicketsArchiveTicketPagerViewModel(args.order, args.position)
    }

    /**
     * Public and lazy, because the view model factory reads it; the args come from the input
     * registered as TrainTicketArchiveTicketBackArgs.
     */
    val args by lazy { extractor<TrainTicketsArchiveTicketArgs>(InputModel.TrainTicketArchiveTicketBackArgs) }

    private val bindingDelegate = FragmentViewBindingDelegate(this, TrainTicketsArchiveTicketPagerFragmentBinding::class.java)
    /**
     * Public so the pager callbacks can reach the pager; it is null when no view is bound.
     */
    val binding: TrainTicketsArchiveTicketPagerFragmentBinding? by bindingDelegate

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.viewPagerData, TrainTicketsArchivePagerCallback(0, this))
        observe(viewModel.brightnessModeData, TrainTicketsArchivePagerCallback(1, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (args.backHandling) {
            // Tied to viewLifecycleOwner, so the callback is removed along with the view and does
            // not pile up when the view is recreated.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    // The result intent carries no extras, so the caller only learns that the
                    // screen ended with RESULT_OK.
                    val intent = Intent()

                    requireActivity().run {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            })
        }

        viewModel.initUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance and its lazy args are kept across configuration changes; only the
        // view is recreated.
        retainInstance = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // orZero turns a missing binding or pager into 0, so in that case the pager restarts at
        // the first ticket.
        viewModel.pagerPosition = binding?.pager?.currentItem.orZero()
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return DefaultToolbarProvider(false)
    }

    fun buildTitle(order: Order, position: Int): String? {

        val wagonNumberLabel = getString(R.string.train_ticket_payment_ticket_wagon_label)
        // position must be a valid ticket index. A missing car gives an empty wagon number, and a
        // missing type gives empty parentheses.
        val wagonNumberValue = order.tickets[position].car?.number.orEmpty()
        val placeNumberLabel = getString(R.string.train_ticket_payment_ticket_place_label)
        val placeNumberValue = order.tickets[position].seat.number
        val wagonTypeValue = order.tickets[position].car?.type?.name.orEmpty()

        // For car number 7, seat 15 and type name K, the result is the wagon label, then 7, the
        // place label, then 15 (K). The seat is the only part without a null fallback.
        return "$wagonNumberLabel $wagonNumberValue, $placeNumberLabel $placeNumberValue ($wagonTypeValue)"
    }

    fun buildSubtitle(order: Order, position: Int): String? {

        // A single ticket gets no subtitle. Otherwise the 0-based position is shown 1-based, so
        // position 1 of 3 tickets reads as the ticket label followed by (2/3).
        return if (order.tickets.size == 1) {
            null
        } else {
            val ticketLabel = getString(R.string.train_ticket_archive_detailed_title)
            val ticketNumber = "${position + 1}/${order.tickets.size}"
            "$ticketLabel ($ticketNumber)"
        }

    }

    companion object {
        /** The tickets of [order], from the one at [position]. */
        @JvmStatic
        fun newInstance(order: TrainTicketsArchivePackBean.Order, position: Int) = TrainTicketsArchiveTicketPagerFragment().apply {
            // Stores the args under Navigation.DATA_KEY with back handling off, so no back
            // callback is added and back keeps its default behavior.
            arguments = bundleOf(Navigation.DATA_KEY to TrainTicketsArchiveTicketArgs(order, position, false))
        }
    }
}
