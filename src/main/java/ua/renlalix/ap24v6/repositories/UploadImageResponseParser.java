/*
 * Maps the raw text of an upload response to its parsed value. Unless a String literal is itself
 * an UploadImageResponseBean, the NetworkApi's parser decodes the text into the captured $type,
 * which uploadImageRequest builds from UploadImageResponseType.
 */
package ua.renlalix.ap24v6.repositories;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.ap24v6.services.userinfo.UploadImageResponseBean;

public final class UploadImageResponseParser extends Lambda implements Function1 {
    final NetworkApi $api;
    final Type $type;

    public UploadImageResponseParser(NetworkApi $receiver, Type type) {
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
        if (UploadImageResponseBean.class.isInstance("string")) {
            return (UploadImageResponseBean) (Object) it;
        }
        return $api.getParser().parseByType(it, $type);
    }
}
