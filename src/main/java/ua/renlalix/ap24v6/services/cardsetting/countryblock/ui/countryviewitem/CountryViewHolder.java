/*
 * Holds the view binding of one country row in a RecyclerView list, and links a click on the row's
 * content view back to the adapter that created the holder.
 */
package ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24v6.databinding.ViewItemCountryBinding;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final ViewItemCountryBinding binding;

    public CountryViewHolder(CountryAdapter countryAdapter, ViewItemCountryBinding viewItemCountryBinding) {
        super(viewItemCountryBinding.getRoot());
        this.binding = viewItemCountryBinding;
        // The listener is set once, in the constructor, on the content view rather than the root
        // view, and gets both the adapter and this holder.
        viewItemCountryBinding.content.setOnClickListener(new com.amplifyframework.devmenu.b(8, countryAdapter, this));
    }
}
