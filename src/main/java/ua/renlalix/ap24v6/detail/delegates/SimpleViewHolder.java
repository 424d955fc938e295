/*
 * Minimal holder that only hands its view to RecyclerView.ViewHolder.
 */
package ua.renlalix.ap24v6.detail.delegates;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
