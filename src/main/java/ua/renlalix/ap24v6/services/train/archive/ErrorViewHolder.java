/*
 * Holds one error row of the ticket archive list. It captures the view-binding's retry button,
 * progress bar, icon, title, subtitle and button/progress container, plus the row's Context and a
 * click listener, all fixed at construction. Code that binds or handles the row reads these public
 * fields directly.
 */
package ua.renlalix.ap24v6.services.train.archive;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveErrorAdapterRowBinding;

public final class ErrorViewHolder extends RecyclerView.ViewHolder {
    public static final int stable;
    public final ButtonComponentViewImpl button;
    public final Context context;
    public final AppCompatTextView titleView;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final ImageView icon;
    public final RelativeLayout rootLayout;
    public final ItemClickListener listener;

    static {
        stable = 0;
    }

    /**
     * The binding must already be inflated, because every field is read from it here and the row's
     * root view becomes the holder's itemView.
     */
    public ErrorViewHolder(final TrainTicketsArchiveErrorAdapterRowBinding binding, final ItemClickListener listener) {
        super(binding.getRoot());
        this.listener = listener;
        // The Context is taken from the root view, so it is the one the layout was inflated with.
        this.context = binding.getRoot().getContext();
        this.button = binding.bRetry;
        this.progressBar = binding.pbLoad;
        this.icon = binding.iv;
        this.titleView = binding.tvTitle;
        this.messageView = binding.tvSubtitle;
        this.rootLayout = binding.rlButtonAndProgressContainer;
    }
}
