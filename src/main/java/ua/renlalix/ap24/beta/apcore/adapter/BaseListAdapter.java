package ua.renlalix.ap24.beta.apcore.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import ua.renlalix.ap24.beta.apcore.adapters.ListAdapter;

/** The older name of {@link ListAdapter}: rows are held by a BaseHolder and filled by fillHolder. */
public abstract class BaseListAdapter<T> extends ListAdapter<T> {

    public abstract static class BaseHolder extends ListAdapter.ViewHolder {
        public abstract void fillHolder(View root);

        @Override
        public void initViews(View v) {
            fillHolder(v);
        }
    }

    public BaseListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public abstract BaseHolder createHolder();

    public abstract void fillHolder(BaseHolder holder, T item, int position);

    public void setData(List<T> data) {
        setItems(data);
    }

    @Override
    public ViewHolder createViewHolder() {
        return createHolder();
    }

    @Override
    public void bindView(ViewHolder holder, T item, int position) {
        fillHolder((BaseHolder) holder, item, position);
    }
}
