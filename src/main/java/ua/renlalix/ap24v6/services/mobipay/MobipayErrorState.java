/*
 * Error result state that holds a string key, the error Message and a Serializable payload, each
 * fixed at construction.
 */
package ua.renlalix.ap24v6.services.mobipay;

import java.io.Serializable;

import ua.renlalix.core.network.errors.Message;

public final class MobipayErrorState extends MobipayResult {
    public final String key;
    public final Message error;
    public final Serializable payload;

    public MobipayErrorState(String key, Message error, Serializable payload) {
        this.key = key;
        this.error = error;
        this.payload = payload;
    }
}
