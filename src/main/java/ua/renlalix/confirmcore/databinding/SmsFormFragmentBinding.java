/*
 * Wraps the sms_form_fragment layout, whose root is a LinearLayout, after checking that it
 * contains a SectionsEditTextView etOtp, a ScrollView svContent and a TextView tvNumberInfo. None
 * of these children is stored, only the root. Both inflate overloads route through bind.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.otp.SectionsEditTextView;

import ua.renlalix.ap24.R;

public final class SmsFormFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public SmsFormFragmentBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static SmsFormFragmentBinding bind(View view) {
        // i tracks the ID under check, in the order etOtp, svContent, tvNumberInfo, so the
        // exception names the first one that is absent.
        int i = R.id.etOtp;
        if (((SectionsEditTextView) ViewBindings.findChildViewById(view, R.id.etOtp)) != null) {
            i = R.id.svContent;
            if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
                i = R.id.tvNumberInfo;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvNumberInfo)) != null) {
                    // Reached only when all three lookups succeed. The cast fails if the root is
                    // not a LinearLayout.
                    return new SmsFormFragmentBinding((LinearLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SmsFormFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Returns a detached view with no parent layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SmsFormFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches the view. addView below attaches it only on request, and at
        // that point viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.sms_form_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
