/*
 * Keeps the row view and its HourAdapter, and registers on the row a click listener built with the
 * code 19, this holder and that adapter.
 */
package ua.renlalix.ap24v6.services.parking.main.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ParkingPlaceViewHolder extends RecyclerView.ViewHolder {

    public final HourAdapter adapter;

    public ParkingPlaceViewHolder(HourAdapter hourAdapter, View view) {
        super(view);
        this.adapter = hourAdapter;
        this.itemView = view;
        view.setOnClickListener(new com.amplifyframework.devmenu.b(19, this, hourAdapter));
    }

    public final View itemView;
}
