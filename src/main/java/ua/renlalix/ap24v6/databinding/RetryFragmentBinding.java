/*
 * Inflates or wraps retry_fragment, a FrameLayout holding an ErrorView, and hands back typed
 * references to both. With only one required child, bind needs no missingId tracking and names
 * errorView directly when it is absent.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class RetryFragmentBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * The ErrorView child, found by the id errorView.
     */
    public final ErrorView errorView;

    public RetryFragmentBinding(FrameLayout rootView, ErrorView errorView) {
        this.root = rootView;
        this.errorView = errorView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static RetryFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached so bind gets the layout root. A true attachToParent then needs a
     * non-null viewGroup.
     */
    public static RetryFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.retry_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static RetryFragmentBinding bind(View view) {
        ErrorView errorView = ViewBindings.findChildViewById(view, R.id.errorView);
        if (errorView != null) {
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new RetryFragmentBinding((FrameLayout) view, errorView);
        }
        // Always names errorView, since it is the only lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.errorView)));
    }
}
