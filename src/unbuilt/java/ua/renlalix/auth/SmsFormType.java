/*
 * Gson TypeToken capturing ResponseBean for SMS form replies.
 */
package ua.renlalix.auth;

import com.google.gson.reflect.TypeToken;

public final class SmsFormType extends TypeToken<ResponseBean> {
    public SmsFormType() {
    }
}
