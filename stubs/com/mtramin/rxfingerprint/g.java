// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.g, the decryption mode), which is not served.
package com.mtramin.rxfingerprint;

public enum g {
    AES_GCM_NO_PADDING, AES_CBC_PKCS7_PADDING
}
