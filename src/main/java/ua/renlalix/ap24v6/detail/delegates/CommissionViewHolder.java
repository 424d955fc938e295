/*
 * RecyclerView holder whose item view is the CommissionView itself, kept in a typed field so
 * binding code needs no cast.
 */
package ua.renlalix.ap24v6.detail.delegates;

import androidx.recyclerview.widget.RecyclerView;

public final class CommissionViewHolder extends RecyclerView.ViewHolder {
    public final CommissionView commissionView;

    public CommissionViewHolder(CommissionView commissionView) {
        super(commissionView);
        this.commissionView = commissionView;
    }
}
