// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.data.FingerprintAuthenticationException), which is not served: an
// authentication that ended with an error.
package com.mtramin.rxfingerprint.data;

public class FingerprintAuthenticationException extends Exception {
    /** The error message, if any. */
    public final String a;
    /** The error code. */
    public final int b;

    public FingerprintAuthenticationException(int errorCode, CharSequence message) {
        super(message != null ? message.toString() : null);
        this.a = getMessage();
        this.b = errorCode;
    }

    public int getErrorCode() {
        return b;
    }
}
