// Stand-in for the Samsung SDK's SsdkUnsupportedException (com.samsung.android.sdk), which is not served.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public SsdkUnsupportedException(String message) {
        super(message);
    }
}
