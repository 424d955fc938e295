/*
 * A TypeToken subclass whose getType() gives Any for Gson parsing.
 */
package ua.renlalix.ap24v6.qr

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
