/*
 * Wraps the inflated wallet_envelope_item layout, a FrameLayout root holding an EnvelopeItemView,
 * and exposes that view as a field. bind also requires a RelativeLayout whose ID comes from the
 * dynamic.components resources; it checks that view but does not keep it.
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
import ua.renlalix.ap24v6.wallet.list.EnvelopeItemView;

public final class WalletEnvelopeItemBinding implements ViewBinding {

    public final FrameLayout rootView;

    /**
     * Typed as EnvelopeItemView, so the view with this ID must be that class or a subclass, or
     * bind throws ClassCastException.
     */
    public final EnvelopeItemView envelopeItemView;

    public WalletEnvelopeItemBinding(FrameLayout rootView,
                                     EnvelopeItemView envelopeItemView) {
        this.rootView = rootView;
        this.envelopeItemView = envelopeItemView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WalletEnvelopeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WalletEnvelopeItemBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wallet_envelope_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WalletEnvelopeItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.envelopeItemView;
            EnvelopeItemView envelopeItemView = ViewBindings.findChildViewById(rootView, id);
            if (envelopeItemView == null) {
                break missingId;
            }

            // The ID comes from dynamic.components.R rather than the app's R. Because the search
            // covers the whole subtree, the matching view may sit inside envelopeItemView.
            id = dynamic.components.R.id.rlRoot;
            RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; rlRoot is not stored.
            return new WalletEnvelopeItemBinding((FrameLayout) rootView, envelopeItemView);
        }
        // Without envelopeItemView the message ends in id/envelopeItemView, and rlRoot is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
