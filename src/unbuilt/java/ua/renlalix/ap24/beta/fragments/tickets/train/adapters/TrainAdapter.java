/*
 * Shows one card per train from a TripResponse in a RecyclerView, with departure and arrival
 * stations, dates and times, and one row per car type giving its free seat count. setTripResponse
 * swaps the data and refreshes the list; until it is called the list is empty. Tapping a car type
 * row or its type label reports the response, the train, the car type id and the list position to
 * the listener set through setOnItemClickListener.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.CarType;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Station;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Train;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.TripResponse;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;

public class TrainAdapter extends RecyclerView.Adapter<TrainHolder> {

    private final LayoutInflater inflater;
    private Context context;

    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");

    TripResponse tripResponse;
    OnItemClickListener onItemClickListener;

    public TrainAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Hides the text view when the station id did not resolve; otherwise shows the name with a
     * trailing dash, so a station named "Lviv" appears as "Lviv-".
     */
    private void setStationTextView(Station toS, TextView tvStation) {
        if (toS == null) {
            tvStation.setVisibility(View.GONE);
        } else {
            tvStation.setVisibility(View.VISIBLE);
            tvStation.setText(new StringBuffer(toS.getName()).append("-").toString());
        }

    }

    @Override
    public int getItemCount() {
        // Zero while no response has been set, which keeps onBindViewHolder from running against a
        // null tripResponse.
        return tripResponse == null ? 0 : tripResponse.getTrains().size();
    }

    @Override
    public void onBindViewHolder(final TrainHolder holder, final int position) {
        final Train train = tripResponse.getTrains().get(position);

        holder.name.setText(train.getNumber());

        // Stations are looked up in the response by the ids stored on the train, and either lookup
        // may come back null.
        Station toS = tripResponse.getStation(train.getArrivalStationId());
        Station fromS = tripResponse.getStation(train.getDepartureStationId());

        setStationTextView(fromS, holder.from);
        holder.fromTime.setText(DATE_FORMAT.format(train.getPassengerDepartureDateTime()));
        holder.timeDeparture.setText(TIME_FORMAT.format(train.getPassengerDepartureDateTime()));

        setStationTextView(toS, holder.to);
        holder.toTime.setText(DATE_FORMAT.format(train.getPassengerArrivalDateTime()));
        holder.timeArrive.setText(TIME_FORMAT.format(train.getPassengerArrivalDateTime()));

        // Car type ids 13, 14, 15, 1, 2, 3 and 5 map to localized labels; the map is rebuilt on
        // each bind.
        Map<Integer, String> map = new HashMap<>();
        map.put(13, context.getResources().getString(R.string.seat_1_class));
        map.put(14, context.getResources().getString(R.string.seat_2_class));
        map.put(15, context.getResources().getString(R.string.seat_3_class));
        map.put(1, context.getResources().getString(R.string.seat_lux));
        map.put(2, context.getResources().getString(R.string.seat_carriage));
        map.put(3, context.getResources().getString(R.string.seat_platskart));
        map.put(5, context.getResources().getString(R.string.seat_mutal));

        // Holders are reused, so rows added for an earlier train must be cleared first or they
        // would pile up under this one.
        holder.carTypeLayout.removeAllViews();
        for (final CarType ct : train.getCarTypes()) {
            final View view = inflater.inflate(R.layout.row_type_of_car, holder.carTypeLayout, false);
            RobotoMediumTextView tv = (RobotoMediumTextView) view.findViewById(R.id.quantity);
            ButtonNextView typeOfPlace = (ButtonNextView) view.findViewById(R.id.typeOfPlace);
            tv.setText(String.format("%s %s", String.valueOf(ct.getFreeSeats()),
                    context.getResources().getString(R.string.seats)));

            // An id missing from the map, such as 4, falls back to the car type's own name; either
            // way the label is wrapped in double quotes.
            String carType = map.get((int) ct.getId());

            if (carType != null) {
                typeOfPlace.setText("\"" + carType + "\"");
            } else {
                typeOfPlace.setText("\"" + ct.getName() + "\"");
            }

            // Forwards a tap on the label to the row so both run the same handler.
            typeOfPlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.performClick();
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(tripResponse, train, ct.getId(), position);
                    }
                }
            });

            holder.carTypeLayout.addView(view);
        }
        // The promo check is on the whole response, so every card shows the same comment or none.
        if (tripResponse.hasPromo()) {
            holder.tvInfo.setText(tripResponse.getComment());
            holder.tvInfo.setVisibility(View.VISIBLE);
        } else {
            holder.tvInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public TrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainHolder(this, inflater.inflate(R.layout.fragment_train_tickets_2_train, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTripResponse(TripResponse tripResponse) {
        this.tripResponse = tripResponse;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClickListener(TripResponse tripResponse, Train train, long carTypeId, int position);
    }
}
