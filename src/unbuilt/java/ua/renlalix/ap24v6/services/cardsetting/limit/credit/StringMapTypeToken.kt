/*
 * Captures Map<String, String> so Gson can deserialize into a string map despite erasure.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
