/*
 * Inflates or wraps the remote_identification_error_status_fragment layout and exposes only its
 * LinearLayout root. bind still requires the two buttons and the scroll view to be present and
 * fails fast otherwise. It keeps no reference to them, so callers must find those children by id
 * themselves.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class RemoteIdentificationErrorStatusFragmentBinding implements ViewBinding {
    public final LinearLayout root;

    public RemoteIdentificationErrorStatusFragmentBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static RemoteIdentificationErrorStatusFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated unattached and added to viewGroup only when attachToParent is true,
     * which then requires viewGroup to be non-null.
     */
    public static RemoteIdentificationErrorStatusFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.remote_identification_error_status_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static RemoteIdentificationErrorStatusFragmentBinding bind(View view) {
        // Checks run in the order bGoHome, bGoToMap, svContent. The first null stops the chain,
        // and its id is left in missingId for the exception message.
        int missingId = R.id.bGoHome;
        if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, R.id.bGoHome)) != null) {
            missingId = R.id.bGoToMap;
            if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, R.id.bGoToMap)) != null) {
                missingId = R.id.svContent;
                if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException
                    // instead of the NullPointerException below.
                    return new RemoteIdentificationErrorStatusFragmentBinding((LinearLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
