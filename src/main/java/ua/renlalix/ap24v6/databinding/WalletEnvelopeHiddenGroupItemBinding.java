/*
 * Wraps the inflated wallet_envelope_hidden_group_item layout, a LinearLayout root, and exposes
 * only its RecyclerView besides the root. bind requires flContent, recyclerView and tvInfo below
 * the root and throws a NullPointerException naming the first one missing. flContent and tvInfo
 * are checked but get no field.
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

public final class WalletEnvelopeHiddenGroupItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public WalletEnvelopeHiddenGroupItemBinding(LinearLayout rootView,
                                                RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WalletEnvelopeHiddenGroupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WalletEnvelopeHiddenGroupItemBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the call returns the new root with layout
        // params built for parent; addView then attaches it when requested.
        View root = inflater.inflate(R.layout.wallet_envelope_hidden_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search only the root's descendants, so an ID placed on the root view itself is not
     * found and makes bind throw.
     */
    public static WalletEnvelopeHiddenGroupItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.flContent;
            LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // Only recyclerView is passed on; the root cast needs a LinearLayout top view or it
            // throws ClassCastException.
            return new WalletEnvelopeHiddenGroupItemBinding((LinearLayout) rootView,
                    recyclerView);
        }
        // id still holds the last ID assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
