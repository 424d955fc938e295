/*
 * Inflates or wraps the restricted_operation_view layout. It checks for the llOperationRestricted
 * container and the tvDisableBuy text view, then exposes the root plus the text view. The
 * container is verified but not kept.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class RestrictedOperationViewBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * The tvDisableBuy child; in a binding built by bind it is never null.
     */
    public final TextView disableBuyText;

    public RestrictedOperationViewBinding(LinearLayout rootView, TextView textView) {
        this.root = rootView;
        this.disableBuyText = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static RestrictedOperationViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and attaches by hand, so attachToParent true needs a non-null viewGroup.
     */
    public static RestrictedOperationViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.restricted_operation_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static RestrictedOperationViewBinding bind(View view) {
        // The container is looked up first. If it is missing, tvDisableBuy is never searched and
        // the message names llOperationRestricted.
        int missingId = R.id.llOperationRestricted;
        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llOperationRestricted)) != null) {
            missingId = R.id.tvDisableBuy;
            TextView textView = ViewBindings.findChildViewById(view, R.id.tvDisableBuy);
            if (textView != null) {
                // The root is cast to LinearLayout; a different root type throws
                // ClassCastException here instead of the NullPointerException below.
                return new RestrictedOperationViewBinding((LinearLayout) view, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
