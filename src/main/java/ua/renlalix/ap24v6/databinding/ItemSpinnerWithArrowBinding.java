/*
 * Binds the item_spinner_with_arrow layout by confirming that its RelativeLayout root contains an
 * arrow image and a CheckedTextView value, then keeps only the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ItemSpinnerWithArrowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public ItemSpinnerWithArrowBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemSpinnerWithArrowBinding bind(@NonNull View rootView) {
        // The arrow is checked first, so when both views are missing the exception names ivArrow.
        int id = R.id.ivArrow;
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivArrow != null) {
            id = R.id.tvValue;
            // Typed CheckedTextView: if the view with R.id.tvValue is of another class, this
            // assignment throws ClassCastException instead of reaching the null check.
            CheckedTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue != null) {

                return new ItemSpinnerWithArrowBinding((RelativeLayout) rootView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemSpinnerWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerWithArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Both inflate overloads route through here, so freshly inflated spinner items pass the
        // same checks as views handed directly to bind.
        View root = inflater.inflate(R.layout.item_spinner_with_arrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
