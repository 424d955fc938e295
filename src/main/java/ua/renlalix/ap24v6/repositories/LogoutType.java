/*
 * Captures Object as a reflective Type for the logout response.
 */
package ua.renlalix.ap24v6.repositories;

import com.google.gson.reflect.TypeToken;

public final class LogoutType extends TypeToken<Object> {
}
