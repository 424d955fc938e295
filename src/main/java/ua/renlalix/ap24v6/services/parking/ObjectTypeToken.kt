/*
 * Gson token for Object, so parsed JSON becomes maps, lists and primitives.
 */
package ua.renlalix.ap24v6.services.parking

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
