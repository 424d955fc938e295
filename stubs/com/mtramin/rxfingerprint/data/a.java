// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.data.a, the result of an authentication), which is not served.
package com.mtramin.rxfingerprint.data;

public class a {
    public final FingerprintResult a;
    /** The help or error message, if any. */
    public final String b;
    /** The help or error code. */
    public final int c;

    public a(FingerprintResult result, String message, int code) {
        this.a = result;
        this.b = message;
        this.c = code;
    }
}
