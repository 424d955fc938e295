/*
 * Gson TypeToken capturing ResponseBean for IVR digits form replies.
 */
package ua.renlalix.auth;

import com.google.gson.reflect.TypeToken;

public final class Ivr3DigitsFormType extends TypeToken<ResponseBean> {
    public Ivr3DigitsFormType() {
    }
}
