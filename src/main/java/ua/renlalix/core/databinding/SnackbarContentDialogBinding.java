/*
 * Wraps the snackbar_content_dialog layout, whose root is the custom SnackbarViewDialog. That root
 * holds an action button, a left icon, a content layout, body and title texts and a bottom spacer.
 * bind verifies each of these before building the binding, and both inflate overloads route
 * through it, so a binding from inflate always wraps a fully populated tree.
 */
package ua.renlalix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import dynamic.components.R;

import ua.renlalix.core.snackbar.SnackbarViewDialog;

public final class SnackbarContentDialogBinding implements ViewBinding {
    public final SnackbarViewDialog rootView;

    public SnackbarContentDialogBinding(SnackbarViewDialog rootView) {
        this.rootView = rootView;
    }

    public static SnackbarContentDialogBinding bind(View view) {
        // Six children are checked in order, with i reassigned before each so the error names the
        // first failing id. tvTitle resolves from ua.renlalix.ap24.R, the rest from
        // dynamic.components.R.
        int i = R.id.bAction;
        if(((MaterialButton) ViewBindings.findChildViewById(view, R.id.bAction)) != null) {
            i = R.id.ivLeftIcon;
            if(((ImageView) ViewBindings.findChildViewById(view, R.id.ivLeftIcon)) != null) {
                i = R.id.layoutContent;
                if(((LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutContent)) != null) {
                    // The cast happens after three children are found. A root of another type
                    // fails here with ClassCastException, not with the missing-view message.
                    SnackbarViewDialog snackbarViewDialog = (SnackbarViewDialog) view;
                    i = R.id.tvText;
                    if(((TextView) ViewBindings.findChildViewById(view, R.id.tvText)) != null) {
                        i = ua.renlalix.ap24.R.id.tvTitle;
                        if(((TextView) ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.tvTitle)) != null) {
                            i = R.id.viewBottomTextSpace;
                            if(((Space) ViewBindings.findChildViewById(view, R.id.viewBottomTextSpace)) != null) {
                                return new SnackbarContentDialogBinding(snackbarViewDialog);
                            }
                        }
                    }
                }
            }
        }
        // The message uses whatever i was last set to. With everything present except
        // viewBottomTextSpace, it names id/viewBottomTextSpace.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SnackbarContentDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SnackbarContentDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes layout params here. attachToParent adds the view afterwards and
        // then requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.snackbar_content_dialog, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public SnackbarViewDialog getRoot() {
        return this.rootView;
    }
}
