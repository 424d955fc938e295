/*
 * Wraps the inflated main_internet_status_view layout, a RelativeLayout root holding a progress
 * bar and a status text view. Both inflate overloads inflate the layout and hand it to bind, which
 * checks that each required child exists before wrapping the root.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class MainInternetStatusViewBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public MainInternetStatusViewBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Checks progressBar first, then tvStatus, reassigning i before each check, so a missing
     * tvStatus is the id named in the exception. The found children are not kept; only the root is
     * stored, cast to RelativeLayout once both children exist.
     */
    public static MainInternetStatusViewBinding bind(View view) {
        int i = R.id.progressBar;
        if(((ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar)) != null) {
            i = dynamic.components.R.id.tvStatus;
            if(((TextView) ViewBindings.findChildViewById(view, dynamic.components.R.id.tvStatus)) != null) {
                return new MainInternetStatusViewBinding((RelativeLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MainInternetStatusViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MainInternetStatusViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // A non-null parent only supplies layout params here. When attachToParent is true, addView
        // is called on the parent directly, so that parent must not be null.
        View inflate = layoutInflater.inflate(dynamic.components.R.layout.main_internet_status_view, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
