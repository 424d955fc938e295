/*
 * Binds the edit car item layout by checking, in order, for ivCheck, ivDelete and tvCarNumber,
 * then wrapping the LinearLayout root as the only field. The id variable tracks the lookup in
 * progress, so the exception names the first absent child.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewEditCarBinding implements ViewBinding {
    /**
     * None of the three checked children are stored; only the root is held.
     */
    public final LinearLayout rootLayout;

    public ViewEditCarBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    public static ViewEditCarBinding bind(View view) {
        int id = R.id.ivCheck;
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivCheck)) != null) {
            id = R.id.ivDelete;
            if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivDelete)) != null) {
                id = R.id.tvCarNumber;
                if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvCarNumber)) != null) {
                    // The root cast occurs after all checks pass, so a missing child is reported
                    // before a wrong root type.
                    return new ViewEditCarBinding((LinearLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewEditCarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static ViewEditCarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps bind working on the inflated root; with attachToParent true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.view_edit_car, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
