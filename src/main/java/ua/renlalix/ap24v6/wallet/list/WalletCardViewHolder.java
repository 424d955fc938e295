/*
 * RecyclerView holder that only wraps the given view and adds no state.
 */
package ua.renlalix.ap24v6.wallet.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WalletCardViewHolder extends RecyclerView.ViewHolder {

    public WalletCardViewHolder(View view) {
        super(view);
    }
}
