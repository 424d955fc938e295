// Stand-in for the IIT certificate authority's signing library (EndUserSession, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had. No session is ever made here, as no key can be read.
package com.iit.certificateAuthority.endUser.libraries.signJava;

public class EndUserSession {
    private final byte[] data;

    public EndUserSession(byte[] data) {
        this.data = data;
    }

    public byte[] GetData() {
        return data;
    }
}
