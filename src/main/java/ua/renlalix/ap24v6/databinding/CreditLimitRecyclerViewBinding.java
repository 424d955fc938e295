/*
 * Wraps the credit_limit_recycler_view layout, a FrameLayout whose one required child is the
 * rvCreditCardsRecycler list. bind returns the binding when that child is found and otherwise
 * throws a NullPointerException with its resource name. The inflate overloads inflate the layout
 * and call bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CreditLimitRecyclerViewBinding implements ViewBinding {
    /**
     * Child found under the id rvCreditCardsRecycler.
     */
    public final RecyclerView creditCardsRecycler;

    public final FrameLayout rootView;

    public CreditLimitRecyclerViewBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.creditCardsRecycler = recyclerView;
    }

    public static CreditLimitRecyclerViewBinding bind(View view) {
        int i = R.id.rvCreditCardsRecycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // The root must be a FrameLayout; a root of another type throws ClassCastException
            // here.
            return new CreditLimitRecyclerViewBinding((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    public static CreditLimitRecyclerViewBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the inflated root receives no layout parameters from a container.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, or addView throws NullPointerException.
     */
    public static CreditLimitRecyclerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.credit_limit_recycler_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a failing lookup leaves the view attached.
        return bind(inflate);
    }

}
