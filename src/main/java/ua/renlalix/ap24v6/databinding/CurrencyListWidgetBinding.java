/*
 * Validates an inflated currency_list_widget layout with a LinearLayout root and wraps it in a
 * binding that exposes only that root. bind looks up seven TextView children in order and throws,
 * naming the first one absent. The inflate overloads create the view, optionally add it to a
 * parent, and finish through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CurrencyListWidgetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public CurrencyListWidgetBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * The seven lookups run in a fixed order and their results are discarded once found. i2 always
     * holds the id last looked up. For example, if tvDollarPurchase, tvDollarSale and
     * tvEuroPurchase are present but tvEuroSale is not, the throw reports tvEuroSale.
     */
    public static CurrencyListWidgetBinding bind(View view) {
        // The root is cast before any lookup, so a root of the wrong type throws
        // ClassCastException before children are checked.
        LinearLayout linearLayout = (LinearLayout) view;
        int i2 = R.id.tvDollarPurchase;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvDollarPurchase)) != null) {
            i2 = R.id.tvDollarSale;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvDollarSale)) != null) {
                i2 = R.id.tvEuroPurchase;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvEuroPurchase)) != null) {
                    i2 = R.id.tvEuroSale;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvEuroSale)) != null) {
                        i2 = R.id.tvPoundPurchase;
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvPoundPurchase)) != null) {
                            i2 = R.id.tvPoundSale;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvPoundSale)) != null) {
                                i2 = R.id.tvTitle;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTitle)) != null) {
                                    return new CurrencyListWidgetBinding(linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reachable after a null lookup, and i2 then names that missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static CurrencyListWidgetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CurrencyListWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here, so viewGroup can only supply layout params and adding the
        // view is left to the check below.
        View inflate = layoutInflater.inflate(R.layout.currency_list_widget, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Returns the checked binding, or throws while an added view stays in viewGroup.
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
