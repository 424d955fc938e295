/*
 * Captures Map<String, String> as a Gson type token for deserializing string maps.
 */
package ua.renlalix.ap24v6.services.change_password

import com.google.gson.reflect.TypeToken

internal class StringMapResponseType : TypeToken<Map<String, String>>()
