/*
 * Binds the service row layout, a ConstraintLayout holding a logo image and a title text. bind
 * checks that both children exist and otherwise throws, naming the first one that is missing. The
 * resulting binding exposes only the root.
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

import dynamic.components.R;

public final class TrainTicketsArchiveTicketServiceAdapterRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public TrainTicketsArchiveTicketServiceAdapterRowBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root through getRootLayout.
        return this.getRootLayout();
    }

    @NonNull
    public static TrainTicketsArchiveTicketServiceAdapterRowBinding bind(@NonNull View rootView) {
        // ivLogo resolves through the imported dynamic.components R class, whereas tvTitle and the
        // layout are named through the fully qualified app R class.
        int id = R.id.ivLogo;
        ImageView logo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
        if (logo != null) {
            // id switches to the title id only after the logo is found, so the throw names
            // whichever of the two was missing first.
            id = ua.renlalix.ap24.R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, ua.renlalix.ap24.R.id.tvTitle);
            if (title != null) {
                // Reached once both children are found; the binding is then built from the root
                // alone.
                return new TrainTicketsArchiveTicketServiceAdapterRowBinding((ConstraintLayout)rootView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsArchiveTicketServiceAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
        return TrainTicketsArchiveTicketServiceAdapterRowBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTicketsArchiveTicketServiceAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; a true attachToParent then needs a
        // non-null parent.
        View root = inflater.inflate(ua.renlalix.ap24.R.layout.train_tickets_archive_ticket_service_adapter_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TrainTicketsArchiveTicketServiceAdapterRowBinding.bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
