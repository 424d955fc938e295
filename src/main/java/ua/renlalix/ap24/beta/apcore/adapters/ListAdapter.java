package ua.renlalix.ap24.beta.apcore.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list view adapter over items of T: each row is inflated from one layout, its views are found
 * once by the holder that createViewHolder gives, and bindView fills them for an item.
 */
public abstract class ListAdapter<T> extends BaseAdapter {

    /** The views of one row, found once in initViews. */
    public abstract static class ViewHolder {
        public abstract void initViews(View v);
    }

    private final Context context;
    private final int layoutId;
    private List<T> items = new ArrayList<>();

    public ListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract ViewHolder createViewHolder();

    public abstract void bindView(ViewHolder holder, T item, int position);

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = createViewHolder();
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position), position);
        return convertView;
    }
}
