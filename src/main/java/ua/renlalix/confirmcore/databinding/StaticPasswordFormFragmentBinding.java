/*
 * Wraps the static_password_form_fragment layout, whose root is a LinearLayout, after checking
 * that it contains six children: etPassword, ivFingerprint, ivP24Logo, llFingerprint, svContent
 * and tvFingerprint. bind stops at the first absent child and throws with its resource name. Only
 * the root is kept, so callers find the children through it.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;

public final class StaticPasswordFormFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public StaticPasswordFormFragmentBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static StaticPasswordFormFragmentBinding bind(View view) {
        // For example, if etPassword and ivFingerprint exist but ivP24Logo is missing, i was last
        // set to ivP24Logo's ID and the message names it. The three later lookups are then
        // skipped.
        int i = R.id.etPassword;
        if (((EditTextWithStringValueComponentView) ViewBindings.findChildViewById(view, R.id.etPassword)) != null) {
            i = R.id.ivFingerprint;
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivFingerprint)) != null) {
                i = R.id.ivP24Logo;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivP24Logo)) != null) {
                    i = R.id.llFingerprint;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llFingerprint)) != null) {
                        i = R.id.svContent;
                        if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
                            i = R.id.tvFingerprint;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvFingerprint)) != null) {
                                // Reached only when all six lookups returned non-null. The cast
                                // fails if the root is not a LinearLayout.
                                return new StaticPasswordFormFragmentBinding((LinearLayout) view);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static StaticPasswordFormFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Detached inflation with no parent layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StaticPasswordFormFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing true for attachToParent with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(R.layout.static_password_form_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
