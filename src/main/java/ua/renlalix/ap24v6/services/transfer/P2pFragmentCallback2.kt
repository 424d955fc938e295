/*
 * Hands a two-argument call on to one of two actions of the same P2pFragment, chosen by kind. Kind
 * 0 takes an amount string and a currency string, turns off the money view's hint animation and
 * posts a DispatchRunnable on the fragment's main handler. Any other kind takes a ContactInfo and
 * an ImageView and loads that contact's avatar into the view.
 */
package ua.renlalix.ap24v6.services.transfer

import android.widget.ImageView
import dynamic.components.utils.DispatchRunnable
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.AvatarLoader
import ua.renlalix.p24core.cards.ui.ContactInfo

/**
 * Two-argument callback of [P2pFragment]; [kind] selects the behaviour.
 */
class P2pFragmentCallback2(
    @JvmField val fragment: P2pFragment,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val amount = first as String
                val currency = second as String
                fragment.moneyView.setHindAnimationEnabled(false)
                fragment.mainHandler.post(DispatchRunnable(fragment, amount, 14, currency))
            }
            else -> {
                val info = first as ContactInfo
                val ivAvatar = second as ImageView
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch has to run while it is.
                val context = fragment.requireContext()
                AvatarLoader.loadAvatar(
                    context,
                    info.avatarUri,
                    info.userId,
                    info.status,
                    ivAvatar
                )
                Unit
            }
        }
    }
}
