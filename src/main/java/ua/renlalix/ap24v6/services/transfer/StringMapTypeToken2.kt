/*
 * Gson TypeToken subclass that captures Map<String, String> for generic deserialization.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.reflect.TypeToken

class StringMapTypeToken2 : TypeToken<Map<String, String>>()
