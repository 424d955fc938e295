/*
 * View binding for the cancel dialog layout, rooted at a FrameLayout. bind requires two children,
 * btAccept and then btCancel, but stores only the root. inflate builds the layout against an
 * optional parent, may attach it, then binds it; the one-argument form passes no parent and no
 * attach.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class CancelDialogViewBinding implements ViewBinding {
    public final FrameLayout rootView;

    public CancelDialogViewBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;

    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static CancelDialogViewBinding bind(View view) {
        // i holds the ID under test, so the error names the first missing view; if btAccept is
        // absent, btCancel is never looked up.
        int i = R.id.btAccept;
        if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, R.id.btAccept)) != null) {
            i = R.id.btCancel;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.btCancel)) != null) {
                return new CancelDialogViewBinding((FrameLayout) view);
            }
        }
        // Reached when either lookup fails. For example, if btAccept is found but btCancel is
        // missing, i was already switched to btCancel, so the message names btCancel.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CancelDialogViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CancelDialogViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params;
        // addView runs only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.cancel_dialog_view, viewGroup, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
