/*
 * Plain RecyclerView holder around the given view, with no fields or binding.
 */
package ua.renlalix.ap24v6.wallet.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WalletEmptyViewHolder extends RecyclerView.ViewHolder {
    public WalletEmptyViewHolder(View view) {
        super(view);
    }
}
