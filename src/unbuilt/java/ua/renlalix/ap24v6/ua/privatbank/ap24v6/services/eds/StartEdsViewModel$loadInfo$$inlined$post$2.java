/*
 * Turns the raw response body of the info request into an EdsInfoResponse for loadInfo's map step,
 * using the NetworkApi converter and the Type taken from the TypeToken.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.NetworkApi;

public final class StartEdsViewModel$loadInfo$$inlined$post$2 extends Lambda implements Function1 {
    final NetworkApi networkApi;
    final Type $type;

    public StartEdsViewModel$loadInfo$$inlined$post$2(NetworkApi networkApi, Type type) {
        super(1);
        this.networkApi = networkApi;
        this.$type = type;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }

    public final Object invoke(String str) {
        // The raw body is passed through when the target type accepts a String
        return EdsInfoResponse.class.isInstance("string") ? (EdsInfoResponse) (Object) str : this.networkApi.converter().fromJson(str, this.$type);
    }
}
