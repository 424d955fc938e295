/*
 * Inflates or wraps select_contact_item and returns a binding holding only its LinearLayout root.
 * bind checks for a MaterialRadioButton, a status text view and a secondary status text view, in
 * that order, without storing them. The first one missing ends the chain with a
 * NullPointerException naming its id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.radiobutton.MaterialRadioButton;

import ua.renlalix.ap24.R;

public final class SelectContactItemBinding implements ViewBinding {
    public final LinearLayout root;

    public SelectContactItemBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static SelectContactItemBinding inflate(LayoutInflater layoutInflater) {
        // Builds the view with no parent and without attaching it.
        return inflate(layoutInflater, null, false);
    }

    public static SelectContactItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; a true attachToParent then needs a
        // non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.select_contact_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static SelectContactItemBinding bind(View view) {
        // missingId starts at radioButton. When the radio button is missing, the status views are
        // never looked up and the message names radioButton.
        int missingId = R.id.radioButton;
        if (((MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.radioButton)) != null) {
            // tvStatus comes from dynamic.components.R, while the other ids use
            // ua.renlalix.ap24.R. The layout must use the matching id.
            missingId = dynamic.components.R.id.tvStatus;
            if (((TextView) ViewBindings.findChildViewById(view, dynamic.components.R.id.tvStatus)) != null) {
                // Reached only when radioButton and tvStatus were both found.
                missingId = R.id.tvStatusSecondary;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvStatusSecondary)) != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new SelectContactItemBinding((LinearLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
