package ua.renlalix.confirmcore.base;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.change_password.BaseViewModelAction;
import ua.renlalix.ap24v6.services.transfer.TransferLambda;
import ua.renlalix.auth.socialemail.SocialEmailLambdaDispatcher;
import ua.renlalix.confirmcore.biometric.api.android.androidxbiometric.DecryptCallback;
import ua.renlalix.confirmcore.biometric.api.android.androidxbiometric.EncryptCallback;
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.FingerprintResultHandler;
import ua.renlalix.confirmcore.pin.PincodeCallback;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.base.CoreApplication;
import ua.renlalix.core.connectionavailable.ConnectionStateHandler;

/**
 * Rx consumer reused at many call sites: the wrapped function gets each value, and actionId tells
 * the call sites apart. The function passed in must be the type its case casts to, or accept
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
        // Cases 24 and 25 hand both the function and the value to a static helper of core, while
        // the other cases invoke the function directly.
        switch (this.actionId) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            case 4:
                this.function.invoke(obj);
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
                this.function.invoke(obj);
                return;
            case 15:
            case 16:
                // The fingerprint dialog's scan results (15) and scan errors (16).
                this.function.invoke(obj);
                return;
            case 17:
                this.function.invoke(obj);
                return;
            case 18:
                ((PincodeCallback) (Object) this.function).invoke((String) obj);
                return;
            case 19:
                this.function.invoke(obj);
                return;
            case 20:
                this.function.invoke(obj);
                return;
            case 21:
                this.function.invoke(obj);
                return;
            case 22:
                this.function.invoke(obj);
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
