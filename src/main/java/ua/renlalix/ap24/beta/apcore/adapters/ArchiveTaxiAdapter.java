package ua.renlalix.ap24.beta.apcore.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.modules.taxi.model.TaxiHistoryModel;

/**
 * Rows of the taxi trip archive: the route, the price with its currency, the date and time of the
 * trip, "In progress" for a pending order ("p") and the car.
 */
public class ArchiveTaxiAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<TaxiHistoryModel> trips;

    public ArchiveTaxiAdapter(Context context, List<TaxiHistoryModel> trips) {
        this.inflater = LayoutInflater.from(context);
        this.trips = trips == null ? new ArrayList<TaxiHistoryModel>() : trips;
    }

    @Override
    public int getCount() {
        return trips.size();
    }

    @Override
    public TaxiHistoryModel getItem(int position) {
        return position >= 0 && position < trips.size() ? trips.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.archive_new_listrow, parent, false);
        TaxiHistoryModel trip = trips.get(position);

        TextView description = row.findViewById(R.id.tvDescription);
        TextSumView sum = row.findViewById(R.id.sum);
        TextView date = row.findViewById(R.id.tvDate);
        TextView status = row.findViewById(R.id.tvStatus);
        TextView car = row.findViewById(R.id.tvCardData);

        if (description != null) description.setText(trip.getRoute());
        if (sum != null) {
            sum.setSum(trip.getPriceWithAddCost());
            sum.setCcy(trip.getCcy());
        }
        if (date != null) date.setText(join(trip.getDate(), trip.getTime()));
        if (status != null) {
            boolean pending = "p".equals(trip.getStatus());
            status.setVisibility(pending ? View.VISIBLE : View.GONE);
            if (pending) status.setText(R.string.in_progress);
        }
        if (car != null) car.setText(trip.getAuto());
        return row;
    }

    private static String join(String first, String second) {
        if (first == null || first.isEmpty()) return second == null ? "" : second;
        if (second == null || second.isEmpty()) return first;
        return first + " " + second;
    }
}
