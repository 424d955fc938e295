/*
 * Runs the detailed archive screen for one order. The fragment takes an ArchiveOrderRef from its
 * arguments, observes the view model's streams and turns user actions into view-model calls. It
 * also builds ticket-code rows, a snackbar and a code dialog for the handlers of those streams to
 * use. Context-menu choices from the passenger rows come back here, matched by title, and their
 * item id is passed on to the view model. Loading starts through viewModel.onViewCreated, which
 * screenReview calls again.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.core.navigation.Navigation
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveDetailedFragmentBinding
import ua.renlalix.ap24v6.databinding.TrainTicketsCodeDialogBinding
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketArchiveTicketFragment
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.CommonToolbarCoordinator
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.widgets.BaseDialogFragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.FragmentViewBindingDelegate
import unnamed.ModalViewBindingDelegate

class TrainTicketsArchiveDetailedFragment : BaseFragment<TrainTicketsArchiveDetailedViewModel>(), DetailedArchiveListener, BackPressInterceptor {

    companion object {
        /** The details of [order] (paid under [ref]). */
        @JvmStatic
        fun newInstance(order: TrainTicketsArchivePackBean.Order, ref: String) = TrainTicketsArchiveDetailedFragment().apply {
            // The order and reference travel together as one ArchiveOrderRef under
            // Navigation.DATA_KEY.
            arguments = bundleOf(Navigation.DATA_KEY to ArchiveOrderRef(order, ref))
        }

        /** The document helpers the menu actions of the archive screens use. */
        @JvmField
        val companion = TicketDocumentUtils
    }

    override val resId = R.layout.train_tickets_archive_detailed_fragment
    override val viewModelClass = TrainTicketsArchiveDetailedViewModel::class.java
    override val initViewModel: () -> Any = { CaseInvoker(this, 7).invoke()!! }

    val binding: TrainTicketsArchiveDetailedFragmentBinding? by FragmentViewBindingDelegate(this, TrainTicketsArchiveDetailedFragmentBinding::class.java)

    /**
     * args exposes this value cast to Lazy<ArchiveOrderRef>, so the extracted input must be an
     * ArchiveOrderRef or reading it throws ClassCastException.
     */
    private val inputModel = lazy(InputModelExtractor(this, 28))

    /** The order and payment reference this screen was opened with. */
    @Suppress("UNCHECKED_CAST")
    val args: Lazy<ArchiveOrderRef>
        get() = inputModel as Lazy<ArchiveOrderRef>

    /**
     * Kept so that showSnackbar can dismiss the current snackbar before showing another, and
     * onDestroy can dismiss it when the screen ends.
     */
    var snackbarHelper: SnackbarHelper? = null
    /**
     * Starts false. TicketClickListener reads it at each click and passes it into the ticket pager
     * arguments.
     */
    var isDownloadAllowed = false

    override fun observeLiveData() {
        super.observeLiveData()

        // Eleven streams are observed, each with its own TicketsArchiveDetailedHandler built from
        // this fragment and an index from 0 to 10.
        observe(viewModel.orderData,                 TicketsArchiveDetailedHandler(this, 0))
        observe(viewModel.screenStateData,           TicketsArchiveDetailedHandler(this, 1))
        observe(viewModel.toolbarData,               TicketsArchiveDetailedHandler(this, 2))
        observe(viewModel.alertViewData,             TicketsArchiveDetailedHandler(this, 3))
        observe(viewModel.ticketStateData,           TicketsArchiveDetailedHandler(this, 4))
        observe(viewModel.refundTicketData,          TicketsArchiveDetailedHandler(this, 5))
        observe(viewModel.openTicketData,            TicketsArchiveDetailedHandler(this, 6))
        observe(viewModel.openGpayWalletData,        TicketsArchiveDetailedHandler(this, 7))
        observe(viewModel.navigateBackData,          TicketsArchiveDetailedHandler(this, 8))
        observe(viewModel.pdfFileOpenData,           TicketsArchiveDetailedHandler(this, 9))
        observe(viewModel.showMessageData,           TicketsArchiveDetailedHandler(this, 10))
    }

    fun addTicketCodeRow(id: Int, code: String?, title: String, route: String): View {
        // Inflated with a null parent, so the caller must add the returned row to a container
        // itself.
        val row = LayoutInflater.from(context).inflate(R.layout.train_ticket_code_row, null)

        val codeText = row.findViewById<View>(R.id.tvTicketCode) as TextView
        val codeLabelText = row.findViewById<View>(R.id.tvTicketCodeLabel) as TextView
        val containerCode = row.findViewById<View>(R.id.clTicketCode) as ConstraintLayout

        codeText.text = code
        // The id is appended with no separator; for example, id 3 gives the label string directly
        // followed by 3.
        codeLabelText.text = getString(R.string.train_tickets_ticket_number) + id

        // Tapping the code hands the title, route and code, together with this fragment, to
        // ArchiveDetailedClickListener.
        containerCode.setOnClickListener(ArchiveDetailedClickListener(0, title, route, code, this))

        return row
    }

    fun showSnackbar(activity: FragmentActivity?, headerId: Int, messageId: Int, colorId: Int, iconId: Int) {
        // The previous snackbar is dismissed first even when activity is null. In that case no new
        // one is created and the field keeps the dismissed helper.
        snackbarHelper?.dismiss()
        if (activity != null) {
            // The snackbar attaches to the activity's mainFrame view. Its header and message are
            // resolved from string ids and its background from the colour attribute colorId.
            snackbarHelper = SnackbarHelper(activity.findViewById(R.id.mainFrame), activity.getString(headerId), activity.getString(messageId), 0)
            snackbarHelper?.setBackgroundColor(ThemeUtilsPb.getColorByAttr(activity, colorId))?.setLeftIcon(iconId)?.show()
        }
    }

    /**
     * The OK of an error message: under maintenance the service is left, after an expired session
     * the train flow starts again.
     */
    fun handleErrorAction(error: TrainTicketDetailViewModel.ScreenState.Error) {
        when (error.reason) {
            TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> viewModel.onGoToServicesClick()
            TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> viewModel.onTryAgainWhenSessionExpired()
            else -> Unit
        }
    }

    /** Shows the screen again for the orders' current state (after a failed purchase). */
    fun screenReview() {
        viewModel.onViewCreated()
    }

    override fun navigateBack() {
        // Both back paths defer to the view model; onBackPressed returns false after that call.
        viewModel.onNavigateBack()
    }
    override fun onBackPressed(): Boolean {
        viewModel.onNavigateBack()
        return false
    }
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Items are matched by title, so the menu titles must equal these strings exactly. The
        // itemId set when the menu was built is passed on unchanged. Unmatched titles do nothing
        // here, and super's result is returned in every case.
        when (item.title.toString()) {

            getString(R.string.train_tickets_archive_item_selected_show) -> viewModel.openTicket(item.itemId)

            getString(R.string.train_tickets_archive_item_selected_gpay) -> viewModel.onGpayWalletClicked(item.itemId)

            getString(R.string.train_tickets_archive_item_selected_download) -> {
                // Downloading runs only through the storage-permission helper, and refunding runs
                // only after the user confirms.
                TicketDocumentUtils.runWithStoragePermission(permissionController) { viewModel.onDownloadTicketClicked(item.itemId) }
            }

            getString(R.string.train_tickets_archive_item_selected_refund) -> {
                TrainTicketArchiveTicketFragment.helper.showRefundConfirmation(context) { viewModel.onRefundTicketClicked(item.itemId) }
            }

        }

        return super.onContextItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed after super, so a snackbar shown by this screen does not outlive it.
        snackbarHelper?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (toolbarCoordinator as? CommonToolbarCoordinator)?.adaptForBigFont()
        // Starts the view model's load once the view and toolbar are set up; screenReview repeats
        // this call.
        viewModel.onViewCreated()
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = DefaultToolbarProvider(false)
        .title(R.string.train_ticket_archive_detailed_title)

    /**
     * Shows a title, route and code taken from the string arguments "title", "route" and "code"; a
     * missing key leaves that view as laid out. Collapsing the dialog or pressing its button
     * dismisses it.
     */
    class TicketCodeDialog : BaseDialogFragment() {

        override val mainContentLayout: Int = R.layout.train_tickets_code_dialog

        private val binding: TrainTicketsCodeDialogBinding? by ModalViewBindingDelegate(this, TrainTicketsCodeDialogBinding::class.java)

        override fun onCollapsed() { dialog?.dismiss() }
        override fun onButtonClick() { dialog?.dismiss() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            arguments?.getString("title")?.let(::setTitle)
            arguments?.getString("route")?.let { binding?.tvRoute?.text = it }
            arguments?.getString("code")?.let { binding?.tvCode?.text = it }
        }
    }
}
