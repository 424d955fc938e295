/*
 * Gson type token that keeps the generic Map<String, String> type at runtime.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
