/*
 * Binds the exchange-rates tab strip, whose root is itself the TabLayout. bind requires
 * tabItemDepartment, tabItemNbu and tabItemOnline in that order, keeps none of them, and throws a
 * NullPointerException naming the first ID whose lookup returns null. Only the TabLayout root is
 * stored.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ua.renlalix.ap24.R;

public final class ExchangeRatesTabLayoutBinding implements ViewBinding {
    /**
     * This is the only field, serving as both the root and the single view the binding exposes.
     */
    public final TabLayout rootView;

    public ExchangeRatesTabLayoutBinding(TabLayout tabLayout) {
        this.rootView = tabLayout;
    }

    public static ExchangeRatesTabLayoutBinding bind(View view) {
        int missingId = R.id.tabItemDepartment;
        // Each TabItem lookup is nested under the previous one, so a later ID is not searched once
        // an earlier one is absent.
        if (((TabItem) ViewBindings.findChildViewById(view, R.id.tabItemDepartment)) != null) {
            missingId = R.id.tabItemNbu;
            if (((TabItem) ViewBindings.findChildViewById(view, R.id.tabItemNbu)) != null) {
                missingId = R.id.tabItemOnline;
                if (((TabItem) ViewBindings.findChildViewById(view, R.id.tabItemOnline)) != null) {
                    return new ExchangeRatesTabLayoutBinding((TabLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ExchangeRatesTabLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ExchangeRatesTabLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached returns the TabLayout itself for bind. Manual attaching needs a
        // non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.exchange_rates_tab_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public TabLayout getRoot() {
        return this.rootView;
    }
}
