// Stand-in for Google Play services' TapAndPayClient (com.google.android.gms.tapandpay), which is not served.
// There is no Tap and Pay service here: every query fails with API_NOT_CONNECTED, and the requests that
// would open the wallet's screens open nothing.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TapAndPayClient {
    TapAndPayClient() {
    }

    private static <T> Task<T> notAvailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Tap and Pay is not available")));
    }

    public Task<String> getActiveWalletId() {
        return notAvailable();
    }

    public Task<String> getStableHardwareId() {
        return notAvailable();
    }

    public Task<String> getEnvironment() {
        return notAvailable();
    }

    public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId) {
        return notAvailable();
    }

    /** Wallet data never changes here, so the listener is never called. */
    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
    }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
    }

    public void createWallet(Activity activity, int requestCode) {
    }

    public void tokenize(Activity activity, String issuerTokenId, int requestCode, String displayName,
            int tokenServiceProvider, int network) {
    }

    public void requestSelectToken(Activity activity, String issuerTokenId, int requestCode, int tokenServiceProvider) {
    }

    public void requestDeleteToken(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode) {
    }
}
