/*
 * Holds the views of the search row that offers routes with changes: a button, a progress bar
 * inside a container layout, and two text labels. setItemVisibility sets all five visibilities in
 * a single call, so each call describes the whole row state at once. Its arguments map in order to
 * the container, the button, the loader, the first label and the second label.
 */
package ua.renlalix.ap24v6.services.train.search.adapter;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24v6.databinding.TrainSearchWithChangesButtonItemBinding;
import ua.renlalix.core.utils.ViewExtKt;

public final class WithChangesButtonViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final SearchAdapterListener listener;
    public final MaterialButton changesButton;
    public final ProgressBar loader;
    public final LinearLayout changesContainer;
    public final TextView extraLabelOne;
    public final TextView extraLabelTwo;

    public WithChangesButtonViewHolder(TrainSearchWithChangesButtonItemBinding binding, SearchAdapterListener listener) {
        super(binding.getRoot());
        this.listener = listener;
        this.changesButton = binding.searchWithChangesButton;
        this.loader = binding.searchProgressBar;
        this.changesContainer = binding.searchProgressLayout;
        this.extraLabelOne = binding.noDirectRoutesText;
        this.extraLabelTwo = binding.noRoutesWithChangesText;
    }

    /**
     * Only visibility changes here, each flag going through ViewExtKt.show. Label text and button
     * behaviour are not touched.
     */
    public final void setItemVisibility(boolean changesContainerVisibility, boolean buttonIsVisible, boolean loaderIsVisible, boolean tvOneIsVisible, boolean tvTwoIsVisible) {
        ViewExtKt.show(this.changesContainer, changesContainerVisibility);
        ViewExtKt.show(this.changesButton, buttonIsVisible);
        ViewExtKt.show(this.loader, loaderIsVisible);
        ViewExtKt.show(this.extraLabelOne, tvOneIsVisible);
        ViewExtKt.show(this.extraLabelTwo, tvTwoIsVisible);
    }
}
