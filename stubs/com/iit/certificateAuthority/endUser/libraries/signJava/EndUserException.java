// Stand-in for the IIT certificate authority's signing library (EndUserException, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had.
package com.iit.certificateAuthority.endUser.libraries.signJava;

public class EndUserException extends Exception {
    /** The code of the stand-in's only failure: the library is not here. */
    public static final int LIBRARY_NOT_AVAILABLE = 1;

    private final int errorCode;

    public EndUserException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int GetErrorCode() {
        return errorCode;
    }
}
