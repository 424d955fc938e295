/*
 * Binds the currency_exchange_fragment layout: an error view, a currency list, purchase and sale
 * texts and an info card inside a RelativeLayout root. bind checks seven ids in order and throws a
 * NullPointerException naming the first missing id. Two of them, tvCurrency and vDivider, must
 * exist but are not kept. The inflate overloads inflate the layout and pass it through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class CurrencyExchangeFragmentBinding implements ViewBinding {
    /**
     * Child found under the id rvCurrency.
     */
    public final RecyclerView currencyList;

    public final ErrorView errorView;

    /**
     * Child found under the id vInfoMess.
     */
    public final CardView infoMessCard;

    public final RelativeLayout rootView;

    /**
     * Child found under the id tvPurchase.
     */
    public final TextView purchaseText;

    /**
     * Child found under the id tvSale.
     */
    public final TextView saleText;

    /**
     * The order root, error view, list, purchase, sale, card must match bind's call; purchase and
     * sale share the TextView type and would swap without error.
     */
    public CurrencyExchangeFragmentBinding(RelativeLayout relativeLayout, ErrorView errorView2, RecyclerView recyclerView, TextView textView, TextView textView2, CardView cardView) {
        this.rootView = relativeLayout;
        this.errorView = errorView2;
        this.currencyList = recyclerView;
        this.purchaseText = textView;
        this.saleText = textView2;
        this.infoMessCard = cardView;
    }

    public static CurrencyExchangeFragmentBinding bind(View view) {
        View view2 = view;
        int i = R.id.errorView;
        ErrorView errorView2 = ViewBindings.findChildViewById(view2, i);
        if (errorView2 != null) {
            i = R.id.rvCurrency;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view2, i);
            if (recyclerView != null) {
                // Later ids are tracked in i2, so i still names errorView or rvCurrency when one
                // of those is what failed.
                int i2 = R.id.tvCurrency;
                // tvCurrency must exist as a TextView but is not kept.
                if (((TextView) ViewBindings.findChildViewById(view2, i2)) != null) {
                    i2 = R.id.tvPurchase;
                    TextView textView = ViewBindings.findChildViewById(view2, i2);
                    if (textView != null) {
                        i2 = R.id.tvSale;
                        TextView textView2 = ViewBindings.findChildViewById(view2, i2);
                        if (textView2 != null) {
                            i2 = R.id.vDivider;
                            // Only presence is tested and nothing is assigned, so a view of any
                            // type under vDivider passes.
                            if (ViewBindings.findChildViewById(view2, i2) != null) {
                                i2 = R.id.vInfoMess;
                                CardView cardView = ViewBindings.findChildViewById(view2, i2);
                                if (cardView != null) {
                                    return new CurrencyExchangeFragmentBinding((RelativeLayout) view2, errorView2, recyclerView,
                                            textView, textView2, cardView);
                                }
                            }
                        }
                    }
                }
                // Covers every miss from tvCurrency onward; for a missing vInfoMess, i2 holds
                // R.id.vInfoMess when it is copied into i.
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    public static CurrencyExchangeFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the inflated root receives no layout parameters from a container.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * The parent only supplies layout parameters. The view is attached only when attachToParent is true.
     */
    public static CurrencyExchangeFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.currency_exchange_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a failed lookup throws with the view already
        // attached.
        return bind(inflate);
    }

}
