/*
 * Holder that adds nothing beyond its view. All three view-type constants equal 0, so they do not
 * tell row kinds apart by value.
 */
package ua.renlalix.ap24v6.detail.delegates;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_FOOTER = 0;
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM;

    static {
        VIEW_TYPE_ITEM = 0;
    }

    public EmptyViewHolder(View view) {
        super(view);
    }
}
