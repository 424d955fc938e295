/*
 * Function1 that turns the raw reply of the cancel POST into a ResponseBean through the
 * NetworkApi's JSON converter and the given Type.
 */
package ua.renlalix.auth;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ua.renlalix.core.network.NetworkApi;

public final class CancelAuthResponseParser extends Lambda implements Function1 {
    final NetworkApi networkApi;
    final Type type;

    public CancelAuthResponseParser(NetworkApi networkApi, Type type) {
        super(1);
        this.networkApi = networkApi;
        this.type = type;
    }

    /**
     * Overload taking a String. The test reads the literal "string", not it, so every call takes
     * the same branch.
     */
    public final Object invoke(@NotNull String it) {
        // only a String result skips JSON parsing
        return ResponseBean.class.isInstance("string") ? (ResponseBean) (Object) it : this.networkApi.getJsonConverter().fromJson(it, this.type);
    }

    @Override
    public Object invoke(Object arg) {
        // Casts to String before calling the overload, so any other argument throws
        // ClassCastException.
        return invoke((String) arg);
    }
}
