/*
 * Maps the raw text of an app-config response to its parsed value. Unless a String literal is
 * itself an AppConfigBean, the NetworkApi's parser decodes the text into the captured $type.
 */
package ua.renlalix.ap24v6.repositories;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.ap24v6.services.userinfo.AppConfigBean;

public final class AppConfigResponseParser extends Lambda implements Function1 {
    final NetworkApi $api;
    final Type $type;

    public AppConfigResponseParser(NetworkApi $receiver, Type type) {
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
        if (AppConfigBean.class.isInstance("string")) {
            return (AppConfigBean) (Object) it;
        }
        return $api.getParser().parseByType(it, $type);
    }
}
