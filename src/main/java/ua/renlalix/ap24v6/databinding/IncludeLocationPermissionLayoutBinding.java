/*
 * Binds include_location_permission_layout, a RelativeLayout root with one required button,
 * bLocationTurnOn, held as turnOnButton. bind finds the button among the root's descendants or
 * throws an exception naming it. The inflate overloads inflate the layout and pass it through
 * bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class IncludeLocationPermissionLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ButtonComponentViewImpl turnOnButton;

    public IncludeLocationPermissionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ButtonComponentViewImpl turnOnButton) {
        this.rootView = rootView;
        this.turnOnButton = turnOnButton;
    }

    @NonNull
    public static IncludeLocationPermissionLayoutBinding bind(@NonNull View view) {
        // A view under this id that is not a ButtonComponentViewImpl fails with ClassCastException
        // here, before the null check.
        ButtonComponentViewImpl turnOnButton = ViewBindings.findChildViewById(view, R.id.bLocationTurnOn);
        if (turnOnButton != null) {
            // The root is cast to RelativeLayout only once the button is found.
            return new IncludeLocationPermissionLayoutBinding((RelativeLayout) view, turnOnButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bLocationTurnOn)));
    }

    @NonNull
    public static IncludeLocationPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLocationPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps its layout parameters without attaching the
        // root. addView then attaches the root only when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.include_location_permission_layout, parent, false);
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
