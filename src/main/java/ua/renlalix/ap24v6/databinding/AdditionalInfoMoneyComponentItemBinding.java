/*
 * Wraps an inflated additional_info_money_component_item layout and exposes only its
 * ConstraintLayout root; inflate always builds the view tree first and then hands it to bind,
 * which rejects any tree without the mcAdditionalInfoItem child.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.money.MoneyComponentViewImpl;

import ua.renlalix.ap24.R;

public final class AdditionalInfoMoneyComponentItemBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public AdditionalInfoMoneyComponentItemBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    public static AdditionalInfoMoneyComponentItemBinding bind(View view) {
        // The child is only checked for presence and its reference is dropped, so callers must
        // look it up themselves; a view with this ID that is not a MoneyComponentViewImpl fails
        // the cast with ClassCastException.
        if (((MoneyComponentViewImpl) ViewBindings.findChildViewById(view, R.id.mcAdditionalInfoItem)) != null) {
            return new AdditionalInfoMoneyComponentItemBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.mcAdditionalInfoItem)));
    }

    public static AdditionalInfoMoneyComponentItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    public static AdditionalInfoMoneyComponentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false uses the parent only for layout parameters; attaching is done by hand
        // below, so attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.additional_info_money_component_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
