/*
 * Binds the page layout for one archived train ticket: a QR area, passenger and train details, an
 * expandable details section, status and info boxes, and download, refund and GooglePayButton
 * actions. inflate loads the layout unattached and hands its root to bind. bind looks up every
 * child by id and builds a holder of typed references. Only eight ids are checked before
 * construction; the rest are looked up without a check. The root must be a ConstraintLayout, and
 * each widget class in the layout must match the type assigned here, including the station view
 * from the train search package, or the assignments fail with ClassCastException.
 */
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

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.gpaybutton.GooglePayButton;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

public final class TrainTicketsArchiveTicketPageFragmentBinding implements ViewBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final CardView cardView;
    /**
     * Bound from vpDots, one of the required ids, and passed as the last constructor argument.
     */
    @NonNull
    public final LinearLayout dotsLayout;
    /**
     * The download, refund receipt download and refund actions all use ButtonComponentViewImpl
     * from dynamic.components, so the layout must declare that class for each.
     */
    @NonNull
    public final ButtonComponentViewImpl downloadButton;
    @NonNull
    public final ButtonComponentViewImpl downloadRefundButton;
    /**
     * Typed as GooglePayButton from dynamic.components; a layout declaring another class at bGpay
     * fails on assignment in bind.
     */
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
    /**
     * expandedTicketUid and expandedTicketUidDetailed come from ids spelled with an upper-case UID
     * suffix in the layout.
     */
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
    /**
     * Bound from tvStatus resolved through the dynamic.components R class.
     */
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView ticketCode;
    /**
     * Typed as AppCompatTextView, so the layout's tvTicketUsed must be that class or a subclass of
     * it.
     */
    @NonNull
    public final AppCompatTextView ticketUsedText;
    @NonNull
    public final TextView trainDate;
    @NonNull
    public final TextView trainName;
    @NonNull
    public final TextView trainNumber;
    /**
     * Custom TrainStationsView from the train search package, bound from vTrainStations.
     */
    @NonNull
    public final TrainStationsView trainStations;
    /**
     * The ConstraintLayout root; getRoot returns it through getRootLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameters follow their own order, not the field order: root, four button widgets, the card,
     * two images, nine layouts, the text views, the stations view and finally dotsLayout. Many
     * parameters share a type, so swapping two TextView arguments in bind would still compile but
     * wire the wrong views.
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
        // Returns the ConstraintLayout root so ViewBinding callers receive the page root.
        return this.getRootLayout();
    }

    @NonNull
    public static TrainTicketsArchiveTicketPageFragmentBinding bind(@NonNull View rootView) {
        ImageView infoIcon;
        LinearLayout ticketDataLayout;
        // These lookups run before any check and none of them is required; a layout lacking them
        // still gets past them.
        ButtonComponentViewImpl downloadButton = ViewBindings.findChildViewById(rootView, R.id.bDownload);
        ButtonComponentViewImpl downloadRefundButton = ViewBindings.findChildViewById(rootView, R.id.bDownloadRefundReceipt);
        GooglePayButton gpayButton = ViewBindings.findChildViewById(rootView, R.id.bGpay);
        ButtonComponentViewImpl refundButton = ViewBindings.findChildViewById(rootView, R.id.bRefund);
        CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cv);
        Guideline guideline8 = ViewBindings.findChildViewById(rootView, R.id.guideline8);
        ImageView alertIcon = ViewBindings.findChildViewById(rootView, R.id.ivAlert);
        ImageView expandIcon = ViewBindings.findChildViewById(rootView, R.id.ivExpand);
        infoIcon = ViewBindings.findChildViewById(rootView, R.id.ivInfo);
        // id is reassigned just before each required lookup, so at the throw it names the first
        // required view found missing; e.g. with ivQr and llQr present but tvPassengerName absent,
        // id equals R.id.tvPassengerName.
        int id = R.id.ivQr;
        ImageView qrImage = ViewBindings.findChildViewById(rootView, R.id.ivQr);
        // ivQr is the first required view; when it is absent, no other lookup inside the branch
        // runs.
        if (qrImage != null) {
            LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, R.id.linearLayout16);
            LinearLayout alertLayout = ViewBindings.findChildViewById(rootView, R.id.llAlert);
            LinearLayout boxLayout = ViewBindings.findChildViewById(rootView, R.id.llBox);
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, R.id.llButton);
            LinearLayout expandedLayout = ViewBindings.findChildViewById(rootView, R.id.llExpanded);
            LinearLayout expanderLayout = ViewBindings.findChildViewById(rootView, R.id.llExpander);
            // llQr is the second required id; the layout lookups just above it are unchecked.
            id = R.id.llQr;
            LinearLayout qrLayout = ViewBindings.findChildViewById(rootView, R.id.llQr);
            if (qrLayout != null) {
                LinearLayout refundReceiptLayout = ViewBindings.findChildViewById(rootView, R.id.llRefundReceipt);
                LinearLayout servicesLayout = ViewBindings.findChildViewById(rootView, R.id.llServices);
                ticketDataLayout = ViewBindings.findChildViewById(rootView, R.id.llTicketData);
                LinearLayout transportServicesLayout = ViewBindings.findChildViewById(rootView, R.id.llTransportServices);
                TextView alertText = ViewBindings.findChildViewById(rootView, R.id.tvAlertText);
                TextView alertTitle = ViewBindings.findChildViewById(rootView, R.id.tvAlertTitle);
                TextView amountText = ViewBindings.findChildViewById(rootView, R.id.tvAmt);
                TextView amountLabel = ViewBindings.findChildViewById(rootView, R.id.tvAmtLabel);
                TextView boxStateText = ViewBindings.findChildViewById(rootView, R.id.tvBoxState);
                TextView boxTitleText = ViewBindings.findChildViewById(rootView, R.id.tvBoxTitle);
                TextView expandLabel = ViewBindings.findChildViewById(rootView, R.id.tvExpandLabel);
                TextView expandedServicesLabel = ViewBindings.findChildViewById(rootView, R.id.tvExpandedServicesLabel);
                TextView expandedTicketCode = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketCode);
                TextView expandedTicketCodeLabel = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketCodeLabel);
                TextView expandedTicketGuaranty = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketGuaranty);
                TextView expandedTicketGuarantyLabel = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketGuarantyLabel);
                TextView expandedTicketType = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketType);
                TextView expandedTicketTypeLabel = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketTypeLabel);
                TextView expandedTicketUid = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketUID);
                TextView expandedTicketUidDetailed = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketUIDDetailed);
                TextView expandedTicketUidDetailedLabel = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketUIDDetailedLabel);
                TextView expandedTicketUidLabel = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTicketUIDLabel);
                TextView expandedTransportServicesLabel = ViewBindings.findChildViewById(rootView, R.id.tvExpandedTransportServicesLabel);
                TextView infoAmount = ViewBindings.findChildViewById(rootView, R.id.tvInfoAmt);
                TextView infoAmountLabel = ViewBindings.findChildViewById(rootView, R.id.tvInfoAmtLabel);
                TextView infoStateText = ViewBindings.findChildViewById(rootView, R.id.tvInfoState);
                TextView infoText = ViewBindings.findChildViewById(rootView, R.id.tvInfoText);
                TextView infoTitleText = ViewBindings.findChildViewById(rootView, R.id.tvInfoTitle);
                // tvPassengerName is the third required id; the many text lookups before it do not
                // stop binding when missing.
                id = R.id.tvPassengerName;
                TextView passengerName = ViewBindings.findChildViewById(rootView, R.id.tvPassengerName);
                if (passengerName != null) {
                    TextView refundDocument = ViewBindings.findChildViewById(rootView, R.id.tvRefundDocument);
                    // Resolves tvStatus through the dynamic.components R class instead of the
                    // app's R, unlike the other ids here.
                    TextView statusText = ViewBindings.findChildViewById(rootView, dynamic.components.R.id.tvStatus);
                    TextView statusLabel = ViewBindings.findChildViewById(rootView, R.id.tvStatusLabel);
                    // tvTicketCode, then tvTrainDate, tvTrainName and tvTrainNumber are checked
                    // next, each nested inside the previous check.
                    id = R.id.tvTicketCode;
                    TextView ticketCode = ViewBindings.findChildViewById(rootView, R.id.tvTicketCode);
                    if (ticketCode != null) {
                        AppCompatTextView ticketUsed = ViewBindings.findChildViewById(rootView, R.id.tvTicketUsed);
                        id = R.id.tvTrainDate;
                        TextView trainDate = ViewBindings.findChildViewById(rootView, R.id.tvTrainDate);
                        if (trainDate != null) {
                            id = R.id.tvTrainName;
                            TextView trainName = ViewBindings.findChildViewById(rootView, R.id.tvTrainName);
                            if (trainName != null) {
                                id = R.id.tvTrainNumber;
                                TextView trainNumber = ViewBindings.findChildViewById(rootView, R.id.tvTrainNumber);
                                if (trainNumber != null) {
                                    TextView tvTrainTrip = ViewBindings.findChildViewById(rootView, R.id.tvTrainTrip);
                                    // vTrainStations is looked up without a check, like the other
                                    // optional views.
                                    TrainStationsView trainStations = ViewBindings.findChildViewById(rootView, R.id.vTrainStations);
                                    // vpDots is the eighth and last required id: ivQr, llQr,
                                    // tvPassengerName, tvTicketCode, tvTrainDate, tvTrainName,
                                    // tvTrainNumber and vpDots.
                                    id = R.id.vpDots;
                                    LinearLayout vpDots = ViewBindings.findChildViewById(rootView, R.id.vpDots);
                                    if (vpDots != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // all lookups, and the arguments must keep the
                                        // constructor's parameter order exactly.
                                        return new TrainTicketsArchiveTicketPageFragmentBinding((ConstraintLayout)rootView, downloadButton, downloadRefundButton, gpayButton, refundButton, cardView, expandIcon, qrImage, alertLayout, boxLayout, buttonLayout, expandedLayout, expanderLayout, qrLayout, refundReceiptLayout, servicesLayout, transportServicesLayout, amountText, boxStateText, boxTitleText, expandedServicesLabel, expandedTicketCode, expandedTicketCodeLabel, expandedTicketType, expandedTicketTypeLabel, expandedTicketUid, expandedTicketUidDetailed, expandedTicketUidDetailedLabel, expandedTicketUidLabel, expandedTransportServicesLabel, infoStateText, infoText, infoTitleText, passengerName, statusText, ticketCode, ticketUsed, trainDate, trainName, trainNumber, trainStations, vpDots);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight required lookups returns null; getResourceName expands the
        // stored id into its package, type and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsArchiveTicketPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params apply.
        return TrainTicketsArchiveTicketPageFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTicketsArchiveTicketPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind casts; a
        // supplied parent still lets its layout params apply.
        View root = inflater.inflate(R.layout.train_tickets_archive_ticket_page_fragment, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent at this call.
            parent.addView(root);
        }
        return TrainTicketsArchiveTicketPageFragmentBinding.bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the same view as getRoot, typed as ConstraintLayout for callers that need its
        // constraint API.
        return this.rootLayout;
    }
}
