/*
 * Shows one ticket of an archived train order as a page with a ticket card, an expandable details
 * block, service rows, a QR code and action buttons. The order and position come in through the
 * arguments that newInstance sets, and initViewModel uses them to build the view model. After that
 * the fragment only draws what the view model's live data emits and sends clicks back to it.
 * onViewCreated wires the listeners and then calls viewModel.onViewCreated. Download and refund
 * clicks reach the view model only after a storage permission request or a confirmation dialog.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_ticket

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import kotlinx.android.synthetic.main.train_tickets_archive_ticket_page_fragment.*
import library.theme.utils.getThemeColor
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.views.hide
import ua.renlalix.ap24.beta.views.setGone
import ua.renlalix.ap24.beta.views.show
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_detailed.TicketStatePresentation
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services.ServicesAdapter
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.collapse
import ua.renlalix.core.utils.dp
import ua.renlalix.core.utils.expand
import ua.renlalix.core.utils.nonNull
import ua.renlalix.core.utils.setVisible

class TrainTicketsArchiveTicketPageFragment : BaseFragment<TrainTicketsArchiveTicketPageViewModel>() {

    override val layoutResId: Int = R.layout.train_tickets_archive_ticket_page_fragment

    override val viewModelClass: Class<TrainTicketsArchiveTicketPageViewModel> =
        TrainTicketsArchiveTicketPageViewModel::class.java

    private val mainView by lazy {
        if (parentFragment != null && parentFragment is MainView) {
            parentFragment as MainView
        } else if (context is MainView) {
            context as MainView
        } else {
            throw IllegalStateException("you must implement interface " + MainView::class.java.name)
        }
    }

    /**
     * Reads the two argument keys written by newInstance. If the arguments are missing, the
     * non-null casts fail, so the fragment must be made through newInstance. The black, white and
     * dark gray colors are resolved here and passed into the view model.
     */
    override val initViewModel: () -> TrainTicketsArchiveTicketPageViewModel = {
        val order = arguments?.getSerializable(BUNDLE_KEY_ORDER) as TrainTicketsArchivePackBean.Order
        val position = arguments?.getInt(BUNDLE_KEY_POSITION) as Int
        TrainTicketsArchiveTicketPageViewModel(
            order,
            position,
            resources.getColor(android.R.color.black),
            resources.getColor(android.R.color.white),
            resources.getColor(android.R.color.darker_gray)
        )
    }

    /**
     * Maps the ids -1, -2 and -3 to the three drink labels, and any other id to an empty string.
     * It is used only when a service's name is just its id as text, for example id -2 with name
     * "-2".
     */
    private fun getServiceDrinksText(id: Int, context: Context): String {
        return when (id) {
            -1 -> context.getString(R.string.train_tickets_service_drinks_1)
            -2 -> context.getString(R.string.train_tickets_service_drinks_2)
            -3 -> context.getString(R.string.train_tickets_service_drinks_3)
            else -> ""
        }
    }


    /**
     * The pair is (dot count, selected index). A count of -1 hides the strip. Any other value
     * rebuilds it from scratch. For example, (3, 1) gives three dots where the one at index 1 uses
     * ic_selected_dot and the other two use the tinted unselected dot. A count of 0 leaves the
     * strip empty but does not hide it.
     */
    private fun updateDotsIndicator(indicator: Pair<Int, Int>) {
        if (indicator.first == -1) {
            vpDots.hide()
        } else {
            // Old dots are cleared first, so a new emission replaces the strip instead of adding
            // to it.
            if (vpDots.childCount > 0) {
                vpDots.removeAllViews()
            }
            if (indicator.first > 0) {
                for (idx in 0 until indicator.first) {
                    val dot = ImageView(context)
                    val context = context ?: return
                    // The unselected dot is wrapped so the tint with the theme's divider color can
                    // be applied to it.
                    val unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.unselected_dot)
                    val src = DrawableCompat.wrap(unwrappedDrawable!!)
                    DrawableCompat.setTint(src, context.getThemeColor(R.attr.pb_dividerColor_attr))
                    if (idx == indicator.second) {
                        dot.setImageResource(R.drawable.ic_selected_dot)
                    } else {
                        dot.setImageDrawable(src)
                    }

                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Each dot gets 4dp on the left and right, so two neighbouring dots sit 8dp
                    // apart.
                    lp.setMargins(4.dp(), 0, 4.dp(), 0)
                    vpDots.addView(dot, lp)
                }
            }
        }
    }

    /**
     * Inflates one service row into parent. If either the service or the parent is null, nothing
     * is added.
     */
    private fun addServiceView(service: TrainTicketsArchivePackBean.Order.Ticket.Service?, parent: LinearLayout?) {
        if (service == null || parent == null) return
        val view = LayoutInflater.from(context).inflate(R.layout.train_tickets_archive_ticket_service_adapter_row, parent, false)

        val tvTitle = view.findViewById<View>(R.id.tvTitle) as TextView
        val ivLogo = view.findViewById<View>(R.id.ivLogo) as ImageView

        // A real name is shown as given. When the name only repeats the id, the drink label for
        // that id is used, which is empty for ids outside -1 to -3.
        tvTitle.text = if (service.name != service.id.toString()) {
            service.name
        } else {
            getServiceDrinksText(service.id, context!!)
        }

        // The icon is looked up by service id through ServicesAdapter.Icons.getService, and the id
        // passes through nonNull first.
        ivLogo.setImageDrawable(
            context?.resources?.getDrawable(ServicesAdapter.Icons.getService(service.id.nonNull()))
        )
        parent.addView(view)
    }

    /**
     * Inflates one transport row showing the type name, the type icon, the outer reference as text
     * and a QR code of that same reference. If the transportation or the parent is null, it
     * returns early.
     */
    private fun addTransportationView(
        transportation: TrainTicketsArchivePackBean.Order.Transportation?,
        parent: LinearLayout?
    )  {
        if (transportation == null || parent == null) return
        val view = LayoutInflater.from(context).inflate(
            R.layout.train_tickets_archive_ticket_transport_service_adapter_row,
            parent,
            false
        )

        val tvTitle = view.findViewById<View>(R.id.tvTitle) as TextView
        val tvCode = view.findViewById<View>(R.id.tvCode) as TextView
        val ivLogo = view.findViewById<View>(R.id.ivLogo) as ImageView
        val ivQr = view.findViewById<View>(R.id.ivQr) as ImageView
        val ivInfo = view.findViewById<View>(R.id.ivInfo) as ImageView

        tvTitle.text = transportation.type.name
        ivLogo.setImageDrawable(
            context?.resources?.getDrawable(ServicesAdapter.Icons.getTransport(transportation.type.id))
        )
        tvCode.text = transportation.outerRef

        // The QR is drawn black on white by the view model's encodeTextToBitmap. A null reference
        // is passed on as empty text.
        ivQr.setImageBitmap(
            TrainTicketsArchiveTicketPageViewModel.encodeTextToBitmap(
                transportation.outerRef ?: "",
                context!!.resources.getColor(android.R.color.black),
                context!!.resources.getColor(android.R.color.white)
            )
        )
        parent.addView(view)
    }


    /**
     * Fills the ticket card, the info and box blocks, the train and passenger fields, the expanded
     * details, the status and the price. It runs each time ticketStateData emits.
     */
    private fun bindTicket(
        order: TrainTicketsArchivePackBean.Order,
        state: TicketState,
        ticket: TrainTicketsArchivePackBean.Order.Ticket
    ) {
        // Both titles combine the order label with the return code, or with nothing if there is no
        // return data. The box title puts the code on its own line.
        tvInfoTitle?.text = "${getString(R.string.train_tickets_order_label)} ${ticket.returnData?.code ?: ""}"
        tvBoxTitle?.text = "${getString(R.string.train_tickets_order_label)}\n${ticket.returnData?.code ?: ""}"

        // Builds the info text line by line: the sell date, then the last four card digits, then a
        // fixed label. The return comment and the request date are added, each on a new line, only
        // when they are non-empty.
        tvInfoText?.text = "${order.sellDate}\n" +
                getString(R.string.train_tickets_card_label) +
                " **${order.payer?.card?.takeLast(4)} \n" +
                getString(R.string.train_tickets_2_banks_days_label) +
                (ticket.returnData?.comment.takeUnless { it.isNullOrEmpty() }?.let { "\n$it" } ?: "") +
                (ticket.returnData?.requestDate.takeUnless { it.isNullOrEmpty() }?.let { "\n$it" } ?: "")

        // Only the first train of the order is shown. first() throws if the order has no trains.
        val train = order.trains.first()

        tvTrainNumber.text = train.number.toString()
        // The train name is shown only for category ids 12, 13 and 20.
        tvTrainName?.setVisible(
            intArrayOf(12, 13, 20).contains(train.category.id.nonNull())
        )
        tvTrainName?.text = train.model.name
        tvTrainDate.text = train.passengerDepartureDate.toString()
        vTrainStations?.setStations(
            train.passengerDepartureStation.name ?: "",
            train.passengerArrivalStation.name ?: ""
        )
        tvPassengerName.text = "${ticket.passenger.name} ${ticket.passenger.surname}"
        // REFUNDING and REFUNDED show the info and box sections with the QR hidden, using the
        // warning and error colors respectively. Every other state uses the primary color and
        // hides the info and box sections, while the QR and the alert follow isElectronic. The
        // arguments are in the order cv, llBox, llQr, llAlert.
        when (state) {
            TicketState.REFUNDING -> {
                setStatusColor(context?.getThemeColor(R.attr.pb_warningColor_attr).nonNull())
                setSectionVisibility(true, true, false, ticket.isElectronic)
            }
            TicketState.REFUNDED -> {
                setStatusColor(context?.getThemeColor(R.attr.pb_errorColor_attr).nonNull())
                setSectionVisibility(true, true, false, ticket.isElectronic)
            }
            else -> {
                setStatusColor(context?.getThemeColor(R.attr.pb_primaryColor_attr).nonNull())
                setSectionVisibility(false, false, ticket.isElectronic, ticket.isElectronic)
            }
        }

        tvTicketCode.text = ticket.code

        // Each of the following detail fields is revealed only when it has a value. Nothing here
        // hides them again, so they keep whatever visibility they already had.
        if (!ticket.code.isNullOrEmpty()) {
            tvExpandedTicketCodeLabel?.show()
            tvExpandedTicketCode?.text = ticket.code
            tvExpandedTicketCode?.show()
        }

        if (!ticket.outerRef.isNullOrEmpty()) {
            tvExpandedTicketUIDLabel?.show()
            tvExpandedTicketUID?.text = ticket.outerRef
            tvExpandedTicketUID?.show()
        }

        if (!ticket.digitalCode.isNullOrEmpty()) {
            tvExpandedTicketUIDDetailedLabel?.show()
            tvExpandedTicketUIDDetailed?.text = ticket.digitalCode
            tvExpandedTicketUIDDetailed?.show()
        }

        // Any passenger type other than id "1" shows a label with the type name. The value beside
        // it is the birth date when one is present, and the student card otherwise.
        if (ticket.passenger.type.id != null && ticket.passenger.type.id != "1") {
            tvExpandedTicketTypeLabel?.show()
            tvExpandedTicketTypeLabel?.text =
                getString(R.string.train_tickets_ticket_ticket_state) + ": " + ticket.passenger.type.name
            if (!ticket.passenger.type.birthDate.isNullOrEmpty()) {
                tvExpandedTicketType?.text = ticket.passenger.type.birthDate
            } else {
                tvExpandedTicketType?.text = ticket.passenger.type.studentCard
            }
            tvExpandedTicketType?.show()
        } else {
            tvExpandedTicketType?.hide()
        }

        // The text and color come from TicketStatePresentation for the raw state. The color is a
        // theme attribute, resolved through getThemeColor.
        val (stateText, stateColor) = TicketStatePresentation.fromState(state.state)
        tvStatus?.setText(stateText)
        tvInfoState?.setText(stateText)
        tvStatus?.setTextColor(
            context?.getThemeColor(stateColor).nonNull()
        )
        // Shows the ticket price followed by the currency_uah string.
        tvAmt?.text = "${ticket.price} ${getString(R.string.currency_uah)}"
    }

    /**
     * Each flag drives the view with the same name. The first three go through setVisible, and
     * llAlert goes through setGone instead, so its flag has that helper's meaning.
     */
    private fun setSectionVisibility(cv: Boolean, llBox: Boolean, llQr: Boolean, llAlert: Boolean) {
        cv.let {
            this.cv?.setVisible(it)
        }
        llBox.let {
            this.llBox?.setVisible(it)
        }
        llQr.let {
            this.llQr?.setVisible(it)
        }
        llAlert.let {
            this.llAlert?.setGone(it)
        }
    }

    /**
     * The state text in the info block and the box block gets the same color, chosen by the state
     * in bindTicket.
     */
    private fun setStatusColor(color: Int) {
        tvInfoState?.setTextColor(color)
        tvBoxState?.setTextColor(color)
    }

    override fun observeLiveData() {
        super.observeLiveData()

        observe(viewModel.dotsIndicatorData) {
            updateDotsIndicator(it)
        }

        // Expanded turns the arrow to 0° and opens llExpanded. Collapsed turns it to 180° and
        // collapses llExpanded.
        observe(viewModel.collapseData) { expanded ->
            ivExpand?.animate()?.rotation(
                if (expanded) 0f
                else 180f
            )?.start()

            if (expanded) {
                llExpanded?.expand()
            } else {
                llExpanded?.collapse()
            }
        }

        // The pair is (transports, services), and each non-null list adds one row per item to its
        // container. A section's label is gone when its list is null or empty.
        observe(viewModel.serviceAdapterData) {
            it.second?.forEach { service ->
                addServiceView(service, llServices)
            }
            it.first?.forEach { transport ->
                addTransportationView(transport, llTransportServices)
            }
            tvExpandedTransportServicesLabel?.setGone(
                it.first.isNullOrEmpty()
            )

            tvExpandedServicesLabel?.setGone(it.second.isNullOrEmpty())
        }

        // The triple holds the visibility of the Google Pay, download and refund buttons, in that
        // order.
        observe(viewModel.buttonsVisibilityData) {
            bGpay?.setVisible(it.first)
            bDownload?.setVisible(it.second)
            bRefund?.setVisible(it.third)
        }

        // The triple is (order, state, ticket), passed straight to bindTicket.
        observe(viewModel.ticketStateData) { order ->
            bindTicket(order.first, order.second, order.third)
        }

        observe(viewModel.gpayData) {
            TrainTicketsArchiveDetailedFragment.openGooglePay(context!!, it)
        }

        observe(viewModel.qrBitmapData) {
            ivQr.setImageBitmap(it)
        }

        // Shows an error with an action button. Pressing it opens the file named by the emitted
        // value.
        observe(viewModel.pdfFileOpenData) { filenameAndExtension ->
            view?.let { view ->
                showErrorWithAction(
                    view,
                    NetworkError.ResourceButtonText(R.string.uip_desc),
                    R.string.uip_button_text,
                    0
                ) {
                    openFile(filenameAndExtension)
                }
            }
        }

        observe(viewModel.showMessageData) { message ->
            view?.let { view ->
                showSnackbar(view, message)
            }
        }

        // On OK, MAINTENANCE sends the user to services and SESSION_EXPIRED asks the view model to
        // try again. Other reasons take no further step.
        observe(viewModel.screenStateData) {
            view?.let { view ->
                showError(view, it.message, android.R.string.ok) {
                    when (it.reason) {
                        TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> viewModel.onGoToServicesClick()
                        TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> viewModel.onTryAgainWhenSessionExpired()
                        else -> Unit
                    }
                }
            }
        }
    }


    /**
     * Storage permission is requested before the PDF is opened. If openPdfFile reports that
     * nothing could open the file, a snackbar says so.
     */
    private fun openFile(filenameAndExtension: String) {
        TrainTicketsArchiveDetailedFragment.requestStoragePermission(permissionController) {
            if (!TrainTicketsArchiveDetailedFragment.openPdfFile(context, filenameAndExtension)) {
                view?.let { view ->
                    showSnackbar(view, R.string.no_app_to_open_file)
                }
            }
        }
    }

    override fun getToolbarConfig(): ToolbarConfig2? = null

    /**
     * The click listeners are set before viewModel.onViewCreated is called, so the view model is
     * notified only once the view is wired.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        llExpander?.setOnClickListener {
            viewModel.onCollapsed()
        }

        bGpay?.setOnClickListener {
            viewModel.onGpayClick()
        }

        // The view model is asked to download only from inside the permission callback, not
        // straight from the click.
        bDownload?.setOnClickListener {
            TrainTicketsArchiveDetailedFragment.requestStoragePermission(permissionController) {
                viewModel.onDownloadClick()
            }
        }

        // A refund starts only after the user confirms in the dialog. Choosing back does nothing.
        bRefund?.setOnClickListener {
            showRefundDialog(context) {
                viewModel.onRefundClick()
            }
        }
        viewModel.onViewCreated()
    }

    companion object {
        const val BUNDLE_KEY_ORDER = "ticket_order"
        const val BUNDLE_KEY_POSITION = "ticket_position"

        /**
         * Packs the order as Serializable and the position as Int under the keys that
         * initViewModel reads back.
         */
        fun newInstance(
            order: TrainTicketsArchivePackBean.Order,
            position: Int
        ): TrainTicketsArchiveTicketPageFragment {
            return TrainTicketsArchiveTicketPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_POSITION, position)
                    putSerializable(BUNDLE_KEY_ORDER, order)
                }
            }
        }

        /**
         * With a null context no dialog is shown and onPositiveClick never runs. The positive
         * button confirms the refund and the negative one just closes the dialog.
         */
        fun showRefundDialog(context: Context?, onPositiveClick: () -> Unit) {
            if (context != null) {
                val builder = AlertDialog.Builder(
                    context,
                    R.style.Base_Theme_AppCompat_Light_Dialog
                )
                builder.setTitle(R.string.archive_train_tickets_refund_title)
                builder.setMessage(R.string.archive_train_tickets_refund_text)
                builder.setPositiveButton(R.string.train_tickets_refund_accept) { _, _ ->
                    onPositiveClick()
                }
                builder.setNegativeButton(R.string.back, null)
                // Button colors are set after show(), since an AlertDialog's getButton returns its
                // buttons only once the dialog is shown. The positive button uses the error color
                // and the negative one the primary color.
                val alertDialog = builder.show()
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    context.getThemeColor(R.attr.pb_errorColor_attr)
                )
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    context.getThemeColor(R.attr.pb_primaryColor_attr)
                )
                // The negative button gets new LinearLayout params with a 16dp right margin, which
                // separates it from the positive button.
                val btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                val llp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );
                llp.setMargins(0, 0, 16.dp(), 0);
                btnNegative.layoutParams = llp;
            }
        }
    }
}
