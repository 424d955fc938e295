// Stand-in for Google Play services Tap and Pay (com.google.android.gms.tapandpay.TapAndPay), which is not
// served: its client answers as a device's wallet would (TapAndPayClient).
package com.google.android.gms.tapandpay;

import android.content.Context;

public interface TapAndPay {
    static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }

    interface DataChangedListener {
        void onDataChanged();
    }
}
