/*
 * Holder built from an ItemMediaBinding, whose root becomes the item view. It keeps the binding so
 * children can be reached, and it keeps the Context it was given.
 */
package ua.renlalix.ap24v6.detail.delegates;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24v6.databinding.ItemMediaBinding;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ItemMediaBinding binding;

    public MediaViewHolder(Context context, ItemMediaBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
    }
}
