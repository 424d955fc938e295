/*
 * Wraps the pin_form_fragment layout, whose root is a ScrollView, and checks during binding that
 * it contains the pincodeView child. inflate creates the view and bind validates and wraps it,
 * keeping only the root.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.confirmcore.pin.PincodeView;

public final class PinFormFragmentBinding implements ViewBinding {
    public final ScrollView rootView;

    public PinFormFragmentBinding(ScrollView scrollView) {
        this.rootView = scrollView;
    }

    /**
     * Only the presence of the pincodeView child is checked, and that child is not kept, so
     * callers reach it through the root. A root that is not a ScrollView fails the cast with
     * ClassCastException.
     */
    public static PinFormFragmentBinding bind(View view) {
        if (((PincodeView) ViewBindings.findChildViewById(view, R.id.pincodeView)) != null) {
            return new PinFormFragmentBinding((ScrollView) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pincodeView)));
    }

    public static PinFormFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and false, the inflated root gets no parent layout params and stays
        // detached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static PinFormFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; when attachToParent is true it is added
        // below, and a null viewGroup then throws.
        View inflate = layoutInflater.inflate(R.layout.pin_form_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
