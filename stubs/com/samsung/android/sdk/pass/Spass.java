// Stand-in for Samsung Pass (com.samsung.android.sdk.pass.Spass), which is not served. The Pass service is
// not available here: initialize() always fails and no feature is enabled.
package com.samsung.android.sdk.pass;

import android.content.Context;
import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
    public static final int DEVICE_FINGERPRINT = 0;

    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Samsung Pass is not available");
    }

    public boolean isFeatureEnabled(int feature) {
        return false;
    }

    public String getVersionName() {
        return null;
    }
}
