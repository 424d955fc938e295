/*
 * Checks that the credit_limit_recycler_view_custom layout has a CardsSwiperView under
 * credit_limit_recycler and TextViews under tvInfoText and tvLimitInfo, in that order. It keeps
 * none of them, and the binding holds only the RelativeLayout root. Callers that need those
 * children must look them up from getRoot. A missing child throws a NullPointerException naming
 * the first absent id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CardsSwiperView;

public final class CreditLimitRecyclerViewCustomBinding implements ViewBinding {
    /**
     * The binding's only field; the checked children are reachable only through this root.
     */
    public final RelativeLayout rootView;

    public CreditLimitRecyclerViewCustomBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static CreditLimitRecyclerViewCustomBinding bind(View view) {
        int i = R.id.credit_limit_recycler;
        // The cast makes this both a presence check and a type check; the view is not kept.
        if (((CardsSwiperView) ViewBindings.findChildViewById(view, i)) != null) {
            int i2 = R.id.tvInfoText;
            if (((TextView) ViewBindings.findChildViewById(view, i2)) != null) {
                int i3 = R.id.tvLimitInfo;
                if (((TextView) ViewBindings.findChildViewById(view, i3)) != null) {
                    return new CreditLimitRecyclerViewCustomBinding((RelativeLayout) view);
                }
                // i3 and i2 are copied into i on the way out, so the single throw below reports
                // the id that failed, for example tvLimitInfo when only it is absent.
                i = i3;
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    public static CreditLimitRecyclerViewCustomBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, no container supplies layout parameters to the inflated root.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * The view is attached to viewGroup only when attachToParent is true. Otherwise the caller must add getRoot
     * itself.
     */
    public static CreditLimitRecyclerViewCustomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.credit_limit_recycler_view_custom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a failing lookup leaves the view attached.
        return bind(inflate);
    }

}
