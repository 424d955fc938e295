/*
 * Inflates or wraps the wallet_card_item layout and checks that four children exist, keeping only
 * the root FrameLayout. inflate builds the tree without attaching it, adds it to parent on request
 * and hands the root to bind. bind checks the children in a fixed order and throws, naming the
 * first absent id.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.ui.CardItemView;

/**
 * A view binding class for the view {@code wallet_card_item.xml}.
 */
public final class WalletCardItemBinding implements ViewBinding {
    public final FrameLayout rootView;

    public WalletCardItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below leaves attaching to the caller's choice;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.wallet_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletCardItemBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break is the only path to the throw; on success the method returns
        // from inside it.
        missingId: {
            id = R.id.cardItemView;
            CardItemView cardItemView = ViewBindings.findChildViewById(rootView, R.id.cardItemView);
            if (cardItemView == null) {
                break missingId;
            }

            id = R.id.flGroupArea;
            FrameLayout flGroupArea = ViewBindings.findChildViewById(rootView, R.id.flGroupArea);
            if (flGroupArea == null) {
                break missingId;
            }

            id = R.id.groupShadow;
            View groupShadow = ViewBindings.findChildViewById(rootView, R.id.groupShadow);
            if (groupShadow == null) {
                break missingId;
            }

            id = R.id.tvGroupSize;
            TextView tvGroupSize = ViewBindings.findChildViewById(rootView, R.id.tvGroupSize);
            if (tvGroupSize == null) {
                break missingId;
            }

            // cardItemView, flGroupArea, groupShadow and tvGroupSize are checked for presence
            // only; the constructor receives just the root, cast to FrameLayout.
            return new WalletCardItemBinding((FrameLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
