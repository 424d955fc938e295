/*
 * Binds the layout view_time_duration, a LinearLayout root that must contain a tvName child. The
 * binding keeps only the root, so callers have to find tvName again.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewTimeDurationBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ViewTimeDurationBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewTimeDurationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ViewTimeDurationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_time_duration, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With a single required child no tracking variable is needed, and the thrown message always
     * names tvName. The LinearLayout cast happens only after tvName is found, so a wrong root type
     * is reported only when the child exists.
     */
    public static ViewTimeDurationBinding bind(View view) {
        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvName)) != null) {
            return new ViewTimeDurationBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvName)));
    }
}
