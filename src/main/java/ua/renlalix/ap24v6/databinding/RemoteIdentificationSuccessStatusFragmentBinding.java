/*
 * Inflates or wraps the remote_identification_success_status_fragment layout and returns a binding
 * holding only its LinearLayout root. bind checks for five children: two buttons, a scroll view, a
 * description text view and a ViewVirtualCard. It stores none of them. Both inflate overloads lead
 * to bind, so the same checks apply to inflated views and to views supplied by the caller.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.home.digitalcards.ViewVirtualCard;

public final class RemoteIdentificationSuccessStatusFragmentBinding implements ViewBinding {
    public final LinearLayout root;

    public RemoteIdentificationSuccessStatusFragmentBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static RemoteIdentificationSuccessStatusFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Builds a standalone view with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public static RemoteIdentificationSuccessStatusFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root, then added to viewGroup by hand
        // when requested.
        View view = layoutInflater.inflate(R.layout.remote_identification_success_status_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static RemoteIdentificationSuccessStatusFragmentBinding bind(View view) {
        // Five nested lookups, with missingId always holding the id of the lookup in progress. For
        // example, a layout lacking only tvDescription passes bGetCard, bLater and svContent, then
        // fails with a message naming tvDescription.
        int missingId = R.id.bGetCard;
        if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, R.id.bGetCard)) != null) {
            missingId = R.id.bLater;
            if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, R.id.bLater)) != null) {
                missingId = R.id.svContent;
                if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
                    missingId = R.id.tvDescription;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvDescription)) != null) {
                        missingId = R.id.viewVirtualCard;
                        // The ViewVirtualCard check comes last, so it is reached only when the
                        // four earlier children exist.
                        if (((ViewVirtualCard) ViewBindings.findChildViewById(view, R.id.viewVirtualCard)) != null) {
                            return new RemoteIdentificationSuccessStatusFragmentBinding((LinearLayout) view);
                        }
                    }
                }
            }
        }
        // getResourceName converts whichever id is in missingId into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
