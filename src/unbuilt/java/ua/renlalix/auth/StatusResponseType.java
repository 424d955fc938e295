/*
 * Gson TypeToken capturing String, the result type of the status GET.
 */
package ua.renlalix.auth;

import com.google.gson.reflect.TypeToken;

public final class StatusResponseType extends TypeToken<String> {
    public StatusResponseType() {
    }
}
