// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.data.b, the result of a decryption), which is not served.
package com.mtramin.rxfingerprint.data;

public final class b extends a {
    /** The decrypted text, set only when authenticated. */
    public final char[] d;

    public b(FingerprintResult result, String message, int code, char[] decrypted) {
        super(result, message, code);
        this.d = decrypted;
    }
}
