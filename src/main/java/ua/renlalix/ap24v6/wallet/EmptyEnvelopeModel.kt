/*
 * A wallet entry with no data, typed as the empty envelope section.
 */
package ua.renlalix.ap24v6.wallet

class EmptyEnvelopeModel : WalletObserver {
    override val cardType: WalletCardType = WalletCardType.EMPTY_ENVELOPE
}
