/*
 * Wraps the inflated wallet_envelope_group_item layout, whose root is a LinearLayout, and keeps
 * typed references to a MaterialButton, a TextView and a RecyclerView inside it. inflate creates
 * the tree and optionally attaches it. bind verifies five IDs and then calls the constructor,
 * which only stores references. flContent and tvInfo are required by bind but get no field.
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
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class WalletEnvelopeGroupItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Filled from the view with ID bEnvelopes; the field name and the layout ID differ, so a
     * search for one name will not find the other.
     */
    public final MaterialButton envelopesButton;

    public final TextView createEnvelope;

    public final RecyclerView recyclerView;

    /**
     * Stores the references without checks; bind passes the bEnvelopes view in as envelopesButton.
     */
    public WalletEnvelopeGroupItemBinding(LinearLayout rootView,
                                          MaterialButton envelopesButton,
                                          TextView createEnvelope,
                                          RecyclerView recyclerView) {
        this.rootView = rootView;
        this.envelopesButton = envelopesButton;
        this.createEnvelope = createEnvelope;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WalletEnvelopeGroupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WalletEnvelopeGroupItemBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the new root; attaching, when asked for, happens through
        // addView.
        View root = inflater.inflate(R.layout.wallet_envelope_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks bEnvelopes, createEnvelope, flContent, recyclerView and tvInfo in that order; the
     * first null ends the block with id naming that view.
     */
    public static WalletEnvelopeGroupItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bEnvelopes;
            MaterialButton bEnvelopes = ViewBindings.findChildViewById(rootView, id);
            if (bEnvelopes == null) {
                break missingId;
            }

            id = R.id.createEnvelope;
            TextView createEnvelope = ViewBindings.findChildViewById(rootView, id);
            if (createEnvelope == null) {
                break missingId;
            }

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

            // The cast requires the layout's top view to be a LinearLayout, matching the rootView
            // field type.
            return new WalletEnvelopeGroupItemBinding((LinearLayout) rootView, bEnvelopes,
                    createEnvelope, recyclerView);
        }
        // Reached only via break; turns the stored ID into a resource name such as one ending in
        // id/flContent for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
