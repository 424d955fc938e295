package ua.renlalix.ap24v6.gpay;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer;
import ua.renlalix.core.network.errors.Retry;
import ua.renlalix.p24core.auth.LauncherProvider;
import ua.renlalix.tapandpay.GooglePayOnActivityResultListener;
import ua.renlalix.tapandpay.GoogleTapAndPay;
import ua.renlalix.tapandpay.TapAndPay;

public final class GooglePayProvisioner implements LauncherProvider {
    /** Told the message of a failed push or wallet result. */
    public final GooglePayOnActivityResultListener.OnError callback;
    public final GooglePayDevice launcherHolder;
    public final GoogleTapAndPay.PushTokenizeCommand pushToWalletManager;

    public GooglePayProvisioner(FragmentActivity host, Retry retry, GooglePayOnActivityResultListener.OnError callback) {
        this.callback = callback;
        IndexedConsumer onSuccess = new IndexedConsumer(this, 9);
        this.launcherHolder = new GooglePayDevice(retry);
        TapAndPay tapAndPay = GooglePayManager.INSTANCE.getTapAndPay();
        // No command is built while GooglePayManager.tapAndPay is null, so pushToWalletManager
        // stays null.
        // Codes 1000 and 1004 are the ones GooglePayResultListener maps to PUSH_TOKENIZE and
        // CREATE_WALLET.
        this.pushToWalletManager = tapAndPay != null ? tapAndPay.getPushTokenizeCommand(host, this.launcherHolder, null, onSuccess, 1000, 1004) : null;
    }

    /** The result channel of the Google Pay activity results: the same error callback. */
    public final GooglePayOnActivityResultListener.OnError getGPayPushChannel() {
        return callback;
    }

    @Override // ua.renlalix.p24core.auth.LauncherProvider
    public final List getActivityResultLaunchers() {
        // The launchers come from the same holder that was passed to the push command.
        return this.launcherHolder.getActivityResultLaunchers();
    }
}
