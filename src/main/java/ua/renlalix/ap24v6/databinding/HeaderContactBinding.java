/*
 * Binds the header_contact layout, whose root is itself a TextView. There are no child views to
 * look up, so the binding just wraps that view, and inflate creates the layout and hands it to
 * bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class HeaderContactBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public HeaderContactBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static HeaderContactBinding bind(@NonNull View view) {
        // The null check only guards against a null argument, which is reported as
        // NullPointerException with the message rootView. A root that is not a TextView fails with
        // ClassCastException on the cast.
        if (view != null) {
            return new HeaderContactBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static HeaderContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderContactBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
