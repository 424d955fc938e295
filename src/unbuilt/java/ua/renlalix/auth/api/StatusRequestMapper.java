/*
 * Passes the status reply through unchanged. invoke tests String.class against a String literal,
 * which is always true, so it returns its input and never calls the JSON parser or uses the stored
 * Type.
 */
package ua.renlalix.auth.api;

import java.lang.reflect.Type;

import kotlin.x.d.k_2;
import kotlin.x.d.l_2;

import ua.renlalix.core.network.NetworkApi;

public final class StatusRequestMapper extends l_2 implements kotlin.x.c.l_2 {
    final NetworkApi $networkApi;
    final Type $type;

    public StatusRequestMapper(NetworkApi networkApi, Type type) {
        super(1);
        this.$networkApi = networkApi;
        this.$type = type;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    public final Object invoke(String it) {
        k_2.b(it, "it");
        return String.class.isInstance("string") ? it : this.$networkApi.getJsonParser().a(it, this.$type);
    }
}
