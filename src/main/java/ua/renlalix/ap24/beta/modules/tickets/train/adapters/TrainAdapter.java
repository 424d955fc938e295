/*
 * Shows a RecyclerView list of the trains in one trip response, with one row per train.
 * setTripResponse stores the response and refreshes the list, getItemCount reports how many trains
 * it holds, and onBindViewHolder fills each row. Station names come from matching the train's
 * station ids against the response's shared station list. Dates are reformatted from yyyy-MM-dd to
 * dd.MM.yyyy, and one child view per car type is inflated into the row. Tapping a car type passes
 * the train and that car type's id to the listener set through setOnItemClickListener, if one is
 * set.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TripsInfo;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TripsInfo.StationsBean;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TripsInfo.TrainsBean;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TripsInfo.TrainsBean.CarTypesBean;

public class TrainAdapter extends RecyclerView.Adapter<TrainAdapter.Holder> {
    /**
     * Null until setTripResponse is called; while it is null getItemCount returns zero, so
     * onBindViewHolder never reads it in that state.
     */
    private TripsInfo tripResponse;
    /**
     * Parses only the first ten characters of a passenger date; outputFormat then writes the same
     * day as dd.MM.yyyy.
     */
    private DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy");
    private final LayoutInflater inflater;
    /**
     * Used for the seat, hour and minute label strings.
     */
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; until then, taps on a car type do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;

    public TrainAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return tripResponse == null ? 0 : tripResponse.getTrains().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Takes the train at the same index as the adapter position; getItemCount keeps the
        // position inside the trains list.
        final TrainsBean train = tripResponse.getTrains().get(position);

        holder.name.setText(train.getNumber());

        TrainsBean.PromotionalInfoBean promotionalInfo = train.getPromotionalInfo();

        // The promo is hidden with GONE when absent, so a recycled row does not keep the promo
        // text of an earlier train.
        if (promotionalInfo != null) {
            holder.trainPromo.setText(promotionalInfo.getComment());
            holder.trainPromo.setVisibility(View.VISIBLE);
        } else {
            holder.trainPromo.setVisibility(View.GONE);
        }

        // Builds "Departure-Arrival". If no station matches the departure id, the text starts
        // empty and becomes "-Arrival". If no station matches the arrival id, only the departure
        // name remains.
        String tripText = "";
        List<StationsBean> stations = tripResponse.getStations();

        // Linear scan over the shared station list; the first station with a matching id wins.
        for (StationsBean station : stations) {
            if (station.getId() == train.getDepartureStationId()) {
                tripText = station.getName();
                break;
            }
        }
        for (StationsBean station : stations) {
            if (station.getId() == train.getArrivalStationId()) {
                tripText += "-" + station.getName();
                break;
            }
        }


        holder.trip.setText(tripText);


        // пассажирские станции
        for (StationsBean station : stations) {
            // If no station matches, the TextView is not written and keeps whatever text it last
            // showed.
            if (station.getId() == train.getPassengerDepartureStationId()) {
                holder.passengerStationDeparture.setText(station.getName());
                break;
            }
        }
        for (StationsBean station : stations) {
            if (station.getId() == train.getPassengerArrivalStationId()) {
                holder.passengerStationArrival.setText(station.getName());
                break;
            }
        }

        // отображение даты прибытия/отправления
        String arrivalDate = train.getPassengerArrivalDate().substring(0,10).trim();
        // The first ten characters are the date part and the rest, trimmed, is the clock part. The
        // string must be at least ten characters long, or substring throws
        // StringIndexOutOfBoundsException.
        String arrivalClock = train.getPassengerArrivalDate().substring(10).trim();
        // If parsing fails, the date view keeps its previous text. The clock text is still set,
        // because that call is outside the try block.
        try {
            Date date = inputFormat.parse(arrivalDate);
            holder.arrivalTime.setText(outputFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.timeArrive.setText(arrivalClock);

        String departureDate = train.getPassengerDepartureDate().substring(0,10).trim();
        String departureClock = train.getPassengerDepartureDate().substring(10).trim();
        try {
            Date date = inputFormat.parse(departureDate);
            holder.departureTime.setText(outputFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.timeDeparture.setText(departureClock);


        // Holders are recycled, so the old car type views are removed before new ones are added;
        // without this, rows would pile up car types from earlier trains.
        holder.carTypeLayout.removeAllViews();
        for (CarTypesBean carType : train.getCarTypes()) {
            // Inflated with attachToRoot false so the parent's layout params apply; the view is
            // added to carTypeLayout at the end of the loop.
            View carTypeView = inflater.inflate(R.layout.tickets_train_fragment_2_adapter_row_type_of_car, holder.carTypeLayout, false);

            TextView seatsView = (TextView) carTypeView.findViewById(R.id.quantity);
            final TextView typeOfPlace = (TextView) carTypeView.findViewById(R.id.tvTypePlace);
            View placeLayout = carTypeView.findViewById(R.id.llTypeOfPlace);

            // For example, 12 free seats gives "12 " followed by the seats string.
            seatsView.setText(String.format("%s %s", String.valueOf(carType.getFreeSeats())
                    , context.getResources().getString(R.string.seats)));
            String name = carType.getName();
            // Makes the first letter upper case and the rest lower case, so "COUPE" becomes
            // "Coupe", and the result is wrapped in quotes. An empty name makes substring(0, 1)
            // throw.
            String upperString = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
            typeOfPlace.setText("\"" + upperString + "\"");
            // The click handler reads this id back from the tag as the classCarId argument.
            typeOfPlace.setTag(carType.getId());

            placeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked when the click happens, so a listener set after
                    // binding still receives clicks.
                    if (onItemClickListener != null) {
                        Integer tag = (Integer) typeOfPlace.getTag();
                        onItemClickListener.onItemClickListener(train, tag);
                    }
                }
            });

            // Travel time is in minutes: 135 gives 2 hours and 15 minutes, and the minutes are
            // padded to two digits, so 5 shows as "05". The same value is written once per car
            // type, so a train with no car types leaves this view unchanged.
            int hours = train.getTravelTime() / 60;
            int minutes = train.getTravelTime() % 60;
            String travelTime = String.format("%d%s %02d%s", hours, context.getString(R.string.hours), minutes, context.getString(R.string.minutes));
            holder.travelTime.setText(travelTime);

            holder.carTypeLayout.addView(carTypeView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.tickets_train_fragment_2_adapter_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * classCarId is the id of the car type that was tapped, taken from its tag.
         */
        void onItemClickListener(TrainsBean train, int classCarId);
    }

    public void setTripResponse(TripsInfo tripResponse) {
        // notifyDataSetChanged rebinds the whole list, since a new response can change every row.
        this.tripResponse = tripResponse;
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view once at creation, so binding does not repeat findViewById calls.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView name;
        public TextView trip;
        TextView travelTime;
        TextView trainPromo;
        LinearLayout carTypeLayout;

        TextView departureTime;     // дата отправления
        TextView arrivalTime;       // дата прибытия
        TextView timeDeparture;     // время отправления
        TextView timeArrive;         // время прибытия

        TextView passengerStationDeparture;
        TextView passengerStationArrival;

        public Holder(View view) {
            super(view);
            passengerStationDeparture = (TextView) view.findViewById(R.id.departurePassStation);
            passengerStationArrival = (TextView) view.findViewById(R.id.arrivalPassStation);

            name = ((TextView) view.findViewById(R.id.tickets_step3_name));
            trainPromo = (TextView) view.findViewById(R.id.trainPromo);
            trip = ((TextView) view.findViewById(R.id.tickets_step3_trip));

            departureTime = (TextView) view.findViewById(R.id.tvDateDeparture);
            arrivalTime = (TextView) view.findViewById(R.id.tvDateArrival);
            timeDeparture = (TextView) view.findViewById(R.id.tvTimeDeparture);
            timeArrive = (TextView) view.findViewById(R.id.tvTimeArrival);

            carTypeLayout = ((LinearLayout) view.findViewById(R.id.carTypeLayout));
            travelTime = ((TextView) view.findViewById(R.id.travelTime));
        }
    }
}
