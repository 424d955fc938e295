/*
 * Holder that wraps any item view and also exposes it through its own public field.
 */
package ua.renlalix.ap24v6.detail.delegates;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public ContainerViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
