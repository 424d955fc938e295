/*
 * Gives typed access to the views of the fragment_exchange_calculation layout. These include the
 * currency views for buy and sale, a swap control, an action button, an info view with its
 * container, a progress bar and a restricted-operation view. inflate creates the tree and passes
 * it to bind. bind performs twelve lookups in a fixed order and keeps ten of them beside the
 * LinearLayout root. It throws at the first id it cannot resolve.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.currencyexchange.ExchangeInfoView;
import ua.renlalix.ap24v6.currencyexchange.ExtCurrencyView;
import ua.renlalix.ap24v6.currencyexchange.RestrictedOperationView;

public final class FragmentExchangeCalculationBinding implements ViewBinding {
    public final ButtonComponentViewImpl btnDoExchange;
    public final CardView btnSwapCurrencies;
    public final ExtCurrencyView buyCurrencyView;
    public final LinearLayout buttonContainer;
    public final ExchangeInfoView exchangeInfoView;
    public final FrameLayout exchangeInfoViewContainer;
    public final ProgressBar progressBar;
    public final RestrictedOperationView restrictedOperationView;
    /**
     * This is a RelativeLayout child found by R.id.root. It is a different view from rootView,
     * which is the LinearLayout passed to bind.
     */
    public final RelativeLayout rootRelativeLayout;
    public final ExtCurrencyView saleCurrencyView;
    /**
     * This is the view handed to bind itself, cast to LinearLayout; getRoot and getRootView return
     * it.
     */
    public final LinearLayout rootView;

    /**
     * The parameter order differs from the field order: saleCurrencyView follows buyCurrencyView,
     * and exchangeInfoView comes after rootRelativeLayout. Positional calls must follow this
     * signature.
     */
    public FragmentExchangeCalculationBinding(LinearLayout rootView, ButtonComponentViewImpl btnDoExchange2, CardView btnSwapCurrencies2, ExtCurrencyView buyCurrencyView2, ExtCurrencyView saleCurrencyView2, LinearLayout buttonContainer2, FrameLayout exchangeInfoViewContainer2, ProgressBar progressBar2, RelativeLayout rootRelativeLayout2, ExchangeInfoView exchangeInfoView2, RestrictedOperationView restrictedOperationView2) {
        this.rootView = rootView;
        this.btnDoExchange = btnDoExchange2;
        this.btnSwapCurrencies = btnSwapCurrencies2;
        this.buyCurrencyView = buyCurrencyView2;
        this.saleCurrencyView = saleCurrencyView2;
        this.buttonContainer = buttonContainer2;
        this.exchangeInfoViewContainer = exchangeInfoViewContainer2;
        this.progressBar = progressBar2;
        this.rootRelativeLayout = rootRelativeLayout2;
        this.exchangeInfoView = exchangeInfoView2;
        this.restrictedOperationView = restrictedOperationView2;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static FragmentExchangeCalculationBinding bind(View view) {
        // i holds the id of the current lookup, so the exception at the end names the first
        // missing view. For example, if the first four views exist but flButtonContainer does not,
        // the message is built from R.id.flButtonContainer.
        int i = R.id.btnDoExchange;
        // Each result is cast to its declared type at assignment, so a view of an unrelated class
        // throws ClassCastException before the null check.
        ButtonComponentViewImpl btnDoExchange2 = ViewBindings.findChildViewById(view, R.id.btnDoExchange);
        if (btnDoExchange2 != null) {
            i = R.id.btnSwapCurrencies;
            CardView btnSwapCurrencies2 = ViewBindings.findChildViewById(view, R.id.btnSwapCurrencies);
            if (btnSwapCurrencies2 != null) {
                i = R.id.ecvBuy;
                ExtCurrencyView buyCurrencyView2 = ViewBindings.findChildViewById(view, R.id.ecvBuy);
                if (buyCurrencyView2 != null) {
                    i = R.id.ecvSale;
                    ExtCurrencyView saleCurrencyView2 = ViewBindings.findChildViewById(view, R.id.ecvSale);
                    if (saleCurrencyView2 != null) {
                        i = R.id.flButtonContainer;
                        // The element with this id must be a LinearLayout, because that is the
                        // type this result is assigned to.
                        LinearLayout buttonContainer2 = ViewBindings.findChildViewById(view, R.id.flButtonContainer);
                        if (buttonContainer2 != null) {
                            i = R.id.flExchangeInfo;
                            FrameLayout exchangeInfoViewContainer2 = ViewBindings.findChildViewById(view, R.id.flExchangeInfo);
                            if (exchangeInfoViewContainer2 != null) {
                                i = R.id.pbHorizontal;
                                ProgressBar progressBar2 = ViewBindings.findChildViewById(view, R.id.pbHorizontal);
                                if (progressBar2 != null) {
                                    i = R.id.root;
                                    RelativeLayout rootRelativeLayout2 = ViewBindings.findChildViewById(view, R.id.root);
                                    if (rootRelativeLayout2 != null) {
                                        i = R.id.space;
                                        // space and vDivider are both required but not stored.
                                        // vDivider is compared as a plain View, so its class is
                                        // never checked.
                                        if (((Space) ViewBindings.findChildViewById(view, R.id.space)) != null) {
                                            i = R.id.vDivider;
                                            if (ViewBindings.findChildViewById(view, R.id.vDivider) != null) {
                                                i = R.id.vExchangeInfo;
                                                ExchangeInfoView exchangeInfoView2 = ViewBindings.findChildViewById(view, R.id.vExchangeInfo);
                                                if (exchangeInfoView2 != null) {
                                                    i = R.id.vRestictedOperation;
                                                    RestrictedOperationView restrictedOperationView2 = ViewBindings.findChildViewById(view, R.id.vRestictedOperation);
                                                    if (restrictedOperationView2 != null) {
                                                        // This runs only after all twelve lookups succeeded.
                                                        // The cast of view to LinearLayout is the last point
                                                        // at which bind can fail.
                                                        return new FragmentExchangeCalculationBinding((LinearLayout) view, btnDoExchange2, btnSwapCurrencies2, buyCurrencyView2, saleCurrencyView2, buttonContainer2, exchangeInfoViewContainer2, progressBar2, rootRelativeLayout2, exchangeInfoView2, restrictedOperationView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is derived from i via getResourceName, giving the full name of the missing
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentExchangeCalculationBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentExchangeCalculationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false. When attachToParent is true, viewGroup must be non-null, or addView
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_exchange_calculation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Implements ViewBinding by returning the LinearLayout root through getRootView.
     */
    public View getRoot() {
        return getRootView();
    }
}
