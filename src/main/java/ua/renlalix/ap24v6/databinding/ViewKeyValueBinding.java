/*
 * Binds a key-value row layout by requiring tvKey and then tvValue among the children and wrapping
 * the LinearLayout root as the only field. The id variable is set before each lookup, so the
 * exception names the first child not found.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewKeyValueBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ViewKeyValueBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    public static ViewKeyValueBinding bind(View view) {
        int id = R.id.tvKey;
        // Both lookups only test presence; the views are not stored in the binding.
        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvKey)) != null) {
            id = R.id.tvValue;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvValue)) != null) {
                // The root cast happens after both checks, so a missing child is reported ahead of
                // a wrong root type.
                return new ViewKeyValueBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewKeyValueBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static ViewKeyValueBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the row itself for bind; attachment to a non-null viewGroup
        // follows when requested.
        View inflate = layoutInflater.inflate(R.layout.view_key_value, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
