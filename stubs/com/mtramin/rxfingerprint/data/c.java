// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.data.c, the result of an encryption), which is not served.
package com.mtramin.rxfingerprint.data;

public final class c extends a {
    /** The encrypted text, set only when authenticated. */
    public final String d;

    public c(FingerprintResult result, String message, int code, String encrypted) {
        super(result, message, code);
        this.d = encrypted;
    }
}
