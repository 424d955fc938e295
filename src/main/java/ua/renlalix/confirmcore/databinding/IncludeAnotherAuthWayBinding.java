/*
 * Binds the include_another_auth_way layout, which is inflated straight into a required parent
 * instead of producing its own root. inflate adds the layout's content to the given parent and
 * then binds that parent, so getRoot returns the parent view, and bind checks that bAuthAnotherWay
 * can be found below it.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class IncludeAnotherAuthWayBinding implements ViewBinding {
    public final View rootView;

    public IncludeAnotherAuthWayBinding(View view) {
        this.rootView = view;
    }

    public static IncludeAnotherAuthWayBinding bind(View view) {
        if (((MaterialButton) ViewBindings.findChildViewById(view, R.id.bAuthAnotherWay)) != null) {
            return new IncludeAnotherAuthWayBinding(view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bAuthAnotherWay)));
    }

    public static IncludeAnotherAuthWayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches the content to viewGroup, so bind is called on the
            // parent, not on a separate root.
            layoutInflater.inflate(R.layout.include_another_auth_way, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    public View getRoot() {
        return this.rootView;
    }
}
