package ua.renlalix.confirmcore.base;

import aws.sdk.kotlin.runtime.auth.credentials.J;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.change_password.BaseViewModelAction;
import ua.renlalix.ap24v6.services.transfer.TransferLambda;
import ua.renlalix.ap24v6.wallet.list.WalletListCallback;
import ua.renlalix.auth.socialemail.SocialEmailLambdaDispatcher;
import ua.renlalix.confirmcore.biometric.api.android.androidxbiometric.DecryptCallback;
import ua.renlalix.confirmcore.biometric.api.android.androidxbiometric.EncryptCallback;
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintDialogFragment;
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintResultHandler;
import ua.renlalix.confirmcore.pin.PinFormViewModel;
import ua.renlalix.confirmcore.pin.PincodeCallback;
import ua.renlalix.confirmcore.pin.PincodeView;
import ua.renlalix.confirmcore.shared.ConfirmCoreApp;
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormViewModel;
import ua.renlalix.confirmcore.staticpassword.ViewModelCallback;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.base.CoreApplication;
import ua.renlalix.core.connectionavailable.ConnectionStateHandler;
import ua.renlalix.core.logger.Logger;

/**
 * Rx consumer reused at many call sites, where actionId decides both how function is cast and
 * which call gets the value. The function passed in must be the type its case casts to, or accept
 * throws ClassCastException. Ids that act alike (5-6, 7-8, 9-12, 26 onward) are still separate, so
 * renumbering would change every place that builds one.
 */
public final class ConfirmCoreConsumer implements Consumer {
    public final int actionId;
    public final Function1 function;

    public ConfirmCoreConsumer(int i, Function1 cVar) {
        this.actionId = i;
        this.function = cVar;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Cases 0-4, 17, 19-21, 24 and 25 hand both the function and the value to a static helper,
        // while the other cases invoke the function directly.
        switch (this.actionId) {
            case 0:
                ConfirmCoreBaseViewModel.acceptBindViewModel((SocialEmailLambdaDispatcher) this.function, obj);
                return;
            case 1:
                ConfirmCoreBaseViewModel.acceptFieldErrorMediator((ConfirmCoreErrorHandler) this.function, obj);
                return;
            case 2:
                ConfirmCoreBaseViewModel.acceptMediator((SocialEmailLambdaDispatcher) this.function, obj);
                return;
            case 3:
                ConfirmCoreBaseViewModel.acceptHttpErrorResult((ConfirmCoreErrorHandler) this.function, obj);
                return;
            case 4:
                ConfirmCoreBaseViewModel.acceptHttpErrorEvent((ConfirmCoreErrorHandler) this.function, obj);
                return;
            case 5:
                ((EncryptCallback) this.function).invoke(obj);
                return;
            case 6:
                ((EncryptCallback) this.function).invoke(obj);
                return;
            case 7:
                ((DecryptCallback) this.function).invoke(obj);
                return;
            case 8:
                ((DecryptCallback) this.function).invoke(obj);
                return;
            case 9:
                ((FingerprintResultHandler) this.function).invoke(obj);
                return;
            case 10:
                ((FingerprintResultHandler) this.function).invoke(obj);
                return;
            case 11:
                ((FingerprintResultHandler) this.function).invoke(obj);
                return;
            case 12:
                ((FingerprintResultHandler) this.function).invoke(obj);
                return;
            case 13:
                ((TransferLambda) this.function).invoke(obj);
                return;
            case 14:
                ((J) this.function).invoke(obj);
                return;
            case 15: {
                // Reading the static logger first makes sure FingerprintDialogFragment is
                // initialised before the callback runs.
                Logger logger = FingerprintDialogFragment.logger;
                ((WalletListCallback) this.function).invoke(obj);
                return;
            }
            case 16: {
                Logger logger = FingerprintDialogFragment.logger;
                ((SocialEmailLambdaDispatcher) this.function).invoke(obj);
                return;
            }
            case 17:
                PinFormViewModel.acceptKeyboardInput((WalletListCallback) this.function, obj);
                return;
            case 18: {
                int pinLength = PincodeView.pinLength;
                ((PincodeCallback) this.function).invoke(obj);
                return;
            }
            case 19:
                ConfirmCoreApp.acceptErrorResume((SocialEmailLambdaDispatcher) this.function, obj);
                return;
            case 20:
                StaticPasswordFormViewModel.acceptKeyboardInput((J) this.function, obj);
                return;
            case 21:
                StaticPasswordFormViewModel.acceptKeyboardEvent((ViewModelCallback) this.function, obj);
                return;
            case 22:
                ((J) this.function).invoke(obj);
                return;
            case 23:
                ((SocialEmailLambdaDispatcher) this.function).invoke(obj);
                return;
            case 24:
                BaseViewModel.acceptAction((BaseViewModelAction) this.function, obj);
                return;
            case 25:
                CoreApplication.acceptHandler((SocialEmailLambdaDispatcher) this.function, obj);
                return;
            case 26:
                ((ConnectionStateHandler) this.function).invoke(obj);
                return;
            case 27:
                ((ConnectionStateHandler) this.function).invoke(obj);
                return;
            case 28:
                ((ConnectionStateHandler) this.function).invoke(obj);
                return;
            // Every id above 28 lands here, so any unknown id is treated as a
            // ConnectionStateHandler.
            default:
                ((ConnectionStateHandler) this.function).invoke(obj);
                return;
        }
    }
}
