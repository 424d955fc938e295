/*
 * Turns a tap on a car-number row into a callback of its CarListAdapter: the holder's current
 * adapter position picks the car from getCars, and kind decides whether getOnDelete or getOnSelect
 * receives it.
 */
package ua.renlalix.ap24v6.services.parking.main.ui;

import android.view.View;

public final class ParkingItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CarNumberViewHolder holder;
    public final CarListAdapter adapter;

    public ParkingItemClickListener(CarListAdapter carListAdapter, CarNumberViewHolder carNumberViewHolder, int i) {
        this.kind = i;
        this.adapter = carListAdapter;
        this.holder = carNumberViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // kind 0: delete icon, otherwise the whole row
        if (this.holder.getAdapterPosition() == -1) {
            return;
        }
        switch (this.kind) {
            case 0:
                {
                    CarListAdapter carListAdapter = this.adapter;
                    carListAdapter.getOnDelete().invoke(carListAdapter.getCars().get(this.holder.getAdapterPosition()));
                    return;
                }
            default:
                {
                    CarListAdapter carListAdapter = this.adapter;
                    carListAdapter.getOnSelect().invoke(carListAdapter.getCars().get(this.holder.getAdapterPosition()));
                    return;
                }
        }
    }
}
