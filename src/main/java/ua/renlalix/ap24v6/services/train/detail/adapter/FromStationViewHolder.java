/*
 * Caches the views of the departure-station row from a generated binding: point icon, divider,
 * three texts and a date label. The context comes from the binding root, and item is filled in
 * later.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24v6.databinding.TrainFromStationBinding;
import ua.renlalix.ap24v6.services.train.detail.adapter.models.StationPointItem;

public final class FromStationViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final AppCompatImageView icon;
    public final View divider;
    public final TextView stationName;
    public final TextView time;
    public final TextView platform;
    public final TextView dateLabel;
    public StationPointItem item;

    public static final int VIEW_TYPE = 0;

    public FromStationViewHolder(TrainFromStationBinding binding) {
        super(binding.getRoot());

        context = binding.getRoot().getContext();
        icon = binding.ivPoint;
        divider = binding.vDivider;
        // Field names differ from the binding names: stationName holds tvDateDeparture, time holds
        // tvTimeDeparture, platform holds tvPassengerStationFrom and dateLabel holds tvTripTime.
        stationName = binding.tvDateDeparture;
        time = binding.tvTimeDeparture;
        platform = binding.tvPassengerStationFrom;
        dateLabel = binding.tvTripTime;
    }
}
