/*
 * Holds one open-banking row. Its root click handler is built once in init as a
 * PaymentDeferredAction with code 11, this holder and the PassengerServicesAdapter. cardItem holds
 * the row's item and is null until assigned.
 */
package ua.renlalix.ap24v6.wallet.list

import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.databinding.WalletOpenBankingItemBinding
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesAdapter
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.p24core.cards.ui.CardGroupItem

class WalletOpenBankingViewHolder(val callback: PassengerServicesAdapter, val binding: WalletOpenBankingItemBinding) : RecyclerView.ViewHolder(binding.root) {

    var cardItem: CardGroupItem? = null

    init {
        binding.root.onClickSingle(PaymentDeferredAction(11, this, callback))
    }
}
