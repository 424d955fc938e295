/*
 * RecyclerView row holder whose item view is a ParkingAbonementView, kept in a typed field so
 * binding code needs no cast of itemView.
 */
package ua.renlalix.ap24v6.services.parking.archive;

import androidx.recyclerview.widget.RecyclerView;

public final class ParkingAbonementViewHolder extends RecyclerView.ViewHolder {

    public final ParkingAbonementView abonementView;

    public ParkingAbonementViewHolder(ParkingAbonementView abonementView) {
        super(abonementView);
        this.abonementView = abonementView;
    }
}
