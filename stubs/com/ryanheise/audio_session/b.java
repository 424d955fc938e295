// Stand-in for an obfuscated helper class found under the audio_session plugin's package
// (com.ryanheise.audio_session.b), which is not served: p() downloads an eSIM subscription and switches to it
// (API 28).
package com.ryanheise.audio_session;

import android.app.PendingIntent;
import android.telephony.euicc.DownloadableSubscription;
import android.telephony.euicc.EuiccManager;

public final class b {
    private b() {
    }

    public static void p(EuiccManager manager, DownloadableSubscription subscription, PendingIntent callback) {
        manager.downloadSubscription(subscription, true, callback);
    }
}
