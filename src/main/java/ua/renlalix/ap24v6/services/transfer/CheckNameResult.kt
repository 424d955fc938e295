/*
 * Immutable result of a name check for a transfer: the destination card, whether a name must be
 * entered, display flags and the typed card or phone number. Read-only alias properties expose the
 * same values under other names.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.p24core.cards.ui.CardInfo2

data class CheckNameResult(
        val cardInfo: CardInfo2?,
        val isRequered: Boolean,
        val tag: String,
        val stickers:Boolean,
        val isCyrillicAllowed: Boolean,
        val cardOrPhoneNumber: String?
) {
    // The names the transfer view model reads these fields under.
    val card: CardInfo2? get() = cardInfo
    val isNameRequired: Boolean get() = isRequered
    val cardViewTag: String get() = tag
    val isStickersAvailable: Boolean get() = stickers
}
