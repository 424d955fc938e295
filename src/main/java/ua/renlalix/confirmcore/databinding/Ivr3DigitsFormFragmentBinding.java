/*
 * Checks that the ivr_3_digits_form_fragment layout has its three required children and wraps its
 * LinearLayout root. bind looks up et3LastDigits, an ErrorCustomizableEditTextComponent, then
 * svContent and tvIvrError, and throws on the first one missing; none is stored in a field. The
 * inflate overloads produce the root and pass it to bind.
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

import ua.renlalix.ap24.R;
import ua.renlalix.confirmcore.ivr3digits.ErrorCustomizableEditTextComponent;

public final class Ivr3DigitsFormFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public Ivr3DigitsFormFragmentBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static Ivr3DigitsFormFragmentBinding bind(View view) {
        // i is set to each ID just before its lookup; if et3LastDigits exists but svContent does
        // not, the message carries svContent's resource name.
        int i = R.id.et3LastDigits;
        if (((ErrorCustomizableEditTextComponent) ViewBindings.findChildViewById(view, R.id.et3LastDigits)) != null) {
            i = R.id.svContent;
            if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
                i = R.id.tvIvrError;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvIvrError)) != null) {
                    return new Ivr3DigitsFormFragmentBinding((LinearLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static Ivr3DigitsFormFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static Ivr3DigitsFormFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false to inflate makes it return the LinearLayout root that bind casts, not the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.ivr_3_digits_form_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
