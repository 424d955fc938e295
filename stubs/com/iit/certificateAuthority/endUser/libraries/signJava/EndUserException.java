// Stand-in for the IIT certificate authority's signing library (EndUserException, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had.
package com.iit.certificateAuthority.endUser.libraries.signJava;

public class EndUserException extends Exception {
    /** The library is used before Initialize(). */
    public static final int NOT_INITIALIZED = 1;
    /** Data that is no certificate, or a failure of the crypto. */
    public static final int BAD_DATA = 2;
    /** The store holds no certificate of the server named. */
    public static final int CERTIFICATE_NOT_FOUND = 81;
    /** The server's certificate in the store is out of its validity. */
    public static final int CERTIFICATE_NOT_VALID = 84;

    private final int errorCode;

    public EndUserException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int GetErrorCode() {
        return errorCode;
    }
}
