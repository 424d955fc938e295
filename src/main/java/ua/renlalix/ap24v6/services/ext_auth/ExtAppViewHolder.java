/*
 * RecyclerView holder that only wraps the given item view and keeps no references of its own.
 */
package ua.renlalix.ap24v6.services.ext_auth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ExtAppViewHolder extends RecyclerView.ViewHolder {
    public ExtAppViewHolder(View view) {
        super(view);
    }
}
