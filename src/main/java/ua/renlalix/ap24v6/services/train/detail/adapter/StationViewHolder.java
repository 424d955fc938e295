/*
 * Caches the station text view and divider for a row showing a TextPointItem, looked up by id from
 * the inflated view.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TextPointItem;

public final class StationViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final TextView stationView;
    public final View divider;
    /**
     * Not assigned by the constructor, so it stays null until set.
     */
    public TextPointItem item;

    public static final int VIEW_TYPE = 0;

    public StationViewHolder(View view) {
        super(view);

        context = view.getContext();
        stationView = (TextView) view.findViewById(R.id.tvStation);
        divider = view.findViewById(R.id.vDivider);
    }
}
