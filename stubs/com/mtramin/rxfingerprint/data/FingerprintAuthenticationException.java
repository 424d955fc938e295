// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.data.FingerprintAuthenticationException), which is not served: an
// authentication that ended with an error.
package com.mtramin.rxfingerprint.data;

public class FingerprintAuthenticationException extends Exception {
    private final int errorCode;

    public FingerprintAuthenticationException(int errorCode, CharSequence message) {
        super(message != null ? message.toString() : null);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
