/*
 * Binds the faceon_old_version_fragment layout, whose root is a NestedScrollView, and exposes its
 * two buttons. The inflate overloads inflate the layout and hand the root to bind, which requires
 * both bGivePermission and bSecondaryBottomButton before it builds the object.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class FaceonOldVersionFragmentBinding implements ViewBinding {
    public final ButtonComponentViewImpl bGivePermission;
    public final ButtonComponentViewImpl bSecondaryBottomButton;
    public final NestedScrollView rootView;

    public FaceonOldVersionFragmentBinding(NestedScrollView nestedScrollView, ButtonComponentViewImpl buttonComponentViewImpl, ButtonComponentViewImpl buttonComponentViewImpl2) {
        this.rootView = nestedScrollView;
        this.bGivePermission = buttonComponentViewImpl;
        this.bSecondaryBottomButton = buttonComponentViewImpl2;
    }

    public static FaceonOldVersionFragmentBinding bind(View view) {
        // i is moved to each ID just before its lookup, so a missing bSecondaryBottomButton is
        // reported by its own name, not by bGivePermission's.
        int i = R.id.bGivePermission;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bGivePermission);
        if (buttonComponentViewImpl != null) {
            i = R.id.bSecondaryBottomButton;
            ButtonComponentViewImpl buttonComponentViewImpl2 = ViewBindings.findChildViewById(view, R.id.bSecondaryBottomButton);
            if (buttonComponentViewImpl2 != null) {
                // The root is cast to NestedScrollView only after both buttons are found.
                return new FaceonOldVersionFragmentBinding((NestedScrollView) view, buttonComponentViewImpl, buttonComponentViewImpl2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FaceonOldVersionFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static FaceonOldVersionFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used here only for layout params; when attachToParent is true the view is
        // added afterwards, and a null viewGroup then fails in addView.
        View inflate = layoutInflater.inflate(R.layout.faceon_old_version_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
