/*
 * Wraps the eds_enter_password layout, a LinearLayout screen with a password field and a next
 * button. bind checks nine children in order: bNext, caption, etPassword, logo, tvContinue,
 * tvData, tvForgotPassword, tvGoal and vDivider. It fails on the first one missing. Only the root
 * is kept, so callers find children through getRoot.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;

public final class EdsEnterPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public EdsEnterPasswordBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EdsEnterPasswordBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup and left unchanged on failure; if caption is missing,
        // id still equals R.id.caption at the throw below.
        int id = R.id.bNext;
        missingId: {
        ButtonComponentViewImpl bNext = ViewBindings.findChildViewById(rootView, id);
        if (bNext == null) {
            break missingId;
        }
        id = R.id.caption;

        TextView caption = ViewBindings.findChildViewById(rootView, id);
        if (caption == null) {
            break missingId;
        }
        id = R.id.etPassword;

        // etPassword must resolve to an EditTextWithStringValueComponentView. The lookup's generic
        // return is inferred from this declared type.
        EditTextWithStringValueComponentView etPassword = ViewBindings.findChildViewById(rootView, id);
        if (etPassword == null) {
            break missingId;
        }
        id = R.id.logo;

        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            break missingId;
        }
        id = R.id.tvContinue;

        TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
        if (tvContinue == null) {
            break missingId;
        }
        id = R.id.tvData;

        TextView tvData = ViewBindings.findChildViewById(rootView, id);
        if (tvData == null) {
            break missingId;
        }
        id = R.id.tvForgotPassword;

        TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
        if (tvForgotPassword == null) {
            break missingId;
        }
        id = R.id.tvGoal;

        TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
        if (tvGoal == null) {
            break missingId;
        }
        // vDivider is checked as a plain View, so any view type with this id is accepted.
        id = R.id.vDivider;

        View vDivider = ViewBindings.findChildViewById(rootView, id);
        if (vDivider == null) {
            break missingId;
        }

        // The cast requires the inflated root to be a LinearLayout.
        return new EdsEnterPasswordBinding((LinearLayout) rootView);
        }
        // getResourceName turns the numeric id left by the failed step into its readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EdsEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EdsEnterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that parent.
        // An attachToParent of true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.eds_enter_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
