/*
 * Binds include_create_virtual_card_card, a FrameLayout root holding a card view, a container,
 * three images and several layouts and texts for card name, number, currency and expiry. bind
 * requires ten descendants to exist with the expected types. If one is missing, it throws and
 * names the first missing id. None of these views are kept, so callers reach them through
 * getRoot(), and inflate builds the layout and runs it through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class IncludeCreateVirtualCardCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public IncludeCreateVirtualCardCardBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static IncludeCreateVirtualCardCardBinding bind(@NonNull View view) {
        // Each id is set just before its lookup, so the thrown name is the first failing view and
        // no later view is looked up. For example, if cardView and cardViewChildContainer exist
        // but imgCard does not, the message names imgCard and the remaining seven checks never
        // run.
        int id = R.id.cardView;
        // The casts make type part of the check. A view found under cardView that is not a
        // CardView raises ClassCastException rather than the missing-view message.
        if (((CardView) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.cardViewChildContainer;
            if (((RelativeLayout) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.imgCard;
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.ivGooglePay;
                    if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.ivPaymentSystem;
                        if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                            id = R.id.rlCardName;
                            if (((RelativeLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                id = R.id.tvCardName;
                                if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                    id = R.id.tvCardNumber;
                                    if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                        id = R.id.tvCurrency;
                                        if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                            id = R.id.tvExpireDate;
                                            if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                                // The root is cast to FrameLayout only after all ten
                                                // checks pass.
                                                return new IncludeCreateVirtualCardCardBinding((FrameLayout) view);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeCreateVirtualCardCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCreateVirtualCardCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_create_virtual_card_card, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
