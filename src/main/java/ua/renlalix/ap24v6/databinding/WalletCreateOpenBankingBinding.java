/*
 * Wraps the inflated wallet_create_open_banking layout and exposes only its root FrameLayout. bind
 * requires bConnect, llOpenBanking and tvAddCard below the root, checks them in that order and
 * throws on the first one absent. No field is kept for them, so callers reach them via getRoot().
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class WalletCreateOpenBankingBinding implements ViewBinding {

    public final FrameLayout rootView;

    public WalletCreateOpenBankingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WalletCreateOpenBankingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach false lets the inflater build the root's layout params for
     * parent, and addView then attaches it; attachToParent true with a null parent throws at
     * addView.
     */
    public static WalletCreateOpenBankingBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wallet_create_open_banking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WalletCreateOpenBankingBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bConnect;
            // bConnect must be a ButtonComponentViewImpl or a subclass; any other view under this
            // ID makes the assignment throw ClassCastException.
            ButtonComponentViewImpl bConnect = ViewBindings.findChildViewById(rootView, id);
            if (bConnect == null) {
                break missingId;
            }

            id = R.id.llOpenBanking;
            LinearLayout llOpenBanking = ViewBindings.findChildViewById(rootView, id);
            if (llOpenBanking == null) {
                break missingId;
            }

            id = R.id.tvAddCard;
            TextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
            if (tvAddCard == null) {
                break missingId;
            }

            return new WalletCreateOpenBankingBinding((FrameLayout) rootView);
        }
        // getResourceName maps the failed ID, for example R.id.tvAddCard when only that view is
        // absent, to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
