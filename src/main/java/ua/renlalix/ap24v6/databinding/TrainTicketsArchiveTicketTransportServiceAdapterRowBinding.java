/*
 * Wraps the inflated train-tickets archive row layout so callers get its root as a
 * ConstraintLayout. inflate builds the view and hands it to bind. bind confirms that seven
 * required child views are present before it creates the binding, and the binding keeps only the
 * root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketsArchiveTicketTransportServiceAdapterRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public TrainTicketsArchiveTicketTransportServiceAdapterRowBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static TrainTicketsArchiveTicketTransportServiceAdapterRowBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when one lookup returns null it still holds
        // that view's id; e.g. if ivInfo and ivLogo are found but ivQr is not, the message ends
        // with the resource name of ivQr.
        int id = R.id.ivInfo;
        ImageView ivInfo = ViewBindings.findChildViewById(rootView, R.id.ivInfo);
        if (ivInfo != null) {
            // This id is resolved from the dynamic.components R class rather than the app's own R.
            id = dynamic.components.R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, dynamic.components.R.id.ivLogo);
            if (ivLogo != null) {
                id = R.id.ivQr;
                ImageView ivQr = ViewBindings.findChildViewById(rootView, R.id.ivQr);
                if (ivQr != null) {
                    id = R.id.tvCode;
                    TextView tvCode = ViewBindings.findChildViewById(rootView, R.id.tvCode);
                    if (tvCode != null) {
                        id = R.id.tvDescription;
                        TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
                        if (tvDescription != null) {
                            id = R.id.tvQr;
                            TextView tvQr = ViewBindings.findChildViewById(rootView, R.id.tvQr);
                            if (tvQr != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                if (tvTitle != null) {
                                    // This is reached only when all seven lookups succeed; a root
                                    // that is not a ConstraintLayout then fails here with
                                    // ClassCastException.
                                    return new TrainTicketsArchiveTicketTransportServiceAdapterRowBinding(
                                            (ConstraintLayout) rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full "package:id/name" form, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsArchiveTicketTransportServiceAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static TrainTicketsArchiveTicketTransportServiceAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout params from
        // parent without adding the view; the add happens below.
        View root = inflater.inflate(R.layout.train_tickets_archive_ticket_transport_service_adapter_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
