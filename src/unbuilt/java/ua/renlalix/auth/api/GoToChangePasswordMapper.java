/*
 * Turns the reply of goToChangePassword into a ResponseBean. Its isInstance test is made on a
 * String literal, never a ResponseBean, so each reply goes through the network API's JSON parser
 * with the stored Type.
 */
package ua.renlalix.auth.api;

import java.lang.reflect.Type;

import kotlin.x.d.k_2;
import kotlin.x.d.l_2;

import ua.renlalix.auth.ResponseBean;
import ua.renlalix.core.network.NetworkApi;

public final class GoToChangePasswordMapper extends l_2 implements kotlin.x.c.l_2 {
    final NetworkApi $networkApi;
    final Type $type;

    public GoToChangePasswordMapper(NetworkApi networkApi, Type type) {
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
        return ResponseBean.class.isInstance("string") ? (ResponseBean) (Object) it : this.$networkApi.getJsonParser().a(it, this.$type);
    }
}
