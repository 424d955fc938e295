/*
 * Holder for a phone-number row, built from its binding.
 */
package ua.renlalix.ap24v6.detail.delegates;

import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.R;

import ua.renlalix.ap24v6.databinding.ItemPhoneNumberBinding;

public final class PhoneNumberViewHolder extends RecyclerView.ViewHolder {
    public final ItemPhoneNumberBinding binding;

    public PhoneNumberViewHolder(ItemPhoneNumberBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The description label is set once at creation rather than on each bind, because it is
        // the same for every row.
        binding.description.setText(R.string.phone_number);
    }
}
