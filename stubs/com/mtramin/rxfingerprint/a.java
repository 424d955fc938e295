// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.a, the cipher's block mode and padding), which is not served.
package com.mtramin.rxfingerprint;

public enum a {
    GCM_NO_PADDING, CBC_PKCS7
}
