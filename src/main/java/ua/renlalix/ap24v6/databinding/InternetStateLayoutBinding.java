/*
 * Binds internet_state_layout, whose root is an InternetStatusView held in the field root. No
 * children are looked up: inflate creates the layout and bind wraps it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;
import ua.renlalix.core.widgets.InternetStatusView;

public final class InternetStateLayoutBinding implements ViewBinding {
    /**
     * The field is named root rather than rootView, and getRoot returns this same field.
     */
    @NonNull
    public final InternetStatusView root;

    public InternetStateLayoutBinding(@NonNull InternetStatusView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static InternetStateLayoutBinding bind(@NonNull View view) {
        // A null argument throws NullPointerException with the message rootView. A root of another
        // type throws ClassCastException on the cast.
        if (view != null) {
            return new InternetStateLayoutBinding((InternetStatusView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static InternetStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InternetStateLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.internet_state_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public InternetStatusView getRoot() {
        return this.root;
    }
}
