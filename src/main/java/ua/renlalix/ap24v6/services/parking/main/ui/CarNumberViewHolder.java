/*
 * Holds one car-number row: it looks up the number text and check icon, and wires the delete icon
 * to a kind-0 ParkingItemClickListener and the whole row to a kind-1 one, both bound to this
 * holder and the given adapter.
 */
package ua.renlalix.ap24v6.services.parking.main.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;

public final class CarNumberViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView carNumber;

    public CarNumberViewHolder(CarListAdapter carListAdapter, View view) {
        super(view);
        this.carNumber = (AppCompatTextView) view.findViewById(R.id.tvCarNumber);
        View deleteView = view.findViewById(R.id.ivDelete);
        this.checkIcon = view.findViewById(R.id.ivCheck);
        deleteView.setOnClickListener(new ParkingItemClickListener(carListAdapter, this, 0));
        view.setOnClickListener(new ParkingItemClickListener(carListAdapter, this, 1));
    }

    public final View checkIcon;
}
