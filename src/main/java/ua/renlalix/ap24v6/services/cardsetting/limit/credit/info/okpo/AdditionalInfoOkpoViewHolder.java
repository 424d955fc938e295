/*
 * Holds the generated view binding for one additional-info row, so the adapter can reach the row's
 * views directly. The binding's root view becomes the holder's item view.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24v6.databinding.AdditionalInfoOkpoItemBinding;

public final class AdditionalInfoOkpoViewHolder extends RecyclerView.ViewHolder {
    public final AdditionalInfoOkpoItemBinding binding;

    public AdditionalInfoOkpoViewHolder(AdditionalInfoOkpoItemBinding additionalInfoOkpoItemBinding) {
        super(additionalInfoOkpoItemBinding.getRoot());
        this.binding = additionalInfoOkpoItemBinding;
    }

}
