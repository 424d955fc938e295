/*
 * Maps the raw text of a banker-info response to its parsed value. Unless a String literal is
 * itself a BankerInfoBean, the NetworkApi's parser decodes the text into the captured $type, which
 * fetchBankerInfo also passes to get.
 */
package ua.renlalix.ap24v6.repositories;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models.BankerInfoBean;

public final class BankerInfoResponseParser extends Lambda implements Function1 {
    final NetworkApi $api;
    final Type $type;

    public BankerInfoResponseParser(NetworkApi $receiver, Type type) {
        super(1);
        this.$api = $receiver;
        this.$type = type;
    }

    @Override
    public Object invoke(Object o) {
        // Casting to String makes a non-String argument fail with ClassCastException.
        return invoke((String) o);
    }

    public final Object invoke(String it) {
        // The raw body is returned when the target type can hold a String
        if (BankerInfoBean.class.isInstance("string")) {
            return (BankerInfoBean) (Object) it;
        }
        return $api.getParser().parseByType(it, $type);
    }
}
