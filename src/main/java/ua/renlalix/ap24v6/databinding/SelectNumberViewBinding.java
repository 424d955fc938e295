/*
 * Inflates or wraps select_number_view, which has a FrameLayout root, and returns a binding that
 * keeps only that root. bind requires four children: bankSelection and radioGroup as
 * LinearLayouts, an avatar image and a name text view. It checks them in a fixed order and throws
 * a NullPointerException naming the first one absent.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class SelectNumberViewBinding implements ViewBinding {
    public final FrameLayout root;

    public SelectNumberViewBinding(FrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static SelectNumberViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SelectNumberViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached and attached by hand, so attachToParent true needs a non-null
        // viewGroup.
        View view = layoutInflater.inflate(R.layout.select_number_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static SelectNumberViewBinding bind(View view) {
        // The order is bankSelection, imgAvatar, radioGroup, tvName. If only tvName is missing,
        // for example, the first three checks pass and the message names tvName.
        int missingId = R.id.bankSelection;
        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.bankSelection)) != null) {
            missingId = R.id.imgAvatar;
            if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgAvatar)) != null) {
                // radioGroup is checked as a LinearLayout. An Android RadioGroup, being a
                // LinearLayout subclass, also passes this cast.
                missingId = R.id.radioGroup;
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.radioGroup)) != null) {
                    missingId = R.id.tvName;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvName)) != null) {
                        // The root must be a FrameLayout, or this cast throws ClassCastException.
                        return new SelectNumberViewBinding((FrameLayout) view);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
