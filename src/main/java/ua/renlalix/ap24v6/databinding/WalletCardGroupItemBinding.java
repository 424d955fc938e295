/*
 * Binds the layout wallet_card_group_item: a LinearLayout root holding an EmptyCardView, a
 * RecyclerView and two TextViews, all kept as fields. bind checks five children in order and
 * throws naming the first absent one. The flContent LinearLayout is among the checked children but
 * is not stored.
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
import ua.renlalix.ap24v6.wallet.list.EmptyCardView;

public final class WalletCardGroupItemBinding implements ViewBinding {
    public final TextView addCard;
    public final TextView cardsName;
    public final EmptyCardView emptyCard;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;

    /**
     * The constructor takes the empty card before the RecyclerView and the two text views, an
     * order that differs from the field declarations; bind passes them in this order, so addCard
     * receives tvAddCard and cardsName receives tvCardsName.
     */
    public WalletCardGroupItemBinding(LinearLayout linearLayout, EmptyCardView emptyCardView, RecyclerView recyclerView2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.emptyCard = emptyCardView;
        this.recyclerView = recyclerView2;
        this.addCard = textView;
        this.cardsName = textView2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static WalletCardGroupItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static WalletCardGroupItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.wallet_card_group_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Order is cvEmptyCard, flContent, recyclerView, tvAddCard, tvCardsName; i is moved to each id
     * before its lookup, so a missing recyclerView after the first two succeed yields a message
     * naming recyclerView. The root cast happens only when the binding is constructed.
     */
    public static WalletCardGroupItemBinding bind(View view) {
        int i = R.id.cvEmptyCard;
        EmptyCardView emptyCardView = ViewBindings.findChildViewById(view, R.id.cvEmptyCard);
        if (emptyCardView != null) {
            i = R.id.flContent;
            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.flContent)) != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView2 != null) {
                    i = R.id.tvAddCard;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.tvAddCard);
                    if (textView != null) {
                        i = R.id.tvCardsName;
                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvCardsName);
                        if (textView2 != null) {
                            return new WalletCardGroupItemBinding((LinearLayout) view, emptyCardView, recyclerView2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
