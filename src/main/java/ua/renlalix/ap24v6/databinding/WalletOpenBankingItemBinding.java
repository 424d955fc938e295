/*
 * Binds the wallet_open_banking_item layout, whose FrameLayout root contains an
 * OpenBankingItemView exposed as openBankingItemView. inflate creates the layout and passes its
 * root to bind. bind also requires a descendant with dynamic.components.R.id.rlRoot, checked only
 * for presence. A missing child makes bind throw NullPointerException with its resource name.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.wallet.list.OpenBankingItemView;

public final class WalletOpenBankingItemBinding implements ViewBinding {
    public final OpenBankingItemView openBankingItemView;
    public final FrameLayout rootLayout;

    public WalletOpenBankingItemBinding(FrameLayout frameLayout, OpenBankingItemView openBankingItemView2) {
        this.rootLayout = frameLayout;
        this.openBankingItemView = openBankingItemView2;
    }

    public static WalletOpenBankingItemBinding bind(View view) {
        int i = R.id.openBankingItemView;
        // Searched first, so a layout missing both views reports openBankingItemView.
        OpenBankingItemView openBankingItemView = ViewBindings.findChildViewById(view, R.id.openBankingItemView);
        if (openBankingItemView != null) {
            // The ID comes from dynamic.components.R and is checked as a RelativeLayout but not
            // stored.
            i = dynamic.components.R.id.rlRoot;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, dynamic.components.R.id.rlRoot);
            if (relativeLayout != null) {
                // The root cast to FrameLayout happens only after both lookups succeed.
                return new WalletOpenBankingItemBinding((FrameLayout) view, openBankingItemView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WalletOpenBankingItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true attaches to viewGroup after inflation, so a null viewGroup is only allowed with attachToParent
     * false.
     */
    public static WalletOpenBankingItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // bind runs after any addView, so a failing bind leaves the view attached to viewGroup.
        View inflate = layoutInflater.inflate(R.layout.wallet_open_banking_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
