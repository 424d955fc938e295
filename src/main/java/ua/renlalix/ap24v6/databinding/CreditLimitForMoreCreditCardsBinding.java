/*
 * Binds credit_limit_for_more_credit_cards, whose root is a RelativeLayout. bind keeps only the
 * rvCreditCards list as a field but also requires tvChangeLimitText and tvChooseCardInfoText to
 * exist. It checks the three ids in that order and throws a NullPointerException with the resource
 * name of the first one absent. The inflate overloads inflate the layout and pass it straight to
 * bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CreditLimitForMoreCreditCardsBinding implements ViewBinding {
    /**
     * Child found under rvCreditCards; it is the only child the binding keeps.
     */
    public final RecyclerView creditCardsList;

    public final RelativeLayout rootView;

    public CreditLimitForMoreCreditCardsBinding(RelativeLayout relativeLayout, RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.creditCardsList = recyclerView;
    }

    public static CreditLimitForMoreCreditCardsBinding bind(View view) {
        int i = R.id.rvCreditCards;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(i)));
        } else if (((TextView) ViewBindings.findChildViewById(view, R.id.tvChangeLimitText)) != null) {
            int i2 = R.id.tvChooseCardInfoText;
            if (((TextView) ViewBindings.findChildViewById(view, i2)) != null) {
                // The root is cast only after both text views are found.
                return new CreditLimitForMoreCreditCardsBinding((RelativeLayout) view, recyclerView);
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(i2)));
        } else {
            // Each failure branch names its own id directly, so no shared id variable is needed
            // here.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.tvChangeLimitText)));
        }
    }

    public static CreditLimitForMoreCreditCardsBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the inflated root is not given layout parameters by any container.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * The view is added to viewGroup only when attachToParent is true. bind then runs on the inflated view
     * either way.
     */
    public static CreditLimitForMoreCreditCardsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.credit_limit_for_more_credit_cards, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a failed lookup throws with the view already
        // attached.
        return bind(inflate);
    }

}
