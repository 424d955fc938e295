/*
 * Wraps the inflated wallet_create_envelope layout and exposes only its root FrameLayout. inflate
 * builds the tree, optionally adds it to a parent and passes it to bind. bind requires bCreate,
 * bEnvelopeMember and llEnvelope below the root but keeps none of them, so any use of them goes
 * through getRoot().
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class WalletCreateEnvelopeBinding implements ViewBinding {

    public final FrameLayout rootView;

    public WalletCreateEnvelopeBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WalletCreateEnvelopeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WalletCreateEnvelopeBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the new root; parent only supplies layout params, and
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.wallet_create_envelope, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WalletCreateEnvelopeBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the missing view's ID, skipping the
        // return.
        missingId:
        {
            id = R.id.bCreate;
            ButtonComponentViewImpl bCreate = ViewBindings.findChildViewById(rootView, id);
            if (bCreate == null) {
                break missingId;
            }

            id = R.id.bEnvelopeMember;
            MaterialButton bEnvelopeMember = ViewBindings.findChildViewById(rootView, id);
            if (bEnvelopeMember == null) {
                break missingId;
            }

            id = R.id.llEnvelope;
            LinearLayout llEnvelope = ViewBindings.findChildViewById(rootView, id);
            if (llEnvelope == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's top view is a FrameLayout.
            return new WalletCreateEnvelopeBinding((FrameLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Without bEnvelopeMember the message ends in id/bEnvelopeMember; if bCreate were also
        // missing, bCreate would be reported instead because it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
