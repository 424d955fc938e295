/*
 * Routes clicks on the card-sharing screen to one of three fragment actions, chosen by the type
 * fixed at construction.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import ua.renlalix.ap24v6.services.transfer.EnvelopeDetailsViewModel;
import ua.renlalix.ap24v6.services.transfer.P2p;
import ua.renlalix.ap24v6.services.transfer.P2pFragment;

public final class CardSharingClickListener implements View.OnClickListener {
    public final int type;
    public final CardSharingFragment fragment;

    public CardSharingClickListener(CardSharingFragment cardSharingFragment, int i) {
        this.type = i;
        this.fragment = cardSharingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        CardSharingFragment fragment = this.fragment;

        // 0: back, 1: load envelope info, otherwise: open the lock card info modal
        switch (i) {
            case 0:
                fragment.navigateBack();
                return;
            case 1:
                String refEnvelope;
                // Reading the lazy value may create the envelope view model on the first click. A
                // missing model or envelope reference sends an empty string rather than null.
                EnvelopeDetailsViewModel value = fragment.envelopeViewModelLazy.getValue();
                P2pFragment.InputModel inputModel = fragment.getInputModel();
                if (inputModel == null || (refEnvelope = inputModel.getRefEnvelope()) == null) {
                    refEnvelope = "";
                }
                value.getEnvelopeInfo(refEnvelope);
                return;
            default:
                // Any type other than 0 or 1 ends up here.
                X3.b(fragment).go(P2p.lock_card_info_modal);
                return;
        }
    }
}
