/*
 * Gson type token whose captured type is plain String.
 */
package ua.renlalix.ap24v6.utils

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
