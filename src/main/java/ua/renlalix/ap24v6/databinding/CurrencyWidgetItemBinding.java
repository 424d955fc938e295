/*
 * Binds an inflated currency_widget_item layout with a RelativeLayout root, requiring three
 * children: ivCurrencySymbol, tvPurchase and tvSale. bind checks them in that order and throws on
 * the first one absent. The inflate overloads inflate, optionally add to a parent, and then call
 * bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CurrencyWidgetItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public CurrencyWidgetItemBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    /**
     * i2 is preset to the first id and updated before each later lookup, so it always names the
     * child whose lookup just returned null. For example, a missing tvSale after the other two
     * were found leaves i2 as R.id.tvSale.
     */
    public static CurrencyWidgetItemBinding bind(View view) {
        int i2 = R.id.ivCurrencySymbol;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivCurrencySymbol)) != null) {
            // The cast comes after the first lookup succeeds, so a wrong root type throws
            // ClassCastException only once ivCurrencySymbol was found.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i2 = R.id.tvPurchase;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvPurchase)) != null) {
                i2 = R.id.tvSale;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvSale)) != null) {
                    return new CurrencyWidgetItemBinding(relativeLayout);
                }
            }
        }
        // Only reached when one of the three lookups failed, and the message includes that child's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static CurrencyWidgetItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null.
     */
    public static CurrencyWidgetItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params, and the null check for viewGroup is left to
        // the caller's choice of attachToParent.
        View inflate = layoutInflater.inflate(R.layout.currency_widget_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
