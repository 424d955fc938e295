/*
 * Binds one row of the special services list. bind checks that eight child views exist under the
 * row root and throws an error naming the first one that is missing. The instance keeps only the
 * root, so callers reach the children through it. inflate creates the row from
 * train_tickets_passenger_special_services_row, optionally attaches it to a parent, and binds it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketsPassengerSpecialServicesRowBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Stores only the root. No child references are cached, so each access to a child goes through
     * the root's tree.
     */
    public TrainTicketsPassengerSpecialServicesRowBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TrainTicketsPassengerSpecialServicesRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTicketsPassengerSpecialServicesRowBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams of its type while the row stays detached. A
        // RecyclerView adapter must pass false for attachToParent, because the list adds the row
        // itself.
        View root = inflater.inflate(R.layout.train_tickets_passenger_special_services_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainTicketsPassengerSpecialServicesRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checks run in this order, and the first missing id ends binding with an error naming
            // it.
            id = R.id.cbService;
            CheckBox cbService = ViewBindings.findChildViewById(rootView, id);
            if (cbService == null) {
                break missingId;
            }

            // The cast comes after the cbService check, so a root without cbService reports that
            // missing id first. A root that has cbService but is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ivService;
            ImageView ivService = ViewBindings.findChildViewById(rootView, id);
            if (ivService == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.llImage;
            LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
            if (llImage == null) {
                break missingId;
            }

            id = R.id.llTest;
            LinearLayoutCompat llTest = ViewBindings.findChildViewById(rootView, id);
            if (llTest == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The children found above are not
            // stored, and only the root is kept.
            return new TrainTicketsPassengerSpecialServicesRowBinding(rootLayout);
        }
        // id still holds the failed lookup's id, which is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
