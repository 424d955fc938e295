/*
 * Holds the views of one train card, looked up once when the holder is created, so TrainAdapter
 * can fill them on each bind without searching the layout again. It also keeps a reference to the
 * adapter that created it.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.renlalix.ap24.R;

class TrainHolder extends RecyclerView.ViewHolder {

    final TrainAdapter  trainAdapter;
    public TextView name;
    public TextView placesCount;
    public TextView from;
    public TextView fromTime;
    public TextView to;
    public TextView toTime;
    public TextView timeDeparture;
    public TextView timeArrive;
    public TextView tvInfo;

    /**
     * Container that TrainAdapter clears and refills with one inflated row per car type on every
     * bind.
     */
    public LinearLayout carTypeLayout;

    /**
     * Each id must exist in the inflated card layout; findViewById returns null for one that is
     * absent, leaving that field null.
     */
    public TrainHolder(TrainAdapter adapter, View convertView) {
        super(convertView);
        trainAdapter = adapter;
        name = (TextView) convertView.findViewById(R.id.tickets_step3_name);
        tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
        placesCount = (TextView) convertView.findViewById(R.id.tickets_step3_places_count);
        from = (TextView) convertView.findViewById(R.id.tickets_step3_from);
        fromTime = (TextView) convertView.findViewById(R.id.tickets_step3_from_time);
        to = (TextView) convertView.findViewById(R.id.tickets_step3_to);
        toTime = (TextView) convertView.findViewById(R.id.tickets_step3_to_time);
        timeDeparture = (TextView) convertView.findViewById(R.id.timeDepartureId);
        timeArrive = (TextView) convertView.findViewById(R.id.timeArrivalId);
        carTypeLayout = (LinearLayout) convertView.findViewById(R.id.carTypeLayout);
    }
}
