/*
 * Runs one of three enable-service actions for EnableServiceFragment, picked by kind when built.
 * Kind 0 calls go(P2p.licence_modal) on X3.b(fragment). Kind 1 sends the input model and the
 * selected source card id to the view model's setDefaultAndEnableService. Any other kind builds
 * and returns a new EnableServiceViewModel from the input model's closeAfterAccept instead of
 * Unit, so that branch serves as the view model's factory.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.databinding.EnableServiceFragmentBinding;
import ua.renlalix.ap24v6.services.transfer.P2p;
import ua.renlalix.p24core.cards.ui.CardInfo2;

public final class EnableServiceAction implements Function0 {
    public final int kind;
    public final EnableServiceFragment fragment;

    public EnableServiceAction(EnableServiceFragment enableServiceFragment, int i) {
        this.kind = i;
        this.fragment = enableServiceFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EnableServiceFragment enableServiceFragment = this.fragment;
        switch (this.kind) {
            case 0:
                X3.b(enableServiceFragment).go(P2p.licence_modal);
                return unit;
            case 1: {
                EnableServiceViewModel viewModel = enableServiceFragment.getViewModel();
                EnableServiceFragment.InputModel inputModel = enableServiceFragment.getInputModel();
                EnableServiceFragmentBinding binding = enableServiceFragment.getBinding();
                CardInfo2 data;
                String cardNumber;
                // A null binding, no card data or no card id each send an empty string rather than
                // null.
                if (binding == null || (data = binding.cardFrom.getData()) == null || (cardNumber = data.getCardId()) == null) {
                    cardNumber = "";
                }
                viewModel.setDefaultAndEnableService(inputModel, cardNumber);
                return unit;
            }
            default:
                return new EnableServiceViewModel(enableServiceFragment.getInputModel()
                        .getCloseAfterAccept());
        }
    }
}
