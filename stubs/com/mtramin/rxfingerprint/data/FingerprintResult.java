// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.data.FingerprintResult), which is not served.
package com.mtramin.rxfingerprint.data;

public enum FingerprintResult {
    FAILED, HELP, AUTHENTICATED
}
