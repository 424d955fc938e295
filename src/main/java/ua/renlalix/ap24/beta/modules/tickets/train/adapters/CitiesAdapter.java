/*
 * Dropdown adapter that shows City entries as two-line rows, with the title above the subtitle. It
 * counts and reads items from the same list object that it hands to ArrayAdapter, so changes to
 * that list are seen here.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.tickets.common.model.City;

public class CitiesAdapter extends ArrayAdapter<City> {

    private List<City> mResults;
    private final Context mContext;

    private static final int MAX_RESULTS = 10;

    public CitiesAdapter(Context context, int textViewResourceId, List<City> cities) {
        super(context, textViewResourceId, cities);
        mContext = context;
        mResults = cities;
    }

    @Override
    public int getCount() {
        return mResults.size();
    }

    /**
     * An out-of-range position returns null instead of throwing. getView then returns a null view
     * for it.
     */
    @Override
    public City getItem(int position) {
        try {
            return mResults.get(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        // A recycled row is reused, and only a missing one is inflated.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(mContext);
            v = vi.inflate(R.layout.simple_dropdown_item_2line, parent, false);
        }

        if (getItem(position) == null) {
            return null;
        }

        City city = getItem(position);
        ((TextView) v.findViewById(R.id.text1)).setText(city.getTitle());
        ((TextView) v.findViewById(R.id.text2)).setText(city.getSubtitle());

        return v;
    }

}
