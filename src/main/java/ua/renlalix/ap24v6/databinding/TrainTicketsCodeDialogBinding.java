/*
 * Binds the train-tickets code dialog layout and exposes the two TextViews it finds, tvCode and
 * tvRoute, as public final fields alongside the LinearLayout root. inflate creates the view and
 * bind locates both children. If either child is absent, bind throws NullPointerException naming
 * the first one missing.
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

public final class TrainTicketsCodeDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Set once in the constructor to the view bind found under R.id.tvCode, so callers reach the
     * dialog's text views through this binding.
     */
    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvRoute;

    public TrainTicketsCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
                                         @NonNull TextView tvRoute) {
        this.rootLayout = rootView;
        this.tvCode = tvCode;
        this.tvRoute = tvRoute;
    }

    @NonNull
    public static TrainTicketsCodeDialogBinding bind(@NonNull View rootView) {
        int id = R.id.tvCode;
        TextView tvCode = ViewBindings.findChildViewById(rootView, R.id.tvCode);
        if (tvCode != null) {
            id = R.id.tvRoute;
            TextView tvRoute = ViewBindings.findChildViewById(rootView, R.id.tvRoute);
            if (tvRoute != null) {
                // The children passed here are the exact instances just found, so the fields point
                // into this root's view hierarchy.
                return new TrainTicketsCodeDialogBinding((LinearLayout) rootView, tvCode, tvRoute);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static TrainTicketsCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.train_tickets_code_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is attached before bind checks its children, so a failed bind still leaves the
        // root added to parent.
        return bind(root);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
