/*
 * Holder for the open-banking group row. On construction it builds a PassengerServicesAdapter from
 * the delegate's card click and card menu listeners and installs it on the binding's RecyclerView.
 * It also wires the add-card text to a ClickHandler of kind 7 over the same delegate, and keeps
 * the adapter in a public field.
 */
package ua.renlalix.ap24v6.wallet.list;

import androidx.recyclerview.widget.RecyclerView;

import ua.renlalix.ap24v6.databinding.WalletOpenBankingGroupItemBinding;
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesAdapter;
import ua.renlalix.ap24v6.services.transfer.unknown_status.ClickHandler;

public final class WalletOpenBankingGroupViewHolder extends RecyclerView.ViewHolder {

    public final PassengerServicesAdapter adapter;

    public WalletOpenBankingGroupViewHolder(OpenBankingAdapterDelegate openBankingAdapterDelegate, WalletOpenBankingGroupItemBinding walletOpenBankingGroupItemBinding) {
        super(walletOpenBankingGroupItemBinding.getRoot());
        PassengerServicesAdapter passengerServicesAdapter = new PassengerServicesAdapter(openBankingAdapterDelegate.getCardClickListener(), openBankingAdapterDelegate.getCardMenuListener());
        this.adapter = passengerServicesAdapter;
        walletOpenBankingGroupItemBinding.recyclerView.setAdapter(passengerServicesAdapter);
        walletOpenBankingGroupItemBinding.tvAddCard.setOnClickListener(new ClickHandler(openBankingAdapterDelegate, 7));
    }
}
