/*
 * A RecyclerView holder whose item view is the given DetailFromPhoneView itself, kept in a typed
 * field so binding code can reach it.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailDelegateViewHolder extends RecyclerView.ViewHolder {
    public final DetailFromPhoneView delegate;

    public DetailDelegateViewHolder(DetailFromPhoneView delegate) {
        super(delegate);
        this.delegate = delegate;
    }
}
