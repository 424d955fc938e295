package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.cards.ui.CardInfo2

/**
 * card and error may be null; currency and tag are always required.
 */
class TransferResultData(val card: CardInfo2?,
                          val currency: String,
                          val tag: String,
                          val error: Message?)

/**
 * The arguments of a name check: the card or phone, the currency and the field tag.
 */
typealias CheckRequestArgs = TransferResultData
