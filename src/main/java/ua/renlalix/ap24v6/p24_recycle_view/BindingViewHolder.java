/*
 * RecyclerView holder whose item view is the binding's root, keeping the binding so bind code can
 * update views through it.
 */
package ua.renlalix.ap24v6.p24_recycle_view;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }
}
