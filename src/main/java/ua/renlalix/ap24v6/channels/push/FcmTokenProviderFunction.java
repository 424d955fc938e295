package ua.renlalix.ap24v6.channels.push;

import com.google.firebase.iid.FirebaseInstanceId;

import kotlin.Lazy;

/**
 * One Function0 class that serves three jobs, picked by kind. owner.d_2 must be a p holding an
 * FcmTokenFetcher, or the casts throw ClassCastException.
 */
public final class FcmTokenProviderFunction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final com.google.android.datatransport.runtime.i owner;

    public FcmTokenProviderFunction(com.google.android.datatransport.runtime.i owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // kind 0 creates the fetcher, kind 1 fetches the FCM token, any other kind requests an instance id token
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                Object ownerValue = this.owner.b_2;
                return new FcmTokenFetcher();
            }
            case 1:
                return ((FcmTokenFetcher) ((Lazy) this.owner.d_2).getValue()).fetchToken();
            default:
            {
                FcmTokenFetcher fcmTokenFetcher = (FcmTokenFetcher) ((Lazy) this.owner.d_2).getValue();
                // Returns the result of getToken for the literal sender id and "FCM" scope, not the
                // result of fetchToken. A failed request surfaces as an unchecked exception.
                try {
                    return FirebaseInstanceId.getInstance(com.google.firebase.FirebaseApp.getInstance()).getToken("YOUR_FCM_SENDER_ID", "FCM");
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
