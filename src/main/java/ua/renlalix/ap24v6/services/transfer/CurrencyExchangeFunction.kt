/*
 * As a () -> Unit, swaps the restricted-operation view for the exchange block; does nothing
 * without a binding.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

class CurrencyExchangeFunction(private val p2pFragment: P2pFragment) : Function0<Unit> {
    override fun invoke() {
        p2pFragment.binding?.vRestrictedOperation?.gone()
        p2pFragment.binding?.llExchange?.show()
    }

}
