/*
 * Captures String as the runtime Type passed to the status GET.
 */
package ua.renlalix.auth.api;

import com.google.gson.reflect.TypeToken;

public final class StatusRequestType extends TypeToken<String> {
}
