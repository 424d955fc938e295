/*
 * Holds the button view and action listener for one list row that shows a TypeItem, so binding
 * code can reuse the button without looking it up again.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TypeItem;

public final class ActionButtonViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final MaterialButton button;
    public final TrainDetailActionListener listener;
    /**
     * Not assigned by the constructor, so it stays null until set.
     */
    public TypeItem item;

    public static final int VIEW_TYPE = 0;

    public ActionButtonViewHolder(View view, TrainDetailActionListener listener) {
        super(view);
        this.listener = listener;
        context = view.getContext();
        button = (MaterialButton) view.findViewById(R.id.button);
    }
}
