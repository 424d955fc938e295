// Stand-in for Samsung Pass (com.samsung.android.sdk.pass.SpassFingerprint), which is not served. There is no
// Samsung fingerprint service here: no finger is registered and identification cannot start.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public void startIdentifyWithDialog(Context context, IdentifyListener listener, boolean enablePassword) {
        throw new IllegalStateException("Samsung Pass fingerprint is not available");
    }

    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();

        void onCompleted();
    }
}
