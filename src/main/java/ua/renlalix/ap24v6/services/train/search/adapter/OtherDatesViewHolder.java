/*
 * Handles taps on the next-date and previous-date links of an other-dates row in the train search
 * list. Both branches run the same steps in order. First they untick the fragment's check-all box
 * if a binding exists. Then they emit CheckState.EMPTY to the fragment's item state. Last, they
 * ask the view model to search the adjacent date. The listener must be a
 * TrainTicketsSearchFragment, because a handled click casts it to that type.
 */
package ua.renlalix.ap24v6.services.train.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.databinding.TrainSearchOtherDatesItemBinding;
import ua.renlalix.ap24v6.databinding.TrainTicketsSearchFragmentBinding;
import ua.renlalix.ap24v6.services.train.models.OtherDatesSearchItem;
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment;

public final class OtherDatesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int $stable = 0;
    public OtherDatesSearchItem searchData;
    public final SearchAdapterListener listener;
    public final TextView nextDateText;
    public final TextView previousDateText;

    /**
     * The constructor only stores the listener and the two date views. onClick runs only once this
     * holder is set as some view's click listener.
     */
    public OtherDatesViewHolder(TrainSearchOtherDatesItemBinding binding, SearchAdapterListener listener) {
        super(binding.getRoot());
        this.listener = listener;
        this.nextDateText = binding.nextDateText;
        this.previousDateText = binding.previousDateText;
    }

    @Override
    public final void onClick(View v) {
        // A null view has no id to match, so the click is ignored.
        if (v == null) {
            return;
        }
        int id = v.getId();
        SearchAdapterListener searchAdapterListener = this.listener;
        // Next-date link: clears the selection before the view model loads results for the
        // following date.
        if (id == R.id.tvNextDate) {
            TrainTicketsSearchFragment fragment = (TrainTicketsSearchFragment) searchAdapterListener;
            TrainTicketsSearchFragmentBinding binding = fragment.getBinding();
            // With no binding only the checkbox reset is skipped, and the state emit and the
            // search still run.
            if (binding != null) {
                binding.cbCheckAll.setChecked(false);
            }
            fragment.getItemsState().tryEmit(CheckState.EMPTY);
            fragment.getViewModel().onSearchNextDateClick();
            return;
        }
        // Any id other than the two date links is ignored.
        if (id != R.id.tvPreviousDate) {
            return;
        }
        // Previous-date link: the same reset sequence, followed by a search for the earlier date.
        TrainTicketsSearchFragment fragment = (TrainTicketsSearchFragment) searchAdapterListener;
        TrainTicketsSearchFragmentBinding binding = fragment.getBinding();
        if (binding != null) {
            binding.cbCheckAll.setChecked(false);
        }
        fragment.getItemsState().tryEmit(CheckState.EMPTY);
        fragment.getViewModel().onSearchPreviousDateClick();
    }
}
