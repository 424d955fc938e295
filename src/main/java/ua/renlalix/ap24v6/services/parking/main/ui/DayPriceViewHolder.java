/*
 * Holds one row of the day and price list, looking up its two text views once in the constructor
 * so binding code can set them without repeated findViewById calls.
 */
package ua.renlalix.ap24v6.services.parking.main.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;

public final class DayPriceViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView day;

    public final AppCompatTextView price;

    public DayPriceViewHolder(View view) {
        super(view);
        this.day = (AppCompatTextView) view.findViewById(R.id.tvDay);
        this.price = (AppCompatTextView) view.findViewById(R.id.tvPrice);
    }
}
