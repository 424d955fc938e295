package ua.renlalix.ap24.beta.apcore.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ua.renlalix.ap24.beta.apcore.adapter.BaseListAdapter;

/** A spinner's adapter: its rows, drop-down ones too, are made from one layout and a SpinnerHolder. */
public abstract class SimpleSpinnerAdapter<T> extends BaseListAdapter<T> {

    /** The views of one spinner row. */
    public abstract static class SpinnerHolder extends BaseHolder {
    }

    public SimpleSpinnerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public abstract SpinnerHolder createHolder();

    public abstract void fillHolder(SpinnerHolder holder, T item, int position);

    @Override
    public void fillHolder(BaseHolder holder, T item, int position) {
        fillHolder((SpinnerHolder) holder, item, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
