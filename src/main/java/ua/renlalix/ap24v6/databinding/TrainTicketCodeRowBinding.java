/*
 * Binds the train_ticket_code_row layout by confirming its two text views exist and then keeping
 * only the ConstraintLayout root, so callers reach the text views through the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketCodeRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public TrainTicketCodeRowBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static TrainTicketCodeRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TrainTicketCodeRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.train_ticket_code_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static TrainTicketCodeRowBinding bind(View view) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException before the missing-view check runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.tvTicketCode;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTicketCode)) != null) {
            // i moves to the label ID before its lookup, so a missing label is named by the throw
            // below; if the code view is missing, i still holds tvTicketCode.
            i = R.id.tvTicketCodeLabel;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTicketCodeLabel)) != null) {
                return new TrainTicketCodeRowBinding(constraintLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
