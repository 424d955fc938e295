/*
 * Runs one of several payments-settings actions for PaymentsSettingsFragment, picked by kind when
 * built; every kind except 0 returns Unit. Kind 0 is a factory that builds
 * PaymentsSettingsViewModel. Kind 2 makes the selected source card the default. Kind 3 calls
 * go(P2p.p2m_how_it_work) on X3.b(fragment). Kind 1 and every other value open face pay settings.
 */
package ua.renlalix.ap24v6.services.transfer.settings;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.services.transfer.P2p;
import ua.renlalix.p24core.cards.ui.CardInfo2;

public final class PaymentsSettingsAction implements Function0<Object> {
    public final int kind;
    public final PaymentsSettingsFragment fragment;

    public PaymentsSettingsAction(PaymentsSettingsFragment paymentsSettingsFragment, int i) {
        this.kind = i;
        this.fragment = paymentsSettingsFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PaymentsSettingsFragment paymentsSettingsFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // The lazily read input model may be null; the view model is then built with a
                // null face pay state.
                PaymentsSettingsFragment.InputModel inputModel = paymentsSettingsFragment.getLazyInit().getValue();
                return new PaymentsSettingsViewModel(inputModel != null ? inputModel.getFacePayState() : null);
            }
            case 1:
                paymentsSettingsFragment.getViewModel().onFacePaySettingsClick();
                return unit;
            case 2: {
                PaymentsSettingsViewModel viewModel = paymentsSettingsFragment.getViewModel();
                CardInfo2 data = paymentsSettingsFragment.getBinding().cardFrom.getData();
                String cardNumber;
                // A missing card or card id becomes an empty string, but the binding is read with
                // no null check, so getBinding must not return null when this kind runs.
                if (data == null || (cardNumber = data.getCardId()) == null) {
                    cardNumber = "";
                }
                viewModel.selectDefaultCard(cardNumber);
                return unit;
            }
            case 3:
                X3.b(paymentsSettingsFragment).go(P2p.p2m_how_it_work);
                return unit;
            default:
                paymentsSettingsFragment.getViewModel().onFacePaySettingsClick();
                return unit;
        }
    }
}
