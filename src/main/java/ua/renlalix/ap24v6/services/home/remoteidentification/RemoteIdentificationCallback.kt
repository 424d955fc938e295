package ua.renlalix.ap24v6.services.home.remoteidentification

import com.google.android.gms.internal.mlkit_vision_text_common.V

import kotlin.jvm.internal.FunctionReferenceImpl

import ua.renlalix.ap24v6.main.launchers.launchService
import ua.renlalix.ap24v6.wallet.WalletFragment
import ua.renlalix.p24core.cards.ui.CardGroupItem

// Bound function reference; callbackIndex selects which target member is invoked on the receiver.
class RemoteIdentificationCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val callbackIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Each branch casts receiver and p0 to fixed types, so a callbackIndex paired with the wrong
     * receiver or argument fails with ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        // Only the wallet creates this callback, with index 7 (open a card) and 9 (add the card's
        // account through open banking); the other indices of the merged callback had no creator.
        return when (callbackIndex) {
            7 -> {
                WalletFragment.openCard(receiver as WalletFragment, p0 as CardGroupItem)
                Unit
            }
            else -> {
                // The wallet's open-banking rows hand the card group; its selected card has the
                // account's IBAN.
                val item = p0 as CardGroupItem
                val fragment = receiver as WalletFragment
                val activity = fragment.requireActivity()
                val params = V.a(hashMapOf("iban" to item.selectedCard.iban))
                // If the params can't be built, the service is launched with an empty string
                // instead.
                launchService(activity, "openbanking.add_account", params ?: "")
                Unit
            }
        }
    }
}
