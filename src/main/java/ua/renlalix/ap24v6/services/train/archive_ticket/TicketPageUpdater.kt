/*
 * Routes one untyped value to one of nine view updates on the fragment, chosen by the caseIndex
 * fixed at construction, so each instance serves as a single-purpose callback taking Any? and
 * returning Unit. invoke casts the value to the type its case expects, then works inside the
 * fragment's scope, reading its binding, view, context and viewModel. The cases fill the QR image,
 * show snackbars for a download, a plain message or an error, rebuild the page dots, toggle the
 * details, add service and transport rows, set button visibility, fill the main ticket fields and
 * add a document to Google Pay. A value whose runtime type does not match its case makes the cast
 * throw.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n5
import com.google.android.gms.internal.mlkit_vision_text_common.x4

import java.io.File

import kotlin.Pair

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive_detailed.TicketDocumentUtils
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.collapse
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.expand
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.hide
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

// Applies a value to the ticket page views; caseIndex selects which part of the page is updated.
class TicketPageUpdater(
    val fragment: TrainTicketArchiveTicketFragment,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Indices 0 to 8 have their own branch; any other index falls to else, which treats the
        // value as a document reference for Google Pay.
        when (caseIndex) {
            0 -> {
                // The cast accepts null, and a null bitmap clears the QR image.
                it as Bitmap?
                with(fragment) {
                    binding?.qrImage?.setImageBitmap(it)
                }
            }
            1 -> {
                // A null name becomes an empty string, so the File opened from the snackbar action
                // then points at the image directory itself.
                val url = it as String?
                with(fragment) {
                    // The snackbar appears only while the fragment still has a view; otherwise the
                    // value is dropped.
                    view?.let { view ->
                        snackbar(view, getString(R.string.uip_desc), R.string.uip_button_text, 0) {
                            // Opens the downloaded document, which FileDownloader put in the app's files folder.
                            startActivity(
                                TrainTicketDetailActivity.createIntent(
                                    requireContext(),
                                    ViewPdfInputData(File(ImageFileUtils.getImageDirectory(), url.orEmpty()))
                                )
                            )
                        }
                    }
                }
            }
            2 -> {
                // The value is a string resource id and must not be null, because it!! throws on
                // null.
                it as Int?
                with(fragment) {
                    view?.let { view ->
                        snackbar(view, getString(it!!))
                    }
                }
            }
            3 -> {
                // The cast is non-null, so this case needs an actual Error; pressing OK hands the
                // same error object back to viewModel.onErrorAction.
                val error = it as TrainTicketDetailViewModel.ScreenState.Error
                with(fragment) {
                    val snackbarMessage = SnackbarMessage(getMessageString(error.message))
                    view?.let { view ->
                        snackbar(view, snackbarMessage, actionText = android.R.string.ok) {
                            viewModel.onErrorAction(error)
                        }
                    }
                }
            }
            4 -> {
                it as Pair<*, *>
                with(fragment) {
                    // The pair's first value is the dot count and its second is the selected
                    // index; a count of -1 hides the whole row. For example, (3, 1) gives three
                    // dots with only the middle one selected, while (0, x) shows an empty row.
                    if (it.first as Int == -1) {
                        binding?.dotsLayout?.gone()
                    } else {
                        binding?.dotsLayout?.show()
                        // Existing dots are removed first, so each call rebuilds the row instead
                        // of appending to it.
                        if (binding?.dotsLayout?.childCount!! > 0) binding?.dotsLayout?.removeAllViews()
                        val dotCount = it.first as Int
                        if (dotCount > 0) {
                            for (i in 0 until dotCount) {
                                val imageView = ImageView(context)
                                // Each dot gets its own unselected drawable, tinted with the theme
                                // divider colour; without a context, return leaves invoke entirely
                                // and the row stays as it is at that point.
                                val drawable = context?.let { ctx ->
                                    AppCompatResources.getDrawable(ctx, R.drawable.unselected_dot)!!.apply {
                                        setTint(ThemeUtilsPb.getColorByAttr(ctx, R.attr.pb_dividerColor_attr))
                                    }
                                } ?: return
                                // A selected index outside 0 until dotCount leaves every dot
                                // unselected.
                                if (i == it.second as Int) {
                                    imageView.setImageResource(R.drawable.ic_selected_dot)
                                } else {
                                    imageView.setImageDrawable(drawable)
                                }
                                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                // 4dp margins on both sides place adjacent dots 8dp apart.
                                layoutParams.setMargins(4.dpToPx, 0, 4.dpToPx, 0)
                                binding?.dotsLayout?.addView(imageView, layoutParams)
                            }
                        }
                    }
                }
            }
            5 -> {
                // true collapses the details and turns the icon back to 0 degrees; false expands
                // them and turns the icon to 180 degrees.
                it as Boolean
                with(fragment) {
                    binding?.expandIcon?.animate()?.rotation(if (it) 0f else 180f)?.start()
                    if (it) binding?.expandedLayout?.collapse() else binding?.expandedLayout?.expand()
                }
            }
            6 -> {
                // first holds the transportation list and second the service list; a null list is
                // skipped, and so is each null entry in it.
                it as Pair<*, *>
                with(fragment) {
                    (it.second as ArrayList<TrainTicketsArchivePackBean.Order.Ticket.Service?>?)?.forEach { service ->
                        val serviceTitleRoot = binding?.servicesLayout
                        if (service != null && serviceTitleRoot != null) {
                            val itemView = LayoutInflater.from(context).inflate(R.layout.train_tickets_archive_ticket_service_adapter_row, serviceTitleRoot, false)
                            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
                            val ivLogo = itemView.findViewById<ImageView>(dynamic.components.R.id.ivLogo)
                            // A name equal to the id's text counts as a placeholder. Ids -1, -2
                            // and -3 then get their drinks strings and any other id an empty
                            // title; for example, id -2 named "-2" shows drinks_2.
                            val name = if (service.name != service.id.toString()) service.name else {
                                val ctx = requireContext()
                                when (service.id) {
                                    -1 -> ctx.getString(R.string.train_tickets_service_drinks_1)
                                    -2 -> ctx.getString(R.string.train_tickets_service_drinks_2)
                                    -3 -> ctx.getString(R.string.train_tickets_service_drinks_3)
                                    else -> ""
                                }
                            }
                            tvTitle.text = name
                            x4.c(ivLogo, "https://cdn.bank.example/traintickets/services/${service.id}.png", 22)
                            serviceTitleRoot.addView(itemView)
                        }
                    }
                    (it.first as ArrayList<TrainTicketsArchivePackBean.Order.Transportation?>?)?.forEach { service ->
                        val serviceTitleRoot = binding?.transportServicesLayout
                        if (service != null && serviceTitleRoot != null) {
                            val itemView = LayoutInflater.from(context).inflate(R.layout.train_tickets_archive_ticket_transport_service_adapter_row, serviceTitleRoot, false)
                            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
                            val tvCode = itemView.findViewById<TextView>(R.id.tvCode)
                            val ivLogo = itemView.findViewById<ImageView>(dynamic.components.R.id.ivLogo)
                            val ivQr = itemView.findViewById<ImageView>(R.id.ivQr)
                            itemView.findViewById<ImageView>(R.id.ivInfo)
                            tvTitle.text = service.type.name
                            ivLogo.setImageDrawable(
                                requireContext().getDrawable(
                                    when (service.type.id) {
                                        1 -> R.drawable.ic_guitar_acoustic
                                        2 -> R.drawable.ic_dog_side
                                        3 -> R.drawable.ic_bag_checked
                                        4 -> R.drawable.ic_food_fork_drink
                                        else -> R.drawable.ic_image_error

                                    }
                                )
                            )
                            tvCode.text = service.outerRef
                            // The QR holds the transport outerRef in black on white; a null
                            // outerRef is encoded as an empty string.
                            ivQr.setImageBitmap(
                                TrainTicketsArchiveTicketPageViewModel.encodeTextToBitmap(
                                    service.outerRef ?: "",
                                    requireContext().resources.getColor(android.R.color.black),
                                    requireContext().resources.getColor(android.R.color.white),
                                )
                            )
                            serviceTitleRoot.addView(itemView)
                        }
                    }
                    // The visibility of each section label follows whether its own list is null or
                    // empty: the transport label follows first and the services label follows
                    // second.
                    binding?.expandedTransportServicesLabel?.hide((it.first as Collection<*>?).isNullOrEmpty())
                    binding?.expandedServicesLabel?.hide((it.second as Collection<*>?).isNullOrEmpty())
                }
            }
            7 -> {
                // The flags are, in order, Google Pay allowed, download shown and refund shown;
                // the refund flag drives buttonLayout as well.
                val triple = it as Triple<Boolean, Boolean, Boolean>
                with(fragment) {
                    // Google Pay button needs the wallet app to be installed
                    binding?.gpayButton?.show(
                        if (triple.first) {
                            try {
                                // getPackageInfo throws NameNotFoundException when the package is
                                // missing, which yields false; with no activity the call is
                                // skipped and the branch still yields true.
                                activity?.packageManager?.getPackageInfo("com.google.android.apps.walletnfcrel", PackageManager.GET_ACTIVITIES)
                                true
                            } catch (e: PackageManager.NameNotFoundException) {
                                false
                            }
                        } else false
                    )
                    binding?.downloadButton?.show(triple.second)
                    binding?.refundButton?.show(triple.third)
                    binding?.buttonLayout?.show(triple.third)
                }
            }
            8 -> {
                val triple = it as Triple<*, *, *>
                // The triple must hold the order, the TicketState and the ticket, in that order;
                // any other shape fails at these casts.
                val archivePack = triple.first as TrainTicketsArchivePackBean.Order
                val ticketState = triple.second as TicketState
                val ticket = triple.third as TrainTicketsArchivePackBean.Order.Ticket
                with(fragment) {
                    // Both titles append the return data's ticket id or code, or nothing when
                    // returnData is null.
                    binding?.infoTitleText?.text = getString(R.string.train_tickets_order_label) + " " + (ticket.returnData?.ticketId ?: "")
                    binding?.boxTitleText?.text = getString(R.string.train_tickets_order_label) + "\n" + (ticket.returnData?.code ?: "")
                    // Lines, in order: sale date, the payer card's last four digits, the bank-days
                    // note, then the return comment and the request date, each added only when
                    // non-empty.
                    binding?.infoText?.text = archivePack.sellDate +
                            "\n${getString(R.string.train_tickets_card_label)} **${archivePack.payer?.card?.takeLast(4)}" +
                            " \n${getString(R.string.train_tickets_2_banks_days_label)}" +
                            (if (!ticket.returnData?.comment.isNullOrEmpty()) "\n${ticket.returnData?.comment ?: ""}" else "") +
                            (if (!ticket.returnData?.requestDate.isNullOrEmpty()) "\n${ticket.returnData?.requestDate ?: ""}" else "")
                    // The train whose orderId text equals the ticket's orderId is chosen, with the
                    // order's first train as fallback; first() throws when the order has no
                    // trains.
                    val train = archivePack.trains.firstOrNull { it.orderId.toString() == ticket.orderId }
                        ?: archivePack.trains.first()
                    binding?.trainNumber?.text = train.number
                    // The model name shows only for category ids 12, 13 or 20; a null id counts as
                    // 0 through orZero and so hides it.
                    val isTrainModelVisible = listOf(12, 13, 20).contains(train.category.id.orZero())
                    binding?.trainName?.show(isTrainModelVisible)
                    binding?.trainName?.text = train.model.name
                    binding?.trainDate?.text = train.passengerDepartureDate
                    binding?.trainStations?.let {
                        it.setStations(
                            train.passengerDepartureStation.name ?: "",
                            train.passengerArrivalStation.name ?: ""
                        )
                    }
                    binding?.passengerName?.text = ticket.passenger.name + " " + ticket.passenger.surname
                    // Text colour follows the state: warning for REFUNDING, error for both
                    // refunded states and primary otherwise, with 0 when there is no context.
                    // updateVisibility gets five flags per state; in the default branch the third
                    // and fourth both follow isElectronic.
                    when (ticketState) {
                        TicketState.REFUNDING -> {
                            val colorInRefound = context?.let { ctx -> ThemeUtilsPb.getColorByAttr(ctx, R.attr.pb_warningColor_attr) }.orZero()
                            updateTextColor(colorInRefound)
                            updateVisibility(true, true, false, ticket.isElectronic, false)
                        }
                        TicketState.REFUNDED, TicketState.REFUNDED_ALT -> {
                            val colorInRefound = context?.let { ctx -> ThemeUtilsPb.getColorByAttr(ctx, R.attr.pb_errorColor_attr) }.orZero()
                            updateTextColor(colorInRefound)
                            updateVisibility(ticketState == TicketState.REFUNDED, true, ticketState == TicketState.REFUNDED_ALT, ticket.isElectronic, ticketState == TicketState.REFUNDED_ALT)
                        }
                        else -> {
                            val colorInRefound = context?.let { ctx -> ThemeUtilsPb.getColorByAttr(ctx, R.attr.pb_primaryColor_attr) }.orZero()
                            updateTextColor(colorInRefound)
                            updateVisibility(false, false, ticket.isElectronic, ticket.isElectronic, false)
                        }
                    }
                    binding?.ticketCode?.text = ticket.code
                    // Each detail row below is shown only when its value is present.
                    binding.let { bind ->
                        if (!ticket.code.isNullOrEmpty()) {
                            bind?.expandedTicketCodeLabel?.show()
                            bind?.expandedTicketCode?.text = ticket.code
                            bind?.expandedTicketCode?.show()
                        }
                        if (!ticket.outerRef.isNullOrEmpty()) {
                            bind?.expandedTicketUidLabel?.show()
                            bind?.expandedTicketUid?.text = ticket.outerRef
                            bind?.expandedTicketUid?.show()
                        }
                        // The digital code is shown only for electronic tickets.
                        if (ticket.isElectronic && !ticket.digitalCode.isNullOrEmpty()) {
                            bind?.expandedTicketUidDetailedLabel?.show()
                            bind?.expandedTicketUidDetailed?.text = ticket.digitalCode
                            bind?.expandedTicketUidDetailed?.show()
                        }
                        // Passenger type "1" or a null type hides the type value; any other type
                        // shows its name, and then the birth date, or the student card when there
                        // is no birth date.
                        if (ticket.passenger.type.id != null && ticket.passenger.type.id != "1" ) {
                            bind?.expandedTicketTypeLabel?.show()
                            bind?.expandedTicketTypeLabel?.text = getString(R.string.train_tickets_ticket_ticket_state) + ": " +
                                    ticket.passenger.type.name
                            if (!ticket.passenger.type.birthDate.isNullOrEmpty()) {
                                bind?.expandedTicketType?.text = ticket.passenger.type.birthDate

                            } else {
                                bind?.expandedTicketType?.text = ticket.passenger.type.studentCard
                            }
                            bind?.expandedTicketType?.show()
                        } else bind?.expandedTicketType?.gone()
                    }
                    // text is used as a string resource for both status fields and color as a
                    // theme attribute for the status text; with no context the colour is 0.
                    val (text, color) = n5.a(ticket.state)
                    binding?.statusText?.text = getString(text)
                    binding?.infoStateText?.text = getString(text)
                    binding?.statusText?.setTextColor(context?.let { ctx -> ThemeUtilsPb.getColorByAttr(ctx, color) }.orZero())
                    // Shows the price followed by the currency label, for example "120 " and then
                    // the UAH string.
                    binding?.amountText?.text = "${ticket.price} ${getString(R.string.currency_uah)}"
                    // Only REFUNDED, not REFUNDED_ALT, gets the refund receipt section, whose
                    // button passes the return id as text, or an empty string when it is missing.
                    if (ticketState == TicketState.REFUNDED) {
                        binding?.refundReceiptLayout?.show()
                        binding?.downloadRefundButton?.setIcon(context?.let { drw ->
                            AppCompatResources.getDrawable(
                                drw,
                                R.drawable.ic_download_refund_receipt
                            )
                        })
                        binding?.downloadRefundButton?.onClickSingle {
                            viewModel.downloadRefundReceiptClick(ticket.returnData?.id?.toString().orEmpty())
                        }
                    }
                }
            }
            else -> {
                // The value must be a non-null string, because it!! throws on null before
                // addToGooglePay is reached.
                it as String?
                with(fragment) {
                    TicketDocumentUtils.addToGooglePay(requireContext(), it!!)
                }
            }
        }
    }
}
