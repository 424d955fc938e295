/*
 * A Gson TypeToken that captures Map<String, ? extends String> for parsing check responses.
 */
package ua.renlalix.ap24v6.services.transfer;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class CheckP2pResponseType extends TypeToken<Map<String, ? extends String>> {
}
