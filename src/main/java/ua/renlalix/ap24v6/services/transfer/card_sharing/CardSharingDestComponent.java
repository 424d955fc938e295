/*
 * Exposes the destination card of a card-sharing transfer as form data. The data is built from the
 * fragment's current input model each time it is asked for, and validation always passes.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing;

import dynamic.components.ValidatableComponent;

import ua.renlalix.ap24v6.services.transfer.P2pFragment;
import ua.renlalix.p24core.cards.ui.CardInfo2;

public final class CardSharingDestComponent implements ValidatableComponent {
    public final CardSharingFragment fragment;

    public CardSharingDestComponent(CardSharingFragment cardSharingFragment) {
        this.fragment = cardSharingFragment;
    }

    @Override // dynamic.components.ValidatableComponent
    public final Object getData() {
        P2pFragment.InputModel inputModel = this.fragment.getInputModel();
        String destCardNumber = inputModel != null ? inputModel.getDestCardNumber() : null;
        P2pFragment.InputModel inputModel2 = this.fragment.getInputModel();
        String maskCardNumber = CardSharingFragment.maskCardNumber(inputModel2 != null ? inputModel2.getDestCardNumber() : null);
        P2pFragment.InputModel inputModel3 = this.fragment.getInputModel();
        // The envelope flag is true only when the model exists and has a non-null envelope
        // reference. A null model gives null for both card numbers and false here.
        boolean z = (inputModel3 != null ? inputModel3.getRefEnvelope() : null) != null;
        return new CardInfo2(destCardNumber, null, null, null, null, null, null, maskCardNumber, null, true, null, z, false);
    }

    @Override // dynamic.components.ValidatableComponent
    public final boolean validate() {
        return true;
    }
}
