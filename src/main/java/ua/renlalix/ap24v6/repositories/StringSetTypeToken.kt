/*
 * Holds the Set<String> type as a Gson TypeToken for deserialization.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

internal class StringSetTypeToken : TypeToken<Set<String>>()
