/*
 * Wraps the registration_confirmation_fragment layout, whose root is a ScrollView, after checking
 * that it contains two TextViews, tvEmailWithLetter and tvSecondText. Only the root is kept, so
 * callers reach those texts through it. inflate creates the view and bind validates it.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class RegistrationConfirmationFragmentBinding implements ViewBinding {
    public final ScrollView rootView;

    public RegistrationConfirmationFragmentBinding(ScrollView scrollView) {
        this.rootView = scrollView;
    }

    public static RegistrationConfirmationFragmentBinding bind(View view) {
        // i is set before each lookup so the exception names the view that was missing.
        // tvEmailWithLetter is checked first, so if both views are absent only it is reported.
        int i = R.id.tvEmailWithLetter;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvEmailWithLetter)) != null) {
            i = R.id.tvSecondText;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvSecondText)) != null) {
                // The cast fails with ClassCastException if the layout root is not a ScrollView.
                return new RegistrationConfirmationFragmentBinding((ScrollView) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RegistrationConfirmationFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and false, the view comes back detached and has no parent layout
        // params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static RegistrationConfirmationFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing true for attachToParent with a null viewGroup throws at addView, since inflation never
        // attaches by itself.
        View inflate = layoutInflater.inflate(R.layout.registration_confirmation_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
