/*
 * Wraps the empty_data_placeholder layout, whose root is a RelativeLayout with no required
 * children. Only a null check and a cast stand between inflation and the binding.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class EmptyDataPlaceholderBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public EmptyDataPlaceholderBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EmptyDataPlaceholderBinding bind(@NonNull View rootView) {
        // An explicit check rejects a null root with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails unless the layout root is a RelativeLayout.
        return new EmptyDataPlaceholderBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static EmptyDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The root is inflated with parent for layout params but not attached. It is added to
        // parent only when attachToParent is true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.empty_data_placeholder, parent, false);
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
