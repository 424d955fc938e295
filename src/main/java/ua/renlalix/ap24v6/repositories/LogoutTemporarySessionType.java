/*
 * Captures Object as a reflective Type for the temporary-session logout response.
 */
package ua.renlalix.ap24v6.repositories;

import com.google.gson.reflect.TypeToken;

public final class LogoutTemporarySessionType extends TypeToken<Object> {
}
