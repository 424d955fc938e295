/*
 * Holds one date header row for the archive list. The constructor looks up the tvDate text view
 * once, so later binding can set the date text without searching the layout again.
 */
package ua.renlalix.ap24v6.services.train.archive;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;

public final class DateViewHolder extends RecyclerView.ViewHolder {
    public static final int stable;
    public final TextView dateView;

    static {
        stable = 0;
    }

    public DateViewHolder(View view) {
        super(view);
        view.getContext();
        this.dateView = (TextView) view.findViewById(R.id.tvDate);
    }
}
