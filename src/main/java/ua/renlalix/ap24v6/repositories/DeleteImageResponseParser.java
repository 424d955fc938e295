/*
 * Maps the text of a delete-image response to its result. Every String is an Object, so the
 * instance check always passes and the body comes back unchanged; deleteImage then discards it
 * through ignoreElement.
 */
package ua.renlalix.ap24v6.repositories;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.NetworkApi;

public final class DeleteImageResponseParser extends Lambda<Object> implements Function1<String, Object> {
    final NetworkApi $api;
    final Type $type;

    public DeleteImageResponseParser(NetworkApi $receiver, Type type) {
        super(1);
        this.$api = $receiver;
        this.$type = type;
    }

    @Override
    public final Object invoke(String it) {
        // The raw body is returned when the target type can hold a String
        if (Object.class.isInstance("string")) {
            return it;
        }
        return $api.getParser().parseByType(it, $type);
    }
}
