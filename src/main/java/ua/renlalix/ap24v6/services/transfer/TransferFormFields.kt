/*
 * Groups the transfer form's input components with the comment and optional operation type.
 */
package ua.renlalix.ap24v6.services.transfer

import dynamic.components.ValidatableComponent
import ua.renlalix.p24core.cards.ui.CardInfo2

class TransferFormFields(
    val cardFrom: ValidatableComponent<*>,
    val cardTo: ValidatableComponent<*>,
    val nameRecipient: ValidatableComponent<*>? = null,
    val amount: ValidatableComponent<*>,
    val comment: String,
    val operationTypeName: String? = null
) {
    val isCardToFilled: Boolean
        get() {
            // True only when the destination component's data, cast to CardInfo2, has a non-empty
            // phone number; null data or a null phone gives false.
            return ((cardTo.data as CardInfo2?)?.phoneNumber?.isEmpty()?.not()) ?: false
        }
}
