/*
 * Binds the item_buy_train_ticket_info layout, whose RelativeLayout root must contain a delete
 * icon, a price container, and price and seat text views. bind checks these in a fixed order and
 * fails on the first one that is absent. The inflate overloads inflate the layout and hand it to
 * bind, and the resulting object keeps only the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ItemBuyTrainTicketInfoBinding implements ViewBinding {
    
    public final RelativeLayout rootView;
    
    public ItemBuyTrainTicketInfoBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }
    
    @NonNull
    public static ItemBuyTrainTicketInfoBinding bind(@NonNull View rootView) {
        // Each nested check runs only when the previous view was found, so at most four lookups
        // happen. When control reaches the throw, id holds the lookup that failed.
        int id = R.id.ivDelete;
        ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
        if (ivDelete != null) {
            id = R.id.rlPrice;
            RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlPrice != null) {
                id = R.id.tvPrice;
                TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
                if (tvPrice != null) {
                    id = R.id.tvSeat;
                    TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
                    if (tvSeat != null) {
                        // The four children are found and then dropped, and only the root is kept.
                        // If the root is not a RelativeLayout, this cast throws
                        // ClassCastException.
                        return new ItemBuyTrainTicketInfoBinding((RelativeLayout) rootView);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @NonNull
    public static ItemBuyTrainTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemBuyTrainTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_buy_train_ticket_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
