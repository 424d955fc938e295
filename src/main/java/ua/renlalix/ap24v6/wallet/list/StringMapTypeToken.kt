/*
 * Captures the generic Map<String, String> type so parsers can read it at runtime.
 */
package ua.renlalix.ap24v6.wallet.list

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
