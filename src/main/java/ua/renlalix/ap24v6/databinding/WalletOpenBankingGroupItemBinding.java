/*
 * Binds the wallet_open_banking_group_item layout, exposing its LinearLayout root, a RecyclerView
 * and the tvAddCard text. inflate creates the layout and calls bind. bind checks that flContent,
 * recyclerView and tvAddCard exist, in that order, and throws NullPointerException naming the
 * first missing ID. flContent must be present but is not kept in the binding.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class WalletOpenBankingGroupItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView tvAddCard;

    public WalletOpenBankingGroupItemBinding(LinearLayout linearLayout, RecyclerView recyclerView2, TextView textView) {
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView2;
        this.tvAddCard = textView;
    }

    public static WalletOpenBankingGroupItemBinding bind(View view) {
        int i = R.id.flContent;
        // The result is cast to LinearLayout only to compare it with null; no field keeps it. A
        // view with this ID but a different class would fail with ClassCastException.
        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.flContent)) != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView2 != null) {
                i = R.id.tvAddCard;
                TextView textView = ViewBindings.findChildViewById(view, R.id.tvAddCard);
                if (textView != null) {
                    // The root passed to bind must itself be a LinearLayout for this cast to
                    // succeed.
                    return new WalletOpenBankingGroupItemBinding((LinearLayout) view, recyclerView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WalletOpenBankingGroupItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used for LayoutParams only. Attaching happens solely when attachToParent is true and then
     * needs a non-null viewGroup.
     */
    public static WalletOpenBankingGroupItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching happens before bind, so a missing view is reported after the root has already
        // been added to viewGroup.
        View inflate = layoutInflater.inflate(R.layout.wallet_open_banking_group_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
