/*
 * Shows one archived train order as a ticket list, plus an alert block that lists ticket codes. It
 * is driven by observable streams on TrainTicketsArchiveDetailedViewModel, which is built from the
 * "order" and "ref" arguments that newInstance writes. observeViewModel binds each stream to
 * views, snackbars, MainView navigation, or file and wallet intents. Context-menu choices are
 * matched by title text and sent back to the view model with the item id. One shared
 * snackbarHelper means each purchase-state snackbar replaces the last, and it is dismissed on
 * destroy; nested TicketCodeDialog shows a tapped code in a bottom sheet.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_detailed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import lib.base.permissions.PermissionController
import lib.base.permissions.PermissionListener
import lib.base.resources.ResourceCompat
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.views.show
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order.Ticket
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.search.SearchToolbarTitle
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive.TicketPurchase.TicketState
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketPageFragment
import ua.renlalix.core.base.ActivityHost
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.Screen
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.utils.FileUtils
import ua.renlalix.core.utils.ViewUtils
import ua.renlalix.core.utils.dp
import ua.renlalix.p24core.widgets.BottomDialogFragment

class TrainTicketsArchiveDetailedFragment : BaseFragment<TrainTicketsArchiveDetailedViewModel>(), ServiceNavigator,
    Screen {
    override val layoutResId: Int = R.layout.train_tickets_archive_detailed_fragment

    override val viewModelClass: Class<TrainTicketsArchiveDetailedViewModel> =
        TrainTicketsArchiveDetailedViewModel::class.java

    /**
     * Needs the bundle written by newInstance: a missing "order" makes the cast to the non-null
     * Order fail, while a missing "ref" becomes an empty string.
     */
    override val initViewModel: () -> TrainTicketsArchiveDetailedViewModel = {
        TrainTicketsArchiveDetailedViewModel(
            arguments?.getSerializable("order") as Order,
            arguments?.getString("ref") ?: ""
        )
    }

    companion object {
        /**
         * Returns false when the context is null or no installed activity resolves the intent, so
         * callers can react instead of startActivity failing.
         */
        private fun startActivitySafely(context: Context?, intent: Intent): Boolean {
            if (context != null && intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                return true
            }
            return false
        }

        /**
         * Builds surname, name and ticket id joined by underscores; for example surname S, name N
         * and id 7 give "S_N_7.pdf".
         */
        fun buildTicketFileName(ticket: Ticket): String =
            "${ticket.passenger.surname}_${ticket.passenger.name}_${ticket.id}.pdf"

        /**
         * The action runs only from onGranted; with a null controller nothing is requested and the
         * action never runs.
         */
        fun requestStoragePermission(permissionController: PermissionController?, action: () -> Unit) {
            permissionController?.requestPermission(
                object : PermissionListener {
                    override fun onGranted() = action()

                    override fun onDenied(): Boolean {
                        return true
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        /**
         * False when FileUtils gives no intent or no app can open a PDF; openTicketFile turns that
         * false into a "no app" message.
         */
        fun openPdfFile(context: Context?, filenameAndExtension: String): Boolean {
            val intent = FileUtils.createOpenIntent(filenameAndExtension, "application/pdf", false)
            return intent != null && startActivitySafely(context, intent)
        }

        /**
         * Appends the JWT to the save-to-wallet URL and opens it with ACTION_VIEW; NEW_TASK lets a
         * non-activity context start it.
         */
        fun openGpayWallet(context: Context, jwt: String) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.android.com/payapp/savetoandroidpay/$jwt")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The keys "order" and "ref" must match the ones initViewModel reads back.
         */
        fun newInstance(order: Order, ref: String) = TrainTicketsArchiveDetailedFragment().apply {
            arguments = Bundle().apply {
                putSerializable("order", order)
                putString("ref", ref)
            }
        }
    }

    /**
     * Resolved on first use: a parent fragment implementing MainView wins, otherwise the attached
     * context is tried. Neither one throws IllegalStateException, so it must not be read before
     * the fragment is attached.
     */
    private val mainView: MainView by lazy {
        (if (parentFragment != null && parentFragment is MainView)
            parentFragment else
            context) as? MainView
            ?: throw IllegalStateException(
                "you must implement interface " + MainView::class.java.name
            )
    }

    /**
     * Holds the single visible snackbar; showSnackbar dismisses it before creating a new one, and
     * onDestroy dismisses it too.
     */
    private var snackbarHelper: SnackbarHelper? = null

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission installs a fresh TicketsAdapter over the new list instead of updating the
        // old one, and keeps 16dp of bottom padding under the last row.
        observe(viewModel.orderData) { list ->
            requireView().findViewById<RecyclerView>(R.id.rv).apply {
                adapter = TicketsAdapter(list, this@TrainTicketsArchiveDetailedFragment)
                ViewUtils.setBottomPadding(this, dp(16))
            }
        }

        // The title is set only when the toolbar host is a ToolbarConfig and a context is
        // attached; otherwise the emission is skipped. The pair's two parts go to
        // SearchToolbarTitle with normal text size and the theme's primary text color.
        observe(viewModel.toolbarData) { pair ->
            (toolbarHost as? ToolbarConfig)?.let { config ->
                context?.let { context ->
                    config.title = SearchToolbarTitle.create(
                        context,
                        pair.first,
                        pair.second,
                        context.resources.getDimensionPixelSize(dynamic.components.R.dimen.p24_textSize_normal),
                        ResourceCompat.getColor(context, R.attr.pb_primaryTextColor_attr)
                    )
                }
            }
        }

        // pair.first toggles both the alert and the code container together; pair.second carries
        // the two code titles and their code lists.
        observe(viewModel.alertViewData) { pair ->
            ViewUtils.setVisible(requireView().findViewById(R.id.llAlert), pair.first)
            ViewUtils.setVisible(
                requireView().findViewById(R.id.llTicketCodeContainer),
                pair.first
            )
            requireView().findViewById<TextView>(R.id.tvTicketCode1Title).text =
                "${getString(R.string.train_tickets_ticket_number_title)}\n${pair.second.code1}"
            requireView().findViewById<TextView>(R.id.tvTicketCode2Title).text =
                "${getString(R.string.train_tickets_ticket_number_title)}\n${pair.second.code2}"

            // Clearing first keeps repeated emissions from stacking duplicate rows; the title is
            // shown only when the first list is non-null and non-empty.
            requireView().findViewById<LinearLayout>(R.id.llTicketCode1List).run {
                removeAllViews()

                pair.second.ticketCodes1?.let {
                    if (it.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvTicketCode1Title).show()

                        // with(index + 1) makes this the 1-based row number, so index 0 is
                        // labelled 1. Each element's first is a pair that fills buy_seat_title
                        // together with third, third is also the code shown on the row, and second
                        // becomes the route passed to the dialog.
                        it.forEachIndexed { index, it ->
                            with(index + 1) {
                                addView(
                                    createTicketCodeRow(
                                        this,
                                        it.third,
                                        "${getString(R.string.train_tickets_ticket_number)}$this ${getString(
                                            R.string.buy_seat_title,
                                            it.first.first,
                                            it.first.second,
                                            it.third
                                        )}",
                                        it.second
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Same steps as the first code list, applied to the second set of codes and its own
            // title.
            requireView().findViewById<LinearLayout>(R.id.llTicketCode2List).run {
                removeAllViews()

                pair.second.ticketCodes2?.let {
                    if (it.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvTicketCode2Title).show()

                        it.forEachIndexed { index, it ->
                            with(index + 1) {
                                addView(
                                    createTicketCodeRow(
                                        this,
                                        it.third,
                                        "${getString(R.string.train_tickets_ticket_number)}$this ${getString(
                                            R.string.buy_seat_title,
                                            it.first.first,
                                            it.first.second,
                                            it.third
                                        )}",
                                        it.second
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // BUYING and BOUGHT show their snackbars directly, while TIMEOUT dismisses the current one
        // first. The button row is visible only for BOUGHT, and the list redraws after every state
        // change.
        observe(viewModel.ticketStateData) {
            when (it) {
                TicketState.BUYING -> showPurchasingSnackbar(activity)
                TicketState.TIMEOUT -> {
                    snackbarHelper?.dismiss()
                    showTimeoutSnackbar(activity)
                }
                TicketState.BOUGHT -> showBoughtSnackbar(activity)
            }

            ViewUtils.setVisible(requireView().findViewById(R.id.llButton), it == TicketState.BOUGHT)
            requireView().findViewById<RecyclerView>(R.id.rv).adapter?.notifyDataSetChanged()
        }

        observe(viewModel.showGpayAndDownloadData) {
        }

        observe(viewModel.refundTicketData) {
            requireView().findViewById<RecyclerView>(R.id.rv).adapter?.notifyDataSetChanged()
        }

        // The pair's second is the order and its first is the page index, matching
        // openTicketPage(order, index).
        observe(viewModel.openTicketData) {
            mainView.openTicketPage(it.second, it.first)
        }

        observe(viewModel.showTicketData) {
            // A single-ticket request always opens at page 0.
            mainView.openTicketPage(it, 0)
        }

        observe(viewModel.openGpayWalletData) {
            // Requires an attached context; context!! throws if the fragment is detached when the
            // value arrives.
            openGpayWallet(context!!, it)
        }

        observe(viewModel.navigateBackData) {
            // True closes the whole screen through ActivityHost, which does nothing if the
            // activity is not one; false sends MainView to the main navigation fragment.
            if (it) (activity as? ActivityHost)?.closeScreen() else mainView.navigateTo(MainNavigationFragment::class.java.name)
        }

        // Shows a prompt whose button opens the downloaded file by name, going through the storage
        // permission check in openTicketFile.
        observe(viewModel.pdfFileOpenData) { filenameAndExtension ->
            view?.showError(
                NetworkError.ResourceButtonText(R.string.uip_desc),
                R.string.uip_button_text,
                0
            ) {
                openTicketFile(filenameAndExtension)
            }
        }

        observe(viewModel.showMessageData) {
            view?.showMessage(it)
        }

        // Reports screen errors with an OK action.
        observe(viewModel.screenStateData) { error ->
            view?.showError(error.message, android.R.string.ok) {
                // MAINTENANCE leads to the services screen and SESSION_EXPIRED retries; any other
                // reason only closes the message.
                when (error.reason) {
                    TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> viewModel.onGoToServicesClick()
                    TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> viewModel.onTryAgainWhenSessionExpired()
                    else -> Unit
                }
            }
        }
    }

    // Opens the saved PDF once storage access is granted.
    private fun openTicketFile(filenameAndExtension: String) {
        // If no app can open the PDF after permission is granted, the user gets the
        // no_app_to_open_file message.
        requestStoragePermission(permissionController) {
            if (!openPdfFile(context, filenameAndExtension))
                view?.showMessage(R.string.no_app_to_open_file)
        }
    }

    override fun getToolbarConfig() = ToolbarConfig().setTitleRes(R.string.train_ticket_archive_detailed_title)

    private fun showSnackbar(
        activity: Activity?,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @AttrRes backgroundColor: Int,
        @DrawableRes icon: Int,
        duration: Int
    ) {
        // Dismissed before the null check, so the old snackbar goes away even when no activity is
        // available to show a new one.
        snackbarHelper?.dismiss()

        if (activity == null) return

        // Anchored to the activity's mainFrame view, with both strings resolved from the activity.
        snackbarHelper = SnackbarHelper(
            activity.findViewById<View>(R.id.mainFrame),
            activity.getString(titleRes),
            activity.getString(messageRes),
            duration
        )

        snackbarHelper?.apply {
            // backgroundColor is a theme attribute, resolved to a concrete color against the
            // activity's theme.
            setBackground(ResourceCompat.getColor(activity, backgroundColor))
            setIcon(icon)
            show()
        }
    }

    private fun showPurchasingSnackbar(activity: Activity?) {
        showSnackbar(
            activity,
            R.string.train_tickets_archive_detailed_snackbar_purchasing_title,
            R.string.train_tickets_archive_detailed_snackbar_purchasing_message,
            R.attr.pb_warningColor_attr,
            R.drawable.ic_send,
            0
        )
    }

    private fun showBoughtSnackbar(activity: Activity?) {
        showSnackbar(
            activity,
            R.string.train_tickets_archive_detailed_tickets_have_bought,
            R.string.train_tickets_archive_detailed_snackbar_text2,
            R.attr.pb_primaryColor_attr,
            R.drawable.apply_white,
            0
        )
    }

    private fun showTimeoutSnackbar(activity: Activity?) {
        showSnackbar(
            activity,
            R.string.train_tickets_archive_detailed_snackbar_timeout_title,
            R.string.train_tickets_archive_detailed_snackbar_timeout_message,
            R.attr.pb_warningColor_attr,
            R.drawable.ic_send,
            0
        )
    }

    /**
     * Bottom sheet showing a ticket's title, route and code. It dismisses itself when collapsed or
     * when its button is tapped, and its content layout comes from layoutRes.
     */
    class TicketCodeDialog(@LayoutRes private val layoutRes: Int = R.layout.train_tickets_code_dialog) :
        BottomDialogFragment() {
        companion object Factory {
            fun newInstance(title: String, route: String, code: String) =
                TicketCodeDialog().apply {
                    arguments = Bundle().apply {
                        putString("title", title)
                        putString("route", route)
                        putString("code", code)
                    }
                }
        }

        override fun getMainContentLayout(): Int = layoutRes

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Each argument is optional; a missing one leaves that view with whatever the layout
            // already holds.
            arguments?.getString("title")?.let { setTitle(it) }
            arguments?.getString("route")?.let { requireView().findViewById<TextView>(R.id.tvRoute).text = it }
            arguments?.getString("code")?.let { requireView().findViewById<TextView>(R.id.tvCode).text = it }
        }

        override fun onCollapsed() {
            dialog?.dismiss()
        }

        override fun onButtonClick() {
            dialog?.dismiss()
        }
    }

    /**
     * it is the 1-based row number used in the label. A null ticketId leaves the code text empty
     * and passes "" to the dialog. Without a fragmentManager the click does nothing.
     */
    fun createTicketCodeRow(it: Int, ticketId: String?, title: String, route: String): View {
        // Inflated with no parent, so the caller's addView attaches it.
        return LayoutInflater.from(context).inflate(R.layout.train_ticket_code_row, null).apply {
            val tvTicketCode = findViewById<TextView>(R.id.tvTicketCode)
            val tvTicketCodeLabel = findViewById<TextView>(R.id.tvTicketCodeLabel)
            val clTicketCode = findViewById<ConstraintLayout>(R.id.clTicketCode)
            tvTicketCode.text = ticketId
            tvTicketCodeLabel.text = "${getString(R.string.train_tickets_ticket_number)}$it"
            clTicketCode.setOnClickListener {
                TicketCodeDialog.newInstance(
                    title,
                    route,
                    ticketId ?: ""
                )
                    .show(fragmentManager ?: return@setOnClickListener, null)
            }
        }
    }

    /**
     * Delegates to MainView, the same target the view model's open-ticket streams use.
     */
    override fun openTicketPage(order: Order, index: Int) {
        mainView.openTicketPage(order, index)
    }

    override fun onNavigateBack() {
        viewModel.onNavigateBack()
    }

    /**
     * Lets the view model decide where back goes, through navigateBackData.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onNavigateBack()
        return false
    }

    /**
     * Items are matched by their localized title, and itemId is passed to the view model as the
     * ticket identifier. Download waits for storage permission, refund goes through requestRefund
     * with a callback, and an unmatched title does nothing here. The base handler is always
     * called.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.title.toString()) {
            getString(R.string.train_tickets_archive_item_selected_show) -> viewModel.openTicket(item.itemId)
            getString(R.string.train_tickets_archive_item_selected_gpay) -> viewModel.onGpayWalletClicked(item.itemId)
            getString(R.string.train_tickets_archive_item_selected_download) -> requestStoragePermission(
                permissionController
            ) {
                viewModel.onDownloadTicketClicked(item.itemId)
            }
            getString(R.string.train_tickets_archive_item_selected_refund) -> TrainTicketsArchiveTicketPageFragment.requestRefund(
                context
            ) { viewModel.onRefundTicketClicked(item.itemId) }
        }
        return super.onContextItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps a snackbar from staying on mainFrame after this fragment is gone.
        snackbarHelper?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Notifies the view model only after the base class's own view setup has run.
        viewModel.onViewCreated()
    }
}
