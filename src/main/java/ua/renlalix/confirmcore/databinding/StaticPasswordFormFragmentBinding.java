package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.mlkit_common.c6;

import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;

public final class StaticPasswordFormFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public StaticPasswordFormFragmentBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static StaticPasswordFormFragmentBinding bind(View view) {
        // Six presence checks run in this order and stop at the first null. The message names only
        // that ID, and the views after it go unchecked.
        int i = R.id.etPassword;
        if (((EditTextWithStringValueComponentView) c6.a(R.id.etPassword, view)) != null) {
            i = R.id.ivFingerprint;
            if (((ImageView) c6.a(R.id.ivFingerprint, view)) != null) {
                i = R.id.ivP24Logo;
                if (((ImageView) c6.a(R.id.ivP24Logo, view)) != null) {
                    i = R.id.llFingerprint;
                    if (((LinearLayout) c6.a(R.id.llFingerprint, view)) != null) {
                        i = R.id.svContent;
                        if (((ScrollView) c6.a(R.id.svContent, view)) != null) {
                            i = R.id.tvFingerprint;
                            if (((TextView) c6.a(R.id.tvFingerprint, view)) != null) {
                                // None of the checked views is exposed, only the root. The cast
                                // requires a LinearLayout root; any other type throws
                                // ClassCastException.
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
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StaticPasswordFormFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing true for z with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(R.layout.static_password_form_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
