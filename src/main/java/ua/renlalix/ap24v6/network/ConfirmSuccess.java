/*
 * Success outcome holding the data string and serializable extra taken from a success event.
 */
package ua.renlalix.ap24v6.network;

import java.io.Serializable;

public final class ConfirmSuccess extends ConfirmResult {
    public final String data;
    public final Serializable additionalData;

    public ConfirmSuccess(String data, Serializable additionalData) {
        this.data = data;
        this.additionalData = additionalData;
    }
}
