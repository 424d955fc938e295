/*
 * Serializable argument object carrying a single string value.
 */
package ua.renlalix.ap24v6.services.transfer;

import java.io.Serializable;

public final class P2pRequestArgs implements Serializable {
    public final String value;

    public P2pRequestArgs(String value) {
        this.value = value;
    }
}
