/*
 * RecyclerView holder for one market row. It takes the title, subtitle, clickable layout and
 * divider from a FacePayMarketItemBinding once, so binding a row needs no further view lookups.
 */
package ua.renlalix.ap24v6.services.facepay.markets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24v6.databinding.FacePayMarketItemBinding;

public final class FacePayMarketViewHolder extends RecyclerView.ViewHolder {
    /**
     * The single view type this holder declares.
     */
    public static final int VIEW_TYPE = 0;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout container;
    public final View divider;

    public FacePayMarketViewHolder(FacePayMarketItemBinding b) {
        super(b.getRoot());
        this.titleView = b.nameText;
        this.subtitleView = b.descriptionText;
        this.container = b.clickableLayout;
        this.divider = b.dividerView;
    }
}
