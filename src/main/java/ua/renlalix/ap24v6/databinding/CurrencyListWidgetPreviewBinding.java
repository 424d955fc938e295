/*
 * Checks that an inflated currency_list_widget_preview layout, with a LinearLayout root, contains
 * a tvTitle child and wraps the root in a binding. Each inflate overload inflates without
 * attaching, optionally adds the view to the given parent, then goes through bind.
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

public final class CurrencyListWidgetPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public CurrencyListWidgetPreviewBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * Only tvTitle is required, and its lookup result is not stored. The root is cast first, so a
     * wrong root type fails with ClassCastException before the lookup.
     */
    public static CurrencyListWidgetPreviewBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTitle)) != null) {
            return new CurrencyListWidgetPreviewBinding(linearLayout);
        }
        // With a single required child the id is fixed, and no tracking variable is needed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
    }

    public static CurrencyListWidgetPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only while attachToParent is false.
     */
    public static CurrencyListWidgetPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false means the addView below is the only place the view can
        // join viewGroup.
        View inflate = layoutInflater.inflate(R.layout.currency_list_widget_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
