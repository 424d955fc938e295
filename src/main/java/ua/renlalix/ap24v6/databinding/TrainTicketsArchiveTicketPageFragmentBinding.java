package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.mlkit_common.c6;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.gpaybutton.GooglePayButton;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

/**
 * Binding for train_tickets_archive_ticket_page_fragment. Only eight views are required: ivQr,
 * llQr, tvPassengerName, tvTicketCode, tvTrainDate, tvTrainName, tvTrainNumber and vpDots. No
 * other lookup can make bind throw.
 */
public final class TrainTicketsArchiveTicketPageFragmentBinding implements ViewBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout dotsLayout;
    @NonNull
    public final ButtonComponentViewImpl downloadButton;
    @NonNull
    public final ButtonComponentViewImpl downloadRefundButton;
    @NonNull
    public final GooglePayButton gpayButton;
    @NonNull
    public final ButtonComponentViewImpl refundButton;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ImageView qrImage;
    @NonNull
    public final LinearLayout alertLayout;
    @NonNull
    public final LinearLayout boxLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout expandedLayout;
    @NonNull
    public final LinearLayout expanderLayout;
    @NonNull
    public final LinearLayout qrLayout;
    @NonNull
    public final LinearLayout refundReceiptLayout;
    @NonNull
    public final LinearLayout servicesLayout;
    @NonNull
    public final LinearLayout transportServicesLayout;
    @NonNull
    public final TextView boxStateText;
    @NonNull
    public final TextView boxTitleText;
    @NonNull
    public final TextView expandedServicesLabel;
    @NonNull
    public final TextView expandedTicketCode;
    @NonNull
    public final TextView expandedTicketCodeLabel;
    @NonNull
    public final TextView expandedTicketType;
    @NonNull
    public final TextView expandedTicketTypeLabel;
    @NonNull
    public final TextView expandedTicketUid;
    @NonNull
    public final TextView expandedTicketUidDetailed;
    @NonNull
    public final TextView expandedTicketUidDetailedLabel;
    @NonNull
    public final TextView expandedTicketUidLabel;
    @NonNull
    public final TextView expandedTransportServicesLabel;
    @NonNull
    public final TextView infoStateText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView infoTitleText;
    @NonNull
    public final TextView passengerName;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView ticketCode;
    @NonNull
    public final AppCompatTextView ticketUsedText;
    @NonNull
    public final TextView trainDate;
    @NonNull
    public final TextView trainName;
    @NonNull
    public final TextView trainNumber;
    @NonNull
    public final TrainStationsView trainStations;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order differs from field declaration order, and dotsLayout comes last. Many
     * neighbouring parameters share a type, so arguments swapped in bind would still compile. Keep
     * bind's argument list aligned with this order.
     */
    public TrainTicketsArchiveTicketPageFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonComponentViewImpl downloadButton, @NonNull ButtonComponentViewImpl downloadRefundButton, @NonNull GooglePayButton gpayButton, @NonNull ButtonComponentViewImpl refundButton, @NonNull CardView cardView, @NonNull ImageView expandIcon, @NonNull ImageView qrImage, @NonNull LinearLayout alertLayout, @NonNull LinearLayout boxLayout, @NonNull LinearLayout buttonLayout, @NonNull LinearLayout expandedLayout, @NonNull LinearLayout expanderLayout, @NonNull LinearLayout qrLayout, @NonNull LinearLayout refundReceiptLayout, @NonNull LinearLayout servicesLayout, @NonNull LinearLayout transportServicesLayout, @NonNull TextView amountText, @NonNull TextView boxStateText, @NonNull TextView boxTitleText, @NonNull TextView expandedServicesLabel, @NonNull TextView expandedTicketCode, @NonNull TextView expandedTicketCodeLabel, @NonNull TextView expandedTicketType, @NonNull TextView expandedTicketTypeLabel, @NonNull TextView expandedTicketUid, @NonNull TextView expandedTicketUidDetailed, @NonNull TextView expandedTicketUidDetailedLabel, @NonNull TextView expandedTicketUidLabel, @NonNull TextView expandedTransportServicesLabel, @NonNull TextView infoStateText, @NonNull TextView infoText, @NonNull TextView infoTitleText, @NonNull TextView passengerName, @NonNull TextView statusText, @NonNull TextView ticketCode, @NonNull AppCompatTextView ticketUsedText, @NonNull TextView trainDate, @NonNull TextView trainName, @NonNull TextView trainNumber, @NonNull TrainStationsView trainStations, @NonNull LinearLayout dotsLayout) {
        this.rootLayout = rootView;
        this.downloadButton = downloadButton;
        this.downloadRefundButton = downloadRefundButton;
        this.gpayButton = gpayButton;
        this.refundButton = refundButton;
        this.cardView = cardView;
        this.expandIcon = expandIcon;
        this.qrImage = qrImage;
        this.alertLayout = alertLayout;
        this.boxLayout = boxLayout;
        this.buttonLayout = buttonLayout;
        this.expandedLayout = expandedLayout;
        this.expanderLayout = expanderLayout;
        this.qrLayout = qrLayout;
        this.refundReceiptLayout = refundReceiptLayout;
        this.servicesLayout = servicesLayout;
        this.transportServicesLayout = transportServicesLayout;
        this.amountText = amountText;
        this.boxStateText = boxStateText;
        this.boxTitleText = boxTitleText;
        this.expandedServicesLabel = expandedServicesLabel;
        this.expandedTicketCode = expandedTicketCode;
        this.expandedTicketCodeLabel = expandedTicketCodeLabel;
        this.expandedTicketType = expandedTicketType;
        this.expandedTicketTypeLabel = expandedTicketTypeLabel;
        this.expandedTicketUid = expandedTicketUid;
        this.expandedTicketUidDetailed = expandedTicketUidDetailed;
        this.expandedTicketUidDetailedLabel = expandedTicketUidDetailedLabel;
        this.expandedTicketUidLabel = expandedTicketUidLabel;
        this.expandedTransportServicesLabel = expandedTransportServicesLabel;
        this.infoStateText = infoStateText;
        this.infoText = infoText;
        this.infoTitleText = infoTitleText;
        this.passengerName = passengerName;
        this.statusText = statusText;
        this.ticketCode = ticketCode;
        this.ticketUsedText = ticketUsedText;
        this.trainDate = trainDate;
        this.trainName = trainName;
        this.trainNumber = trainNumber;
        this.trainStations = trainStations;
        this.dotsLayout = dotsLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.getRootLayout();
    }

    @NonNull
    public static TrainTicketsArchiveTicketPageFragmentBinding bind(@NonNull View rootView) {
        ImageView infoIcon;
        LinearLayout ticketDataLayout;
        // These lookups run before any check and leave id unchanged, so a missing one never stops
        // binding.
        ButtonComponentViewImpl downloadButton = (ButtonComponentViewImpl) c6.a(R.id.bDownload, rootView);
        ButtonComponentViewImpl downloadRefundButton = (ButtonComponentViewImpl) c6.a(R.id.bDownloadRefundReceipt, rootView);
        GooglePayButton gpayButton = (GooglePayButton) c6.a(R.id.bGpay, rootView);
        ButtonComponentViewImpl refundButton = (ButtonComponentViewImpl) c6.a(R.id.bRefund, rootView);
        CardView cardView = (CardView) c6.a(R.id.cv, rootView);
        Guideline guideline8 = (Guideline) c6.a(R.id.guideline8, rootView);
        ImageView alertIcon = (ImageView) c6.a(R.id.ivAlert, rootView);
        ImageView expandIcon = (ImageView) c6.a(R.id.ivExpand, rootView);
        infoIcon = (ImageView) c6.a(R.id.ivInfo, rootView);
        // From here on, id is assigned only before required lookups. The unchecked lookups in
        // between leave it alone, so the exception still names the required view that failed.
        int id = R.id.ivQr;
        ImageView qrImage = (ImageView) c6.a(R.id.ivQr, rootView);
        if (qrImage != null) {
            LinearLayout linearLayout16 = (LinearLayout) c6.a(R.id.linearLayout16, rootView);
            LinearLayout alertLayout = (LinearLayout) c6.a(R.id.llAlert, rootView);
            LinearLayout boxLayout = (LinearLayout) c6.a(R.id.llBox, rootView);
            LinearLayout buttonLayout = (LinearLayout) c6.a(R.id.llButton, rootView);
            LinearLayout expandedLayout = (LinearLayout) c6.a(R.id.llExpanded, rootView);
            LinearLayout expanderLayout = (LinearLayout) c6.a(R.id.llExpander, rootView);
            id = R.id.llQr;
            LinearLayout qrLayout = (LinearLayout) c6.a(R.id.llQr, rootView);
            // llQr is checked only after ivQr was found, so when both are missing the error
            // reports ivQr.
            if (qrLayout != null) {
                LinearLayout refundReceiptLayout = (LinearLayout) c6.a(R.id.llRefundReceipt, rootView);
                LinearLayout servicesLayout = (LinearLayout) c6.a(R.id.llServices, rootView);
                ticketDataLayout = (LinearLayout) c6.a(R.id.llTicketData, rootView);
                LinearLayout transportServicesLayout = (LinearLayout) c6.a(R.id.llTransportServices, rootView);
                TextView alertText = (TextView) c6.a(R.id.tvAlertText, rootView);
                TextView alertTitle = (TextView) c6.a(R.id.tvAlertTitle, rootView);
                TextView amountText = (TextView) c6.a(R.id.tvAmt, rootView);
                TextView amountLabel = (TextView) c6.a(R.id.tvAmtLabel, rootView);
                TextView boxStateText = (TextView) c6.a(R.id.tvBoxState, rootView);
                TextView boxTitleText = (TextView) c6.a(R.id.tvBoxTitle, rootView);
                TextView expandLabel = (TextView) c6.a(R.id.tvExpandLabel, rootView);
                TextView expandedServicesLabel = (TextView) c6.a(R.id.tvExpandedServicesLabel, rootView);
                TextView expandedTicketCode = (TextView) c6.a(R.id.tvExpandedTicketCode, rootView);
                TextView expandedTicketCodeLabel = (TextView) c6.a(R.id.tvExpandedTicketCodeLabel, rootView);
                TextView expandedTicketGuaranty = (TextView) c6.a(R.id.tvExpandedTicketGuaranty, rootView);
                TextView expandedTicketGuarantyLabel = (TextView) c6.a(R.id.tvExpandedTicketGuarantyLabel, rootView);
                TextView expandedTicketType = (TextView) c6.a(R.id.tvExpandedTicketType, rootView);
                TextView expandedTicketTypeLabel = (TextView) c6.a(R.id.tvExpandedTicketTypeLabel, rootView);
                TextView expandedTicketUid = (TextView) c6.a(R.id.tvExpandedTicketUID, rootView);
                TextView expandedTicketUidDetailed = (TextView) c6.a(R.id.tvExpandedTicketUIDDetailed, rootView);
                TextView expandedTicketUidDetailedLabel = (TextView) c6.a(R.id.tvExpandedTicketUIDDetailedLabel, rootView);
                TextView expandedTicketUidLabel = (TextView) c6.a(R.id.tvExpandedTicketUIDLabel, rootView);
                TextView expandedTransportServicesLabel = (TextView) c6.a(R.id.tvExpandedTransportServicesLabel, rootView);
                TextView infoAmount = (TextView) c6.a(R.id.tvInfoAmt, rootView);
                TextView infoAmountLabel = (TextView) c6.a(R.id.tvInfoAmtLabel, rootView);
                TextView infoStateText = (TextView) c6.a(R.id.tvInfoState, rootView);
                TextView infoText = (TextView) c6.a(R.id.tvInfoText, rootView);
                TextView infoTitleText = (TextView) c6.a(R.id.tvInfoTitle, rootView);
                id = R.id.tvPassengerName;
                TextView passengerName = (TextView) c6.a(R.id.tvPassengerName, rootView);
                if (passengerName != null) {
                    TextView refundDocument = (TextView) c6.a(R.id.tvRefundDocument, rootView);
                    // tvStatus comes from dynamic.components.R, not the app's R. This lookup has
                    // no null check, so a layout using another tvStatus id still binds.
                    TextView statusText = (TextView) c6.a(dynamic.components.R.id.tvStatus, rootView);
                    TextView statusLabel = (TextView) c6.a(R.id.tvStatusLabel, rootView);
                    id = R.id.tvTicketCode;
                    TextView ticketCode = (TextView) c6.a(R.id.tvTicketCode, rootView);
                    if (ticketCode != null) {
                        // The cast needs an AppCompatTextView under tvTicketUsed; a plain TextView
                        // there throws ClassCastException, though an absent view does not.
                        AppCompatTextView ticketUsed = (AppCompatTextView) c6.a(R.id.tvTicketUsed, rootView);
                        id = R.id.tvTrainDate;
                        TextView trainDate = (TextView) c6.a(R.id.tvTrainDate, rootView);
                        if (trainDate != null) {
                            id = R.id.tvTrainName;
                            TextView trainName = (TextView) c6.a(R.id.tvTrainName, rootView);
                            if (trainName != null) {
                                id = R.id.tvTrainNumber;
                                TextView trainNumber = (TextView) c6.a(R.id.tvTrainNumber, rootView);
                                if (trainNumber != null) {
                                    TextView tvTrainTrip = (TextView) c6.a(R.id.tvTrainTrip, rootView);
                                    TrainStationsView trainStations = (TrainStationsView) c6.a(R.id.vTrainStations, rootView);
                                    id = R.id.vpDots;
                                    // vpDots is the last required view. It is stored as
                                    // dotsLayout, the final constructor argument.
                                    LinearLayout vpDots = (LinearLayout) c6.a(R.id.vpDots, rootView);
                                    if (vpDots != null) {
                                        // The root must be a ConstraintLayout, or the cast throws
                                        // ClassCastException only after every required view was
                                        // found.
                                        return new TrainTicketsArchiveTicketPageFragmentBinding((ConstraintLayout)rootView, downloadButton, downloadRefundButton, gpayButton, refundButton, cardView, expandIcon, qrImage, alertLayout, boxLayout, buttonLayout, expandedLayout, expanderLayout, qrLayout, refundReceiptLayout, servicesLayout, transportServicesLayout, amountText, boxStateText, boxTitleText, expandedServicesLabel, expandedTicketCode, expandedTicketCodeLabel, expandedTicketType, expandedTicketTypeLabel, expandedTicketUid, expandedTicketUidDetailed, expandedTicketUidDetailedLabel, expandedTicketUidLabel, expandedTransportServicesLabel, infoStateText, infoText, infoTitleText, passengerName, statusText, ticketCode, ticketUsed, trainDate, trainName, trainNumber, trainStations, vpDots);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. id holds that view's id, and
        // getResourceName turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsArchiveTicketPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return TrainTicketsArchiveTicketPageFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTicketsArchiveTicketPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the ConstraintLayout root that bind casts,
        // not the parent.
        View root = inflater.inflate(R.layout.train_tickets_archive_ticket_page_fragment, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        return TrainTicketsArchiveTicketPageFragmentBinding.bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
