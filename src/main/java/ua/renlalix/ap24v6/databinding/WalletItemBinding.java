/*
 * Binds the wallet_item layout, whose FrameLayout root contains a WalletCardItemView exposed as
 * cardItemView. inflate creates the layout and passes its root to bind. bind also requires a
 * descendant with dynamic.components.R.id.rlRoot to exist, but it keeps no reference to that view.
 * A missing child makes bind throw NullPointerException naming its ID.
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
import ua.renlalix.ap24v6.wallet.list.WalletCardItemView;

public final class WalletItemBinding implements ViewBinding {
    public final WalletCardItemView cardItemView;
    public final FrameLayout rootLayout;

    public WalletItemBinding(FrameLayout frameLayout, WalletCardItemView walletCardItemView) {
        this.rootLayout = frameLayout;
        this.cardItemView = walletCardItemView;
    }

    public static WalletItemBinding bind(View view) {
        int i = R.id.cardItemView;
        WalletCardItemView walletCardItemView = ViewBindings.findChildViewById(view, R.id.cardItemView);
        if (walletCardItemView != null) {
            // rlRoot comes from dynamic.components.R and is checked only for presence as a
            // RelativeLayout; it is not stored.
            i = dynamic.components.R.id.rlRoot;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, dynamic.components.R.id.rlRoot);
            if (relativeLayout != null) {
                // The root is cast to FrameLayout only after both checks pass.
                return new WalletItemBinding((FrameLayout) view, walletCardItemView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WalletItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true attaches the view to viewGroup, so viewGroup must then be non-null.
     */
    public static WalletItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // bind runs after the optional addView, so a failure leaves the view attached.
        View inflate = layoutInflater.inflate(R.layout.wallet_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
