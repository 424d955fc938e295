/*
 * Holder whose item view is a KeyValueView, kept typed so binding code needs no cast.
 */
package ua.renlalix.ap24v6.detail.delegates;

import androidx.recyclerview.widget.RecyclerView;

public final class KeyValueViewHolder extends RecyclerView.ViewHolder {
    public final KeyValueView keyValueView;

    public KeyValueViewHolder(KeyValueView keyValueView) {
        super(keyValueView);
        this.keyValueView = keyValueView;
    }
}
