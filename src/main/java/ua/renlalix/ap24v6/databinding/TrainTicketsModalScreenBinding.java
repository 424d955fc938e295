/*
 * Binds the train-tickets modal screen layout, a LinearLayout root that must contain a TextView
 * with id tvDescription. bind checks that one child and returns a binding that holds only the
 * root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketsModalScreenBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public TrainTicketsModalScreenBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static TrainTicketsModalScreenBinding bind(@NonNull View rootView) {
        // With a single required view, id never changes, so any failure names tvDescription.
        int id = R.id.tvDescription;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
        if (tvDescription != null) {
            // A root that is not a LinearLayout fails here with ClassCastException, after
            // tvDescription has been found.
            return new TrainTicketsModalScreenBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsModalScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public View getRoot() {
        // Delegates to getRootLayout, so both methods return the same root instance.
        return getRootLayout();
    }

    @NonNull
    public static TrainTicketsModalScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.train_tickets_modal_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
