/*
 * Gson token whose runtime type is String, for simple string replies.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken

class StringTypeTokenG: TypeToken<String>()
