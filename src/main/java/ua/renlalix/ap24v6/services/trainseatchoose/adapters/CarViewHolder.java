/*
 * Recycler view holder for one train car row. It keeps the tap listener given by the adapter and
 * looks up its CarView once, at construction.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.trainseatchoose.views.CarView;

public final class CarViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final TrainCarAdapterListener listener;
    public final CarView carView;

    static {
        // The view type is 0.
        VIEW_TYPE = 0;
    }

    public CarViewHolder(View view, TrainCarAdapterListener trainCarAdapterListener) {
        super(view);
        this.listener = trainCarAdapterListener;
        // The layout must contain R.id.carView, and that view must be a CarView, or the cast
        // throws.
        this.carView = (CarView) view.findViewById(R.id.carView);
    }
}
