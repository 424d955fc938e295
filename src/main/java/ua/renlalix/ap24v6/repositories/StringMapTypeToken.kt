/*
 * Holds the Map<String, out Any> type for parsing map answers.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, out Any>>()
