/*
 * Wraps the root RelativeLayout of the fragment_update_version layout as a ViewBinding. bind
 * confirms that five child views exist, checking them in a fixed order, before it wraps the root.
 * The inflate overloads create the layout and pass it through bind, so a binding they return has
 * passed those checks. Only the root is stored, so the buttons and texts that bind checks must be
 * found through getRoot().
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class FragmentUpdateVersionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public FragmentUpdateVersionBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentUpdateVersionBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a check fails, the exception below
        // names exactly that view. For example, if bClose is found but bUpdate is not, id still
        // holds R.id.bUpdate at the throw.
        int id = R.id.bClose;
        if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.bUpdate;
            if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.llButton;
                if (((LinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.tvMainText;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, id)) != null) {
                        // tvMessage comes from the dynamic.components resource class, not the
                        // app's own R.
                        id = dynamic.components.R.id.tvMessage;
                        if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                            return new FragmentUpdateVersionBinding((RelativeLayout) view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
