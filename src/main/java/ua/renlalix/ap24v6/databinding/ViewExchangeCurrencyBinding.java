/*
 * Binds the exchange currency layout, exposing buy and sale image views and texts beside the
 * LinearLayout root. bind looks up four children in order, imgBuyCurr, imgSaleCurr, tvBuy and
 * tvSale, keeping each in a local for the constructor, and records each id before its lookup so
 * the exception names the first missing one. inflate creates the layout detached, optionally adds
 * it to a parent, and then binds it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewExchangeCurrencyBinding implements ViewBinding {
    public final AppCompatImageView imgBuyCurr;
    public final AppCompatImageView imgSaleCurr;
    public final LinearLayout rootLayout;
    public final TextView tvBuy;
    public final TextView tvSale;

    /**
     * Argument order differs from field declaration order: root, buy image, sale image, buy text,
     * sale text.
     */
    public ViewExchangeCurrencyBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
        this.imgBuyCurr = appCompatImageView;
        this.imgSaleCurr = appCompatImageView2;
        this.tvBuy = textView;
        this.tvSale = textView2;
    }

    public static ViewExchangeCurrencyBinding bind(View view) {
        int id = R.id.imgBuyCurr;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.imgBuyCurr);
        if (appCompatImageView != null) {
            id = R.id.imgSaleCurr;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, R.id.imgSaleCurr);
            if (appCompatImageView2 != null) {
                id = R.id.tvBuy;
                TextView textView = ViewBindings.findChildViewById(view, R.id.tvBuy);
                if (textView != null) {
                    // The root is cast only after three children are found, so a wrong root type
                    // surfaces after those lookups and before tvSale is searched.
                    LinearLayout linearLayout = (LinearLayout) view;
                    id = R.id.tvSale;
                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvSale);
                    if (textView2 != null) {
                        return new ViewExchangeCurrencyBinding(linearLayout, appCompatImageView, appCompatImageView2, textView, textView2);
                    }
                }
            }
        }
        // For example, if both images are present but tvBuy is not, id was set to R.id.tvBuy and
        // the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewExchangeCurrencyBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with false means the root is not attached and has no parent-generated
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflated detached so that bind receives the layout root. attachToParent true needs a non-null viewGroup.
     */
    public static ViewExchangeCurrencyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_exchange_currency, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
