/*
 * A Gson TypeToken subclass that captures String as the type to deserialize.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
