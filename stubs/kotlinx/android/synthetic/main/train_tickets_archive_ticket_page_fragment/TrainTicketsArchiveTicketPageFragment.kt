// Stand-in for the view properties that the Kotlin Android Extensions plugin (removed from Kotlin) generated
// from the layout train_tickets_archive_ticket_page_fragment: each finds its view by id.
package kotlinx.android.synthetic.main.train_tickets_archive_ticket_page_fragment

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.gpaybutton.GooglePayButton
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.ap24.R

val Fragment.bDownload: ButtonComponentViewImpl get() = requireView().requireViewById<ButtonComponentViewImpl>(R.id.bDownload)
val Fragment.bGpay: GooglePayButton get() = requireView().requireViewById<GooglePayButton>(R.id.bGpay)
val Fragment.bRefund: ButtonComponentViewImpl get() = requireView().requireViewById<ButtonComponentViewImpl>(R.id.bRefund)
val Fragment.cv: CardView get() = requireView().requireViewById<CardView>(R.id.cv)
val Fragment.llAlert: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llAlert)
val Fragment.llBox: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llBox)
val Fragment.llQr: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llQr)
val Fragment.ivExpand: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivExpand)
val Fragment.ivQr: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivQr)
val Fragment.llExpanded: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llExpanded)
val Fragment.llExpander: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llExpander)
val Fragment.llServices: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llServices)
val Fragment.llTransportServices: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llTransportServices)
val Fragment.tvAmt: TextView get() = requireView().requireViewById<TextView>(R.id.tvAmt)
val Fragment.tvBoxState: TextView get() = requireView().requireViewById<TextView>(R.id.tvBoxState)
val Fragment.tvBoxTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvBoxTitle)
val Fragment.tvExpandedServicesLabel: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedServicesLabel)
val Fragment.tvExpandedTicketCode: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedTicketCode)
val Fragment.tvExpandedTicketCodeLabel: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedTicketCodeLabel)
val Fragment.tvExpandedTicketType: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedTicketType)
val Fragment.tvExpandedTicketTypeLabel: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedTicketTypeLabel)
val Fragment.tvExpandedTicketUID: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedTicketUID)
val Fragment.tvExpandedTicketUIDDetailed: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedTicketUIDDetailed)
val Fragment.tvExpandedTicketUIDDetailedLabel: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedTicketUIDDetailedLabel)
val Fragment.tvExpandedTicketUIDLabel: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedTicketUIDLabel)
val Fragment.tvExpandedTransportServicesLabel: TextView get() = requireView().requireViewById<TextView>(R.id.tvExpandedTransportServicesLabel)
val Fragment.tvInfoState: TextView get() = requireView().requireViewById<TextView>(R.id.tvInfoState)
val Fragment.tvInfoText: TextView get() = requireView().requireViewById<TextView>(R.id.tvInfoText)
val Fragment.tvInfoTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvInfoTitle)
val Fragment.tvPassengerName: TextView get() = requireView().requireViewById<TextView>(R.id.tvPassengerName)
val Fragment.tvStatus: TextView get() = requireView().requireViewById<TextView>(R.id.tvStatus)
val Fragment.tvTicketCode: TextView get() = requireView().requireViewById<TextView>(R.id.tvTicketCode)
val Fragment.tvTrainDate: TextView get() = requireView().requireViewById<TextView>(R.id.tvTrainDate)
val Fragment.tvTrainName: TextView get() = requireView().requireViewById<TextView>(R.id.tvTrainName)
val Fragment.tvTrainNumber: TextView get() = requireView().requireViewById<TextView>(R.id.tvTrainNumber)
val Fragment.vTrainStations: TrainStationsView get() = requireView().requireViewById<TrainStationsView>(R.id.vTrainStations)
val Fragment.vpDots: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.vpDots)
