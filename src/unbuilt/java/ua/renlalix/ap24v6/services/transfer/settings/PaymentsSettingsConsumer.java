/*
 * Adapts many unrelated callback targets to one RxJava Consumer. The constructor stores the target
 * as a plain Object plus a kind number, and accept casts the target to the type that kind expects
 * before forwarding the emitted value. Kinds 0 and 1 go through PaymentsSettingsViewModel helpers
 * with a PaymentsSettingsCallback or PaymentsSettingsToggleHandler target; the other kinds reach
 * wallet, auth, confirm and settings-dispatcher targets. The type is checked only in accept, so a
 * target that does not match its kind is not caught at construction but throws ClassCastException
 * when the first value arrives.
 */
package ua.renlalix.ap24v6.services.transfer.settings;

import io.flutter.plugins.webviewflutter.C;
import io.reactivex.functions.Consumer;

import ua.renlalix.ap24v6.services.transfer.TransferLambda;
import ua.renlalix.ap24v6.wallet.WalletViewModel;
import ua.renlalix.ap24v6.wallet.list.WalletListCallback;
import ua.renlalix.auth.emailpassword.ReliabilityLevelRenderer;
import ua.renlalix.auth.manager.AuthResultConsumer;
import ua.renlalix.auth.socialemail.SocialEmailLambdaDispatcher;
import ua.renlalix.confirm.shared.ConfirmFrontController;
import ua.renlalix.confirmcore.base.BaseManager;
import ua.renlalix.confirmcore.base.BaseManagerFunction;
import ua.renlalix.confirmcore.base.ConfirmCoreActivityBaseViewModel;
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel;
import ua.renlalix.confirmcore.base.ConfirmCoreErrorHandler;
import ua.renlalix.confirmcore.base.ConfirmCoreViewModelCallback;

public final class PaymentsSettingsConsumer implements Consumer {
    public final int kind;
    public final Object target;

    /**
     * Nothing here ties target to kind; the caller must pair them as the switch in accept expects.
     */
    public PaymentsSettingsConsumer(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            // Kinds 0 and 1 take the settings view model's function adapters as targets and leave
            // applying them to the view model's static helpers.
            case 0:
                PaymentsSettingsViewModel.invokePaymentsSettingsCallback((PaymentsSettingsCallback) target, obj);
                return;
            case 1:
                PaymentsSettingsViewModel.invokeToggleHandler((PaymentsSettingsToggleHandler) target, obj);
                return;
            // Kinds 2, 3, 4, 9 and 13 all call the same SettingsLambdaDispatcher.invoke, so they
            // behave the same way in this method.
            case 2:
                ((SettingsLambdaDispatcher) target).invoke(obj);
                return;
            case 3:
                ((SettingsLambdaDispatcher) target).invoke(obj);
                return;
            case 4:
                ((SettingsLambdaDispatcher) target).invoke(obj);
                return;
            // Kind 5 takes the WalletViewModel itself; kinds 6 and 7 take a TransferLambda and
            // differ only in which WalletViewModel helper runs.
            case 5:
                WalletViewModel.acceptWalletEvent((WalletViewModel) target, obj);
                return;
            case 6:
                WalletViewModel.invokeMoveCallback((TransferLambda) target, obj);
                return;
            case 7:
                WalletViewModel.invokeSortCallback((TransferLambda) target, obj);
                return;
            case 8:
                ((ReliabilityLevelRenderer) target).invoke(obj);
                return;
            case 9:
                ((SettingsLambdaDispatcher) target).invoke(obj);
                return;
            case 10:
                ((WalletListCallback) target).invoke(obj);
                return;
            // Kinds 11 and 12 both forward to AuthResultConsumer.invoke.
            case 11:
                ((AuthResultConsumer) target).invoke(obj);
                return;
            case 12:
                ((AuthResultConsumer) target).invoke(obj);
                return;
            case 13:
                ((SettingsLambdaDispatcher) target).invoke(obj);
                return;
            case 14:
                ConfirmFrontController.dispatchToListener((SocialEmailLambdaDispatcher) target, obj);
                return;
            case 15:
                BaseManager.invokeCancelConsumer((C) target, obj);
                return;
            case 16:
                BaseManager.invokeStatusCheckConsumer((BaseManagerFunction) target, obj);
                return;
            case 17:
                BaseManager.invokeCancelCallback((BaseManagerFunction) target, obj);
                return;
            // Kinds 18 to 27 alternate targets: even kinds take a SocialEmailLambdaDispatcher and
            // odd kinds a ConfirmCoreViewModelCallback, each going to its own
            // ConfirmCoreActivityBaseViewModel helper.
            case 18:
                ConfirmCoreActivityBaseViewModel.acceptBiometricDone((SocialEmailLambdaDispatcher) target, obj);
                return;
            case 19:
                ConfirmCoreActivityBaseViewModel.acceptNewForm((ConfirmCoreViewModelCallback) target, obj);
                return;
            case 20:
                ConfirmCoreActivityBaseViewModel.acceptNewFormDone((SocialEmailLambdaDispatcher) target, obj);
                return;
            case 21:
                ConfirmCoreActivityBaseViewModel.acceptFinish((ConfirmCoreViewModelCallback) target, obj);
                return;
            case 22:
                ConfirmCoreActivityBaseViewModel.acceptFinishDone((SocialEmailLambdaDispatcher) target, obj);
                return;
            case 23:
                ConfirmCoreActivityBaseViewModel.acceptGeneralError((ConfirmCoreViewModelCallback) target, obj);
                return;
            case 24:
                ConfirmCoreActivityBaseViewModel.acceptGeneralErrorDone((SocialEmailLambdaDispatcher) target, obj);
                return;
            case 25:
                ConfirmCoreActivityBaseViewModel.acceptBiometricShown((ConfirmCoreViewModelCallback) target, obj);
                return;
            case 26:
                ConfirmCoreActivityBaseViewModel.acceptSetResultDone((SocialEmailLambdaDispatcher) target, obj);
                return;
            case 27:
                ConfirmCoreActivityBaseViewModel.acceptBiometricData((ConfirmCoreViewModelCallback) target, obj);
                return;
            case 28:
                ConfirmCoreBaseViewModel.invokeBiometricScreen((ConfirmCoreErrorHandler) target, obj);
                return;
            // Kind 29 and any number outside 0 to 28, negatives included, land here; an unknown
            // kind with a ConfirmCoreErrorHandler target shows an error instead of failing.
            default:
                ConfirmCoreBaseViewModel.invokeShowError((ConfirmCoreErrorHandler) target, obj);
                return;
        }
    }
}
