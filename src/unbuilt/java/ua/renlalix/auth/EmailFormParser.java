/*
 * Function1 for the email form reply: invoke casts the raw text to String and parseResponse
 * decodes it with the API's JSON converter.
 */
package ua.renlalix.auth;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import ua.renlalix.core.network.NetworkApi;

public final class EmailFormParser extends Lambda implements Function1 {
    final NetworkApi networkApi;
    final Type type;

    public EmailFormParser(NetworkApi networkApi, Type type) {
        super(1);
        this.networkApi = networkApi;
        this.type = type;
    }

    /**
     * The isInstance test is made on the literal "string", not on it, so every call takes one
     * fixed branch.
     */
    public final Object parseResponse(@NotNull String it) {
        // only a String result skips JSON parsing
        return ResponseBean.class.isInstance("string") ? (ResponseBean) (Object) it : this.networkApi.getJsonConverter().fromJson(it, this.type);
    }

    @Override
    public Object invoke(Object arg) {
        // The cast throws ClassCastException for any non-String argument.
        return parseResponse((String) arg);
    }
}
