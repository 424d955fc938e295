/*
 * A RecyclerView holder whose item view is the given DetailUsualView itself, kept in a typed field
 * for binding.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailFieldViewHolder extends RecyclerView.ViewHolder {
    public final DetailUsualView delegate;

    public DetailFieldViewHolder(DetailUsualView delegate) {
        super(delegate);
        this.delegate = delegate;
    }
}
