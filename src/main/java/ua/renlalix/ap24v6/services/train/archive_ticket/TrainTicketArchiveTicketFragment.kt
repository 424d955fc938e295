/*
 * Shows one archived train ticket page. Each LiveData stream of the view model goes to a
 * TicketPageUpdater, and each button goes to a TicketClickListener. Both take the fragment and a
 * case index, so one class serves many streams or buttons and the index picks the work. The page
 * reaches its views only through a nullable binding with safe calls, so any update or listener
 * setup made while the binding is null does nothing. onViewCreated wires clicks and icons first
 * and only then calls viewModel.onViewCreated().
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveTicketPageFragmentBinding
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.hide
import ua.renlalix.core.utils.show

import unnamed.FragmentViewBindingDelegate

class TrainTicketArchiveTicketFragment :
    BaseFragment<TrainTicketsArchiveTicketPageViewModel>() {

    companion object {
        /** The refund confirmation the ticket pages open. */
        @JvmField
        val helper = TrainTicketRefundDialog
    }

    /**
     * The layout resource that the base fragment is given for this page.
     */
    override val resId: Int = R.layout.train_tickets_archive_ticket_page_fragment
    override val viewModelClass: Class<TrainTicketsArchiveTicketPageViewModel> = TrainTicketsArchiveTicketPageViewModel::class.java
    /**
     * Returns null, so this page supplies no toolbar coordinator.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    /**
     * The binding is built by the delegate from the fragment and the binding class; being
     * nullable, every use below goes through safe calls.
     */
    val binding: TrainTicketsArchiveTicketPageFragmentBinding? by FragmentViewBindingDelegate(
        this,
        TrainTicketsArchiveTicketPageFragmentBinding::class.java
    )

    /**
     * TrainTicketPageCallback reads the order and position put by TrainTicketsArchivePagerAdapter;
     * the casts throw when the arguments are absent.
     */
    override val initViewModel: () -> TrainTicketsArchiveTicketPageViewModel = {
        TrainTicketPageCallback(0, this).invoke() as TrainTicketsArchiveTicketPageViewModel
    }

    override fun observeLiveData() {
        // The base observers are registered before this page adds its own ten.
        super.observeLiveData()
        // TicketPageUpdater applies each value to the page; the case index names the part of
        // the page it updates.
        observe(viewModel.qrBitmapData, TicketPageUpdater(this, 0))
        observe(viewModel.pdfFileOpenData, TicketPageUpdater(this, 1))
        observe(viewModel.showMessageData, TicketPageUpdater(this, 2))
        observe(viewModel.screenStateData, TicketPageUpdater(this, 3))
        observe(viewModel.dotsIndicatorData, TicketPageUpdater(this, 4))
        observe(viewModel.collapseData, TicketPageUpdater(this, 5))
        observe(viewModel.serviceAdapterData, TicketPageUpdater(this, 6))
        observe(viewModel.buttonsVisibilityData, TicketPageUpdater(this, 7))
        observe(viewModel.ticketStateData, TicketPageUpdater(this, 8))
        observe(viewModel.gpayData, TicketPageUpdater(this, 9))
    }

    /**
     * Four views use show, but the alert uses hide, so alertHidden = true hides it; for example,
     * (true, false, true, true, false) shows the card and the QR layout and hides the box, the
     * alert and the used-ticket text.
     */
    fun updateVisibility(
        cardVisible: Boolean,
        boxVisible: Boolean,
        qrVisible: Boolean,
        alertHidden: Boolean,
        ticketUsedVisible: Boolean
    ) {
        binding?.cardView?.show(cardVisible)
        binding?.boxLayout?.show(boxVisible)
        binding?.qrLayout?.show(qrVisible)
        binding?.alertLayout?.hide(alertHidden)
        binding?.ticketUsedText?.show(ticketUsedVisible)
    }

    /**
     * One colour goes to both state texts so that they always match.
     */
    fun updateTextColor(color: Int) {
        binding?.infoStateText?.setTextColor(color)
        binding?.boxStateText?.setTextColor(color)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The index tells the shared listener class which button was tapped.
        binding?.expanderLayout?.setOnClickListener(TicketClickListener(this, 0))
        binding?.gpayButton?.setOnClickListener(TicketClickListener(this, 1))
        // The ticket's document (after the storage permission), and its return after the confirmation.
        binding?.downloadButton?.setOnClickListener(TicketClickListener(this, 2))
        // Without a context, let yields null and the button is given a null icon.
        binding?.downloadButton?.setIcon(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_download_file) })
        binding?.refundButton?.setIcon(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_refresh) })
        binding?.refundButton?.setOnClickListener(TicketClickListener(this, 3))

        // Runs after listeners and icons are set, so anything it starts meets a fully wired page.
        viewModel.onViewCreated()

    }
}
