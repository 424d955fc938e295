/*
 * A RecyclerView holder whose item view is the given DetailFromCardView itself, kept in a typed
 * field for binding.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailItemViewHolder extends RecyclerView.ViewHolder {
    public final DetailFromCardView delegate;

    public DetailItemViewHolder(DetailFromCardView delegate) {
        super(delegate);
        this.delegate = delegate;
    }
}
