/*
 * Holds one row view of the car list. At construction it attaches a click listener built from the
 * owning adapter and this holder, so the row never has to be wired up later.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AutoItemViewHolder extends RecyclerView.ViewHolder {
    public final CarListAdapter adapter;
    public final View view;

    public AutoItemViewHolder(CarListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        view.setOnClickListener(new com.amplifyframework.devmenu.b(11, adapter, this));
    }
}
