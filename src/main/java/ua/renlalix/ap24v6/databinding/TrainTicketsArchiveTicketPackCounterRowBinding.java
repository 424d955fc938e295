/*
 * Binds the counter row layout, whose LinearLayout root holds a QR image, a cost text and a train
 * count text. bind checks the three children in order and throws, naming the first one that is
 * missing. inflate loads the layout and defers to bind, and the pack row binding calls bind
 * directly on its included view.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketsArchiveTicketPackCounterRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView cost;
    @NonNull
    public final ImageView qrImage;
    @NonNull
    public final TextView trainCount;

    /**
     * The parameter order differs from the field order: root first, then the QR image, then the
     * container, cost and train count.
     */
    public TrainTicketsArchiveTicketPackCounterRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrImage, @NonNull LinearLayout container, @NonNull TextView cost, @NonNull TextView trainCount) {
        this.rootLayout = rootView;
        this.qrImage = qrImage;
        this.container = container;
        this.cost = cost;
        this.trainCount = trainCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout root through getRootLayout.
        return this.getRootLayout();
    }

    @NonNull
    public static TrainTicketsArchiveTicketPackCounterRowBinding bind(@NonNull View rootView) {
        // id tracks the required view checked last, so the throw reports ivQr, tvCost or
        // tvTrainCount, whichever is first absent.
        int id = R.id.ivQr;
        ImageView qrImage = ViewBindings.findChildViewById(rootView, R.id.ivQr);
        if (qrImage != null) {
            // The root view also serves as the container
            LinearLayout linearLayout = (LinearLayout) rootView;
            id = R.id.tvCost;
            TextView cost = ViewBindings.findChildViewById(rootView, R.id.tvCost);
            if (cost != null) {
                id = R.id.tvTrainCount;
                TextView trainCount = ViewBindings.findChildViewById(rootView, R.id.tvTrainCount);
                if (trainCount != null) {
                    return new TrainTicketsArchiveTicketPackCounterRowBinding(linearLayout, qrImage, linearLayout, cost, trainCount);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsArchiveTicketPackCounterRowBinding inflate(@NonNull LayoutInflater inflater) {
        return TrainTicketsArchiveTicketPackCounterRowBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTicketsArchiveTicketPackCounterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so bind receives the layout root; attaching happens afterwards,
        // only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.train_tickets_archive_ticket_pack_counter_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TrainTicketsArchiveTicketPackCounterRowBinding.bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
