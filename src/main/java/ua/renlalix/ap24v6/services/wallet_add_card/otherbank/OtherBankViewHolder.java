/*
 * RecyclerView view holder for a key and value row whose two text views are found lazily through
 * OtherBankTextViewFinder, with code 0 for the key and code 1 for the value.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class OtherBankViewHolder extends RecyclerView.ViewHolder {

    public final Lazy keyView;

    public final View itemView;

    public final Lazy valueView;

    public OtherBankViewHolder(View view) {
        super(view);
        this.itemView = view;
        // Kotlin's lazy defaults to synchronized initialisation, so each findViewById runs at most
        // once per holder.
        this.keyView = LazyKt.lazy(new OtherBankTextViewFinder(this, 0));
        this.valueView = LazyKt.lazy(new OtherBankTextViewFinder(this, 1));
    }
}
