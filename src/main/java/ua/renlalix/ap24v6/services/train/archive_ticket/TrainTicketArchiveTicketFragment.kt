package ua.renlalix.ap24v6.services.train.archive_ticket

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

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

    companion object

    override val resId: Int = R.layout.train_tickets_archive_ticket_page_fragment
    override val viewModelClass: Class<TrainTicketsArchiveTicketPageViewModel> = TrainTicketsArchiveTicketPageViewModel::class.java
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    /**
     * Nullable because the view may not exist. Every access below uses ?. so calls made before the
     * view is created or after it is destroyed do nothing.
     */
    val binding: TrainTicketsArchiveTicketPageFragmentBinding? by FragmentViewBindingDelegate(
        this,
        TrainTicketsArchiveTicketPageFragmentBinding::class.java
    )

    /**
     * requireArguments() throws IllegalStateException if the fragment was created without
     * arguments.
     */
    override val initViewModel: () -> TrainTicketsArchiveTicketPageViewModel = {
        TrainTicketsArchiveTicketPageViewModel(requireArguments())
    }

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.dotsIndicatorData) { isVisible ->
            binding?.dotsIndicatorView?.isVisible = isVisible
        }
        observe(viewModel.collapseData) { isCollapsed ->
            binding?.dotsIndicatorView?.collapsed = isCollapsed
        }
        // The emitted value is ignored. Any adapter change only makes the dots indicator recount
        // its dots.
        observe(viewModel.serviceAdapterData) {
            binding?.dotsIndicatorView?.updateDots()
        }
        observe(viewModel.buttonsVisibilityData) {
            updateVisibility(
                cardVisible = it.cardView,
                boxVisible = it.boxLayout,
                qrVisible = it.qrLayout,
                alertHidden = it.alertLayout,
                ticketUsedVisible = it.ticketUsedText
            )
        }
        observe(viewModel.ticketStateData) {
            updateTextColor(it.color)
        }
        observe(viewModel.gpayData) {
            binding?.gpayButton?.inputData = it.inputData
        }
        observe(viewModel.qrBitmapData) {
            binding?.qrCode?.setImageBitmap(it)
        }

        // The file goes into ViewPdfInputData, which is Serializable, so it can be passed to the
        // detail activity.
        observe(viewModel.pdfFileOpenData) { file ->
            startActivity(TrainTicketDetailActivity.createIntent(requireContext(), ViewPdfInputData(file)))
        }
        observe(viewModel.showMessageData) {
            AlertViewLauncher.showAlertView(requireContext(), it)
        }
        observe(viewModel.screenStateData) { navAction ->
            when (navAction) {
                is ScreenStateAction.NavigationAction -> navigate(
                    to = navAction.fragmentToNavigate,
                    navigationItem = navAction.navigationId
                )

                is ScreenStateAction.TokenError -> {
                    // A token error is passed on to connectivityAction with the action the view
                    // model supplied.
                    connectivityAction(navAction.unauthorizedAction)
                }
            }
        }
    }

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
        // This flag has the opposite meaning of the others: true hides alertLayout.
        binding?.alertLayout?.hide(alertHidden)
        binding?.ticketUsedText?.show(ticketUsedVisible)
    }

    fun updateTextColor(color: Int) {
        binding?.infoStateText?.setTextColor(color)
        binding?.boxStateText?.setTextColor(color)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.expanderLayout?.setOnClickListener {
            viewModel.onItemTapped()
        }

        binding?.gpayButton?.setOnClickListener {
            viewModel.onGPayClick()
        }

        binding?.downloadButton?.setOnClickListener {
            viewModel.onDownloadClick()
        }
        // context is null while the fragment is detached, and then null is passed as the icon.
        binding?.downloadButton?.setIcon(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_download_file) })
        binding?.refundButton?.setIcon(context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_refresh) })
        binding?.refundButton?.setOnClickListener {
            // The bundle carries KEY_IS_REFUND = true so the reservation screen receives the
            // refund flag.
            val bundle = bundleOf(TrainTicketReservationFragment.KEY_IS_REFUND to true)
            viewModel.onRefundClick(bundle)
        }

        // This runs after every listener is attached, so anything it triggers finds the views
        // already wired.
        viewModel.onViewCreated()

    }
}
