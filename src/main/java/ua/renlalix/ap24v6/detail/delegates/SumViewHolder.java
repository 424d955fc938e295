/*
 * Holder whose item view is a SumView, kept in a typed field to avoid casts.
 */
package ua.renlalix.ap24v6.detail.delegates;

import androidx.recyclerview.widget.RecyclerView;

public final class SumViewHolder extends RecyclerView.ViewHolder {
    public final SumView sumView;

    public SumViewHolder(SumView sumView) {
        super(sumView);
        this.sumView = sumView;
    }
}
