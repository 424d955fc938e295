/*
 * Wraps the root FrameLayout of the start_eds_activity_layout resource in a ViewBinding that has
 * no child view fields. inflate builds the view tree and hands it to bind, which only checks the
 * root for null and casts it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class StartEdsActivityLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public StartEdsActivityLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static StartEdsActivityLayoutBinding bind(View rootView) {
        if (rootView != null) {
            // The cast throws ClassCastException if the root is not a FrameLayout; no child views
            // are looked up, so any content of the layout is reached through getRoot().
            return new StartEdsActivityLayoutBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static StartEdsActivityLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StartEdsActivityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.start_eds_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
