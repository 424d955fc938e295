// Stands in for a renamed list-item delegate base (com.hannesdorfmann.adapterdelegates4.a): an AbsListItemAdapterDelegate
// that keeps a LayoutInflater of the given context; a = isForViewType, c = onCreateViewHolder, b = onBindViewHolder.
package com.hannesdorfmann.adapterdelegates4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class a<I extends T, T, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<I, T, VH> {
    private final LayoutInflater inflater;

    public a(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract boolean a(T item, List<T> items);

    protected abstract VH c(LayoutInflater inflater, ViewGroup parent);

    protected abstract void b(I item, VH holder, List<Object> payloads);

    @Override
    protected boolean isForViewType(T item, List<T> items, int position) {
        return a(item, items);
    }

    @Override
    protected VH onCreateViewHolder(ViewGroup parent) {
        return c(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(I item, VH holder, List<Object> payloads) {
        b(item, holder, payloads);
    }
}
