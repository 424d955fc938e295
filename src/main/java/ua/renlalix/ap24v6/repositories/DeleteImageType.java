/*
 * Captures Object as a reflective Type for the delete-image response.
 */
package ua.renlalix.ap24v6.repositories;

import com.google.gson.reflect.TypeToken;

public final class DeleteImageType extends TypeToken<Object> {
}
