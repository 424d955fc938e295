/*
 * View binding for the include that holds the continue button. inflate attaches the layout to the
 * given parent, and the parent itself becomes the binding root. bind only checks that a bContinue
 * child exists and throws with its resource name otherwise; the button is not stored in a field.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class ButtonContinueIncludeBinding implements ViewBinding {
    public final View rootView;


    public ButtonContinueIncludeBinding(View rootView) {
        this.rootView = rootView;

    }

    public View getRoot() {
        return this.rootView;
    }

    public static ButtonContinueIncludeBinding bind(View view) {
        // Only presence is checked; the found button is discarded after the null test.
        if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, R.id.bContinue)) != null) {
            return new ButtonContinueIncludeBinding(view);
        }
        String string = view.getResources().getResourceName(R.id.bContinue);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static ButtonContinueIncludeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent throws at once, since the content must attach to it and the parent becomes
        // the root.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.button_continue_include, viewGroup);
            // The parent, not the inflated view, is bound, so rootView is the caller's ViewGroup.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
