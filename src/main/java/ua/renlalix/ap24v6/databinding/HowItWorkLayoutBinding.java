/*
 * Binds how_it_work_layout, a LinearLayout root with one required button, btnNext, exposed as
 * nextButton. bind finds the button among the root's descendants and fails if it is absent. Both
 * inflate overloads build the layout and pass it through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class HowItWorkLayoutBinding implements ViewBinding {
    @NonNull
    public final ButtonComponentViewImpl nextButton;
    @NonNull
    public final LinearLayout rootView;

    public HowItWorkLayoutBinding(@NonNull LinearLayout rootView, @NonNull ButtonComponentViewImpl nextButton) {
        this.rootView = rootView;
        this.nextButton = nextButton;
    }

    @NonNull
    public static HowItWorkLayoutBinding bind(@NonNull View view) {
        // With only one required view, the id is used directly rather than kept in a variable, and
        // the exception below repeats R.id.btnNext to name it.
        ButtonComponentViewImpl nextButton = ViewBindings.findChildViewById(view, R.id.btnNext);
        if (nextButton != null) {
            return new HowItWorkLayoutBinding((LinearLayout) view, nextButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnNext)));
    }

    @NonNull
    public static HowItWorkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HowItWorkLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to resolve layout parameters. attachToRoot is false, so
        // addView below attaches the root at most once, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.how_it_work_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
