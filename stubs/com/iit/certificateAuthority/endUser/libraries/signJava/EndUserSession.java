// Stand-in for the IIT certificate authority's signing library (EndUserSession, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had. A client session with the server: a fresh AES key, and as its data that key encrypted
// (RSA-OAEP) for the server's certificate, which the server alone can open.
package com.iit.certificateAuthority.endUser.libraries.signJava;

import javax.crypto.SecretKey;

public class EndUserSession {
    private final byte[] data;
    final SecretKey key;

    EndUserSession(byte[] data, SecretKey key) {
        this.data = data;
        this.key = key;
    }

    public byte[] GetData() {
        return data;
    }
}
