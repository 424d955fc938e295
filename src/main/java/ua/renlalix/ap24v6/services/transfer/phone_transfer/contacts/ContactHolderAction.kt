package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import ua.renlalix.core.utils.gone

// kind: 0 - hide the skeleton, anything else - pass the bound contact to the callback
class ContactHolderAction(
    private val holder: ContactViewHolder,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> holder.skeletonView.gone()
            else -> {
                // A holder with no bound item skips the callback.
                val currentItem = holder.contact
                if (currentItem != null) {
                    holder.callback.invoke(currentItem)
                }
            }
        }
    }
}
