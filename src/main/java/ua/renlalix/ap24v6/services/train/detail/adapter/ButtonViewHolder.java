/*
 * Holds one MaterialButton row for a WagonItem, looked up once from the inflated view when the
 * holder is built.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.detail.adapter.models.WagonItem;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final MaterialButton button;
    /**
     * Not assigned by the constructor, so it stays null until set.
     */
    public WagonItem item;

    public static final int VIEW_TYPE = 0;

    public ButtonViewHolder(View view) {
        super(view);
        context = view.getContext();
        button = (MaterialButton) view.findViewById(R.id.button);
    }
}
