/*
 * Passes the raw reply of the status GET through as a String. The converter and Type are stored
 * but never used on the path taken.
 */
package ua.renlalix.auth;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ua.renlalix.core.network.NetworkApi;

public final class StatusResponseParser extends Lambda implements Function1 {
    final NetworkApi networkApi;
    final Type type;

    public StatusResponseParser(NetworkApi networkApi, Type type) {
        super(1);
        this.networkApi = networkApi;
        this.type = type;
    }

    /**
     * String.class.isInstance of a string literal is always true, so the negated test is false and
     * it is returned unchanged.
     */
    public final Object invoke(@NotNull String it) {
        // a String result is passed through without JSON parsing
        return !String.class.isInstance("string") ? this.networkApi.getJsonConverter().fromJson(it, this.type) : it;
    }

    @Override
    public Object invoke(Object arg) {
        return invoke((String) arg);
    }
}
