/*
 * Holds one payment row's view and fields for its title, date, time and price texts and two
 * layouts. The constructor assigns none of these fields, so they are null until assigned.
 */
package ua.renlalix.ap24v6.services.train.payment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PaymentViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView titleView;
    public TextView dateView;
    public TextView timeView;
    public TextView priceView;
    public LinearLayout detailsContainer;
    public LinearLayout actionsLayout;

    public PaymentViewHolder(View view) {
        super(view);
    }
}
