/*
 * Wraps the eds_info layout, whose root is a RelativeLayout. bind accepts the tree only if a
 * tvContinue child is present. Only the root is stored.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class EdsInfoBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public EdsInfoBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EdsInfoBinding bind(@NonNull View rootView) {
        // With a single required child, bind throws inline instead of using a labeled block.
        int id = R.id.tvContinue;

        TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
        if (tvContinue == null) {
            // The message names the missing view by its full resource name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This cast fails with ClassCastException unless the layout root is a RelativeLayout.
        return new EdsInfoBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static EdsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EdsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The parent only shapes the root's layout params here. It is attached by addView when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.eds_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
