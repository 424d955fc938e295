// Stand-in for Google Play services' TapAndPayClient (com.google.android.gms.tapandpay), which is not served.
// It answers as the Tap and Pay service of a device with an active wallet would: the wallet and the device have
// their ids, the wallet holds no token at first, then the tokens the app pushes (or tokenizes) there; a token
// not in the wallet is TAP_AND_PAY_TOKEN_NOT_FOUND. Each change of the wallet is told to the data listeners.
// The wallet's own screens are not shown: a request that would open one is done at once.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TapAndPayClient {
    /** TapAndPayStatusCodes.TAP_AND_PAY_TOKEN_NOT_FOUND. */
    static final int TOKEN_NOT_FOUND = 15003;
    /** TapAndPay.TOKEN_STATE_ACTIVE. */
    static final int TOKEN_STATE_ACTIVE = 5;

    // The device's wallet, the same for every client of the process.
    private static final String WALLET_ID = UUID.randomUUID().toString();
    private static final String HARDWARE_ID = UUID.randomUUID().toString();
    /** The wallet's tokens: issuer token id to its status. */
    private static final Map<String, TokenStatus> tokens = new ConcurrentHashMap<>();
    private static final List<TapAndPay.DataChangedListener> listeners = new CopyOnWriteArrayList<>();

    TapAndPayClient() {
    }

    public Task<String> getActiveWalletId() {
        return Tasks.forResult(WALLET_ID);
    }

    public Task<String> getStableHardwareId() {
        return Tasks.forResult(HARDWARE_ID);
    }

    public Task<String> getEnvironment() {
        return Tasks.forResult("PROD");
    }

    public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId) {
        TokenStatus status = issuerTokenId == null ? null : tokens.get(issuerTokenId);
        return status != null ? Tasks.forResult(status)
                : Tasks.forException(new ApiException(new Status(TOKEN_NOT_FOUND, "Token not found")));
    }

    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
        listeners.add(listener);
    }

    /** The card becomes a token of the wallet (the first one its default). */
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        addToken(UUID.randomUUID().toString());
    }

    /** The wallet exists already. */
    public void createWallet(Activity activity, int requestCode) {
    }

    public void tokenize(Activity activity, String issuerTokenId, int requestCode, String displayName,
            int tokenServiceProvider, int network) {
        addToken(issuerTokenId);
    }

    public void requestSelectToken(Activity activity, String issuerTokenId, int requestCode, int tokenServiceProvider) {
        if (!tokens.containsKey(issuerTokenId)) return;
        tokens.replaceAll((id, s) -> new TokenStatus(s.getTokenState(), id.equals(issuerTokenId)));
        changed();
    }

    public void requestDeleteToken(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode) {
        if (tokens.remove(issuerTokenId) != null) changed();
    }

    private static void addToken(String issuerTokenId) {
        tokens.put(issuerTokenId, new TokenStatus(TOKEN_STATE_ACTIVE, tokens.isEmpty()));
        changed();
    }

    private static void changed() {
        for (TapAndPay.DataChangedListener l : listeners) l.onDataChanged();
    }
}
