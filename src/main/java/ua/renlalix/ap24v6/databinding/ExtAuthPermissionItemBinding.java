/*
 * Binds one external-auth permission row, a LinearLayout root that must contain a
 * tvExtAuthPermission text view; only the root is kept. Because there is a single required child,
 * bind needs no missingId tracking and names that ID directly in its exception.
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

public final class ExtAuthPermissionItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ExtAuthPermissionItemBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static ExtAuthPermissionItemBinding bind(View view) {
        // The text view must exist and be a TextView, but it is not stored in a field.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvExtAuthPermission)) != null) {
            return new ExtAuthPermissionItemBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvExtAuthPermission)));
    }

    public static ExtAuthPermissionItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ExtAuthPermissionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the row root, not viewGroup, reaches bind. When
        // attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.ext_auth_permission_item, viewGroup, false);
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
