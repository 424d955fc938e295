/*
 * Captures Any for Gson, the same type as ObjectTypeToken.
 */
package ua.renlalix.ap24v6.services.facepay

import com.google.gson.reflect.TypeToken

internal class ObjectUpdateTypeToken : TypeToken<Any>()
