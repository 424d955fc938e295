/*
 * One-argument callback that casts its argument and passes it to one of four static helpers on
 * WalletAddOtherBankCardViewModel, chosen by the action code given at construction, returning
 * whatever the helper returns. Code 0 passes a ConfirmCancelException to onConfirmCancelled, code
 * 1 a String to onConfirmRequested, and code 2 an ErrorManagerBuilder to registerErrorHandlers.
 * Any other code passes a ConfirmEventWithArgs to onCardConfirmed.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank;

import ua.renlalix.ap24v6.network.ConfirmEventWithArgs;
import ua.renlalix.core.network.errors.ConfirmCancelException;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class OtherBankCardErrorHandler implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final WalletAddOtherBankCardViewModel viewModel;

    public OtherBankCardErrorHandler(WalletAddOtherBankCardViewModel walletAddOtherBankCardViewModel, int action) {
        this.action = action;
        this.viewModel = walletAddOtherBankCardViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.action) {
            case 0:
                return WalletAddOtherBankCardViewModel.onConfirmCancelled(this.viewModel, (ConfirmCancelException) argument);
            case 1:
                return WalletAddOtherBankCardViewModel.onConfirmRequested(this.viewModel, (String) argument);
            case 2:
                return WalletAddOtherBankCardViewModel.registerErrorHandlers(this.viewModel, (ErrorManagerBuilder) argument);
            // Every code from 3 upward lands here, and pairing a code with the wrong argument type
            // throws ClassCastException at the cast.
            default:
                return WalletAddOtherBankCardViewModel.onCardConfirmed(this.viewModel, (ConfirmEventWithArgs) argument);
        }
    }
}
