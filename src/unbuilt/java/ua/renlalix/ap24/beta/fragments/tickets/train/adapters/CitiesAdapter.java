/*
 * Feeds a dropdown with City objects, each row showing the city's name above its description in a
 * two-line layout. The list given to the constructor goes to the superclass and is also kept in
 * mResults. The count, item and view lookups all read mResults directly, so the current contents
 * of that list decide the rows.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.fragments.tickets.common.model.City;

public class CitiesAdapter extends ArrayAdapter<City> {
    private static final int MAX_RESULTS = 10;

    private final Context mContext;

    /**
     * Same list object as the one passed to the superclass; getCount and getItem read it instead
     * of the superclass storage.
     */
    private List<City> mResults;

    public CitiesAdapter(Context context, int textViewResourceId, List<City> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mResults = objects;
    }

    @Override
    public int getCount() {
        return mResults.size();
    }

    @Override
    public City getItem(int position) {
        return mResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a fresh layout is inflated only when no old row is handed in, and
        // both texts are overwritten every time so no stale city shows.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.simple_dropdown_item_2line, parent, false);
        }
        City result = getItem(position);
        ((TextView) convertView.findViewById(R.id.text1)).setText(result.getName());
        ((TextView) convertView.findViewById(R.id.text2)).setText(result.getDescription());
        return convertView;
    }
}
