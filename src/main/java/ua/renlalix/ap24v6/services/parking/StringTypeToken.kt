/*
 * Gson type token for decoding a plain String value.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken

class StringTypeToken: TypeToken<String>()
