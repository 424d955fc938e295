/*
 * Binds the wallet_view_empty_card layout: a CardView root with an icon, a title and a body text.
 * inflate creates the layout and calls bind. bind casts the root first, then requires imgIcon,
 * tvText and tvTitle in that order, and throws NullPointerException naming the first missing ID.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class WalletViewEmptyCardBinding implements ViewBinding {
    public final ImageView imgIcon;
    public final CardView rootCardView;
    public final TextView tvText;
    public final TextView tvTitle;

    /**
     * textView becomes tvText and textView2 becomes tvTitle. Both are TextView, so swapping the
     * arguments would compile but exchange the title and the text.
     */
    public WalletViewEmptyCardBinding(CardView cardView, ImageView imageView, TextView textView, TextView textView2) {
        this.rootCardView = cardView;
        this.imgIcon = imageView;
        this.tvText = textView;
        this.tvTitle = textView2;
    }

    public static WalletViewEmptyCardBinding bind(View view) {
        // Unlike the other bindings, the root is cast before any lookup, so a root that is not a
        // CardView throws ClassCastException even if the children are missing.
        CardView cardView = (CardView) view;
        int i = R.id.imgIcon;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.imgIcon);
        if (imageView != null) {
            // tvText's ID comes from dynamic.components.R, while imgIcon and tvTitle use this
            // app's R.
            i = dynamic.components.R.id.tvText;
            TextView textView = ViewBindings.findChildViewById(view, dynamic.components.R.id.tvText);
            if (textView != null) {
                i = R.id.tvTitle;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (textView2 != null) {
                    // cardView is the already-cast root from the start of bind.
                    return new WalletViewEmptyCardBinding(cardView, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WalletViewEmptyCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup only when attachToParent is true, and viewGroup must then be non-null.
     */
    public static WalletViewEmptyCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // bind follows the optional addView, so a missing child is reported after the card has
        // been attached.
        View inflate = layoutInflater.inflate(R.layout.wallet_view_empty_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CardView getRoot() {
        return this.rootCardView;
    }
}
